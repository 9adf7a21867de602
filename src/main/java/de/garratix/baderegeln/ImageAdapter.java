/*
 * Feeds a gallery with the full-size pictures of one rule set, chosen by a key, and builds a new
 * ImageView for each requested position. getItem and getItemId both return the position itself, so
 * an item's index in id_list is its only identity.
 */
package de.garratix.baderegeln;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
	int mGalleryItemBackground;
	private Context mContext;
	
	//Bilder für die Regeln
	private Integer[] baden = {R.drawable.erfrischung, R.drawable.essen, R.drawable.bauch, R.drawable.helfen, R.drawable.kraft, R.drawable.schiff, R.drawable.gewitter, R.drawable.muell, R.drawable.krokodil, R.drawable.springer};
	
	private Integer[] eis = {R.drawable.kalender, R.drawable.ehast, R.drawable.radio, R.drawable.flachaufseis, R.drawable.eisdicke, R.drawable.schnellanland, R.drawable.paar, R.drawable.rufehilfe, R.drawable.schlitten, R.drawable.waermeflasche, R.drawable.eh, R.drawable.telefon};
	
	private Integer[] id_list;
	
	public ImageAdapter(Context c, String regel) {
		
		// regel must not be null, since equals is called on it; any key other than "eis" yields
		// the bathing pictures.
		if(regel.equals("baden"))
			this.id_list=baden;
		else if(regel.equals("eis"))
			this.id_list=eis;
		else
			this.id_list=baden; //default, falls nichts angegeben wurde
			
		mContext = c;
		TypedArray attr = mContext.obtainStyledAttributes(R.styleable.Gallery1);
        mGalleryItemBackground = attr.getResourceId(R.styleable.Gallery1_android_galleryItemBackground, 0);         
        // recycle hands the TypedArray back to the system, so attr must not be read after this
        // call.
        attr.recycle();
	}

	public int getCount() {
		return this.id_list.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
 
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);
		// position must lie between 0 and getCount() - 1, or the array access throws.
		imageView.setImageResource(id_list[position]);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		return imageView;
	}
	
}
