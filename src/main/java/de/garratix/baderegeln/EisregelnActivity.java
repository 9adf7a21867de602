/*
 * Lists the ice rules as rows, each pairing a text from the eisregeln_de array with a thumbnail
 * from bilder, and opens RegelnGross when a row is tapped. The click passes the row position as
 * "p" and the key "eis" as "regeln", so the pager loads the same rule set and starts on the tapped
 * rule.
 */
package de.garratix.baderegeln;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class EisregelnActivity extends MenuActivity implements AdapterView.OnItemClickListener {
	
	ListView eisview;
	private String[] desc;

	/**
	 * Twelve thumbnails, in the same order as the full-size eis pictures in Loader_Regeln, so a
	 * row's position also selects the matching page there.
	 */
	private static int[] bilder = {R.drawable.thumb_kalender, R.drawable.thumb_ehast, R.drawable.thumb_radio, R.drawable.thumb_flachaufseis, R.drawable.thumb_eisdicke,
											R.drawable.thumb_schnellanland, R.drawable.thumb_paar, R.drawable.thumb_rufehilfe, R.drawable.thumb_schlitten,
											R.drawable.thumb_waermflasche, R.drawable.thumb_eh, R.drawable.thumb_telefon};

	ListViewCustomAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// The text array sets the row count; a mismatch with bilder in length or order pairs the
		// wrong picture with a rule.
		desc = getResources().getStringArray(R.array.eisregeln_de);

		eisview = (ListView) findViewById(R.id.listView);

		adapter = new ListViewCustomAdapter(this, desc, bilder);

		eisview.setAdapter(adapter);

		// The activity itself handles the clicks.
		eisview.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent in = new Intent(getApplicationContext(), RegelnGross.class);
	    in.putExtra("p", position);
	    in.putExtra("regeln", "eis");
	    startActivity(in);
	}

}
