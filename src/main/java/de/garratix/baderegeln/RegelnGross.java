/*
 * Shows one rule set as swipeable full-size pages, starting at the rule whose index arrives in the
 * "p" extra, with the set named by the "regeln" extra. A train mode hides each page's text; it is
 * read from the shared "train" preference, toggled by the icon on any page, applied to every page
 * the pager currently holds and written back. The inner adapter reads the activity's regellist,
 * trainModeOn and app_preferences, and updates imgTrain.
 */
package de.garratix.baderegeln;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class RegelnGross extends MenuActivity {

	private RegelPagerAdapter RegelAdapter;
	private ViewPager RegelPager;
	boolean trainModeOn;
	/**
	 * Holds the icon of the page most recently passed to showTrainMode, which need not be the page
	 * on screen.
	 */
	ImageView imgTrain;
	private SharedPreferences app_preferences;

	private ArrayList<Regel> regellist;
	
    @Override
 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regeln_pager);
        
        app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The mode saved under "train", here or in SlideshowActivity; without one the text shows.
        trainModeOn = app_preferences.getBoolean("train", false);
        
        // The intent must carry extras, or getExtras() returns null and this line throws; a
        // missing "p" gives 0.
        int position = getIntent().getExtras().getInt("p");
        
        String regel = getIntent().getExtras().getString("regeln");
        
        // The list is loaded before setAdapter, so the pager's first getCount finds it filled.
        Loader_Regeln loader = new Loader_Regeln(this, regel);
        regellist = loader.getRegelList();
        
        this.RegelAdapter = new RegelPagerAdapter();
        this.RegelPager = (ViewPager) findViewById(R.id.regeln_pagerview);
        this.RegelPager.setAdapter(RegelAdapter);
        
        RegelPager.setCurrentItem(position);
        
        System.out.println("testing: " + imgTrain);
    }
    
    /**
     * Pages show one rule each.
     */
    private class RegelPagerAdapter extends PagerAdapter implements View.OnClickListener {
		
    	
		@Override
		public int getCount() {
			return regellist.size();
		}
		
		@Override
		public Object instantiateItem(View collection, int position) {

			// The pager asks only for positions below getCount(), so get stays in range.
			Regel regel = regellist.get(position);
			View tv = getLayoutInflater().inflate(R.layout.regel_gross, null, false);
	
			ImageView regelbild = (ImageView) tv.findViewById(R.id.regel_gross_bild);
			TextView regeltext = (TextView) tv.findViewById(R.id.regel_gross_text);
			
			regelbild.setImageResource(regel.getBild());
			regeltext.setText(regel.getText());
			tv.findViewById(R.id.regel_gross_train_mode).setOnClickListener(this);
			// Each new page takes the current mode, so pages created after a toggle match those
			// already shown.
			showTrainMode(tv);
			
			((ViewPager) collection).addView(tv, 0);
			
			// The page view itself serves as the key object, which is why isViewFromObject
			// compares by identity.
			return tv;

		}

		@Override
		public void destroyItem(View collection, int position, Object view) {
			((ViewPager) collection).removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void finishUpdate(View container) {}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {}

		@Override
		public Parcelable saveState() {
			// Nothing is saved; the start page and mode come again from the intent and the
			// preference.
			return null;
		}

		@Override
		public void startUpdate(View container) {}


		@Override
		public void onClick(View v) {
			System.out.println("OnKlick" + trainModeOn);
			// The mode is one flag for the whole activity, not per page.
			trainModeOn = !trainModeOn;
			// Every page the pager holds follows the mode: the one on screen and those beside it.
			for (int i = 0; i < RegelPager.getChildCount(); i++) {
				showTrainMode(RegelPager.getChildAt(i));
			}
			
			SharedPreferences.Editor editor = app_preferences.edit();
			editor.putBoolean("train", trainModeOn);
			// commit writes synchronously, so the stored mode is in place when RegelnGross or
			// SlideshowActivity reads it again.
			editor.commit();
			startUpdate(v);
		}

		/** Shows or hides the text of one page, and its icon shows the mode. */
		private void showTrainMode(View page) {
			imgTrain = (ImageView) page.findViewById(R.id.regel_gross_train_mode);
			TextView st = (TextView) page.findViewById(R.id.regel_gross_text);
			if(!trainModeOn) {
				imgTrain.setImageResource(R.drawable.comment_minus_64);
				st.setTextColor(Color.BLACK);
				// Alpha 192 of 255 gives a mostly opaque white backing behind black text.
				st.setBackgroundColor(Color.argb(192, 255, 255, 255));
			}
			else
			{
				imgTrain.setImageResource(R.drawable.comment_plus_64);
				// The text is made transparent rather than removed, so it keeps its place in the
				// layout while hidden.
				st.setTextColor(Color.TRANSPARENT);
				st.setBackgroundResource(0);
			}
		}

    }

}
