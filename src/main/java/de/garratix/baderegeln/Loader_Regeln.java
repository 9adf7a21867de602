/*
 * Builds, on construction, the list of Regel entries for one rule set, pairing the i-th text of
 * the string array with the i-th picture. Field initializers run before the constructor body, so
 * baden, eis and regellist are already set although they are declared below it.
 */
package de.garratix.baderegeln;

import android.app.Activity;

import java.util.ArrayList;

public class Loader_Regeln {
	
	public Loader_Regeln(Activity act, String regel) {

		String [] text;
		Integer[] bilder;
		
		// Any key other than "baden" loads the ice rules.
		if(regel.equals("baden")) {
			text = act.getResources().getStringArray(R.array.baderegeln_de);
			bilder = baden;
		}
		else {
			text = act.getResources().getStringArray(R.array.eisregeln_de);
			bilder = eis;
		}
		
		// The text array drives the count: extra pictures are ignored, while a text without a
		// picture makes bilder[i] throw.
		for(int i=0; i<text.length; i++) {
			regellist.add(new Regel(bilder[i], text[i]));
		}
	}
	
	private ArrayList<Regel> regellist = new ArrayList<Regel>();

	public ArrayList<Regel> getRegelList() {
		// Returns the list held by this loader itself.
		return regellist;
	}
	
	private Integer[] baden = {R.drawable.erfrischung, R.drawable.essen, R.drawable.bauch, R.drawable.helfen, R.drawable.kraft, R.drawable.schiff, R.drawable.gewitter, R.drawable.muell, R.drawable.krokodil, R.drawable.springer};
	
	private Integer[] eis = {R.drawable.kalender, R.drawable.ehast, R.drawable.radio, R.drawable.flachaufseis, R.drawable.eisdicke, R.drawable.schnellanland, R.drawable.paar, R.drawable.rufehilfe, R.drawable.schlitten, R.drawable.waermeflasche, R.drawable.eh, R.drawable.telefon};
	
}
