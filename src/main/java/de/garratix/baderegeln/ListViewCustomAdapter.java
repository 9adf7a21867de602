/*
 * Builds the rows of a rule list, each pairing picture i from bilder with text i from desc in
 * layout listitem_row. The row count comes from desc alone, so bilder must be at least as long or
 * getView throws ArrayIndexOutOfBoundsException.
 */
package de.garratix.baderegeln;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows of a rule list: picture i beside text i, in layout listitem_row.
 */
public class ListViewCustomAdapter extends BaseAdapter {

	private Activity context;
	private String[] desc;
	private int[] bilder;

	public ListViewCustomAdapter(Activity context, String[] desc, int[] bilder) {
		this.context = context;
		this.desc = desc;
		this.bilder = bilder;
	}

	public int getCount() {
		return desc.length;
	}

	public Object getItem(int position) {
		return desc[position];
	}

	/**
	 * The id is the position itself, so click listeners get the row index in both position and id.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means a new row; otherwise a recycled row is refilled. Image and text
		// are both set each time, so no stale content stays.
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the list's layout params, while the
			// list attaches the row itself.
			convertView = context.getLayoutInflater().inflate(R.layout.listitem_row, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.imgViewLogo)).setImageResource(bilder[position]);
		((TextView) convertView.findViewById(R.id.txtViewDescription)).setText(desc[position]);
		return convertView;
	}

}
