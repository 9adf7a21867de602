package de.garratix.baderegeln;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Start screen: the bathing rules as a list; a tap opens the slideshow at that rule.
 */
public class BaderegelnActivity extends MenuActivity implements AdapterView.OnItemClickListener {

	ListView badeview;
	private String[] desc;

	/**
	 * Thumbnails in list order; entry i must match row i of R.array.baderegeln_de.
	 */
	private static int[] bilder = {R.drawable.thumb_erfrischung, R.drawable.thumb_essen, R.drawable.thumb_bauch, R.drawable.thumb_helfen, R.drawable.thumb_kraft,
											R.drawable.thumb_schiff, R.drawable.thumb_gewitter, R.drawable.thumb_muell, R.drawable.thumb_krokodil, R.drawable.thumb_springer};

	ListViewCustomAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		desc = getResources().getStringArray(R.array.baderegeln_de);

		badeview = (ListView) findViewById(R.id.listView);

		// Both arrays are read by the same row index, so they must stay in one order and have
		// equal length (ten rows).
		adapter = new ListViewCustomAdapter(this, desc, bilder);

		badeview.setAdapter(adapter);

		badeview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent in = new Intent(getApplicationContext(), SlideshowActivity.class);
		// The row index is the slideshow's start position, so row i must be rule i in both the
		// text array and bilder.
		in.putExtra("p", position);
		// The key "baden" picks the bathing rule set on the receiving screen.
		in.putExtra("regeln", "baden");
		startActivity(in);
	}

}
