/*
 * Shows the donation web page inside the app: once the layout is set, its WebView loads a fixed
 * HTTPS address.
 */
package de.garratix.baderegeln;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Loads the organisation's donation page in a WebView.
 */
public class SpendenActivity extends MenuActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spenden);
		WebView webview = (WebView) findViewById(R.id.webview);
		webview.loadUrl("https://www.dlrg.de/spenden/");
	}

}
