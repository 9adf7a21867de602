package de.garratix.baderegeln;

import android.os.Bundle;

/**
 * Shows the organisation the app speaks for, its address and its contact.
 */
public class InfoActivity extends MenuActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All content comes from the layout; nothing is set in code.
		setContentView(R.layout.info);
	}

}
