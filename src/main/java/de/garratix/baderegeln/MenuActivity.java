/*
 * Gives every subclass screen the same options menu, inflated from R.menu.menu, and maps its four
 * item ids to starts of the rule list, ice list, info and donation screens. Ids it does not know
 * go to the Activity default.
 */
package de.garratix.baderegeln;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

/**
 * Base of every screen: the options menu that leads to the bathing rules, the ice rules, the info
 * screen and the donation page.
 */
public class MenuActivity extends Activity {

	   @Override
	   public boolean onCreateOptionsMenu(Menu menu) {
	      MenuInflater inflater = getMenuInflater();
	      inflater.inflate(R.menu.menu, menu);
	      // Returning true lets the menu be shown.
	      return true;
	   }
	    
	   @Override
	   public boolean onOptionsItemSelected(MenuItem item) {
	      // Stays true for the four handled ids, telling the framework the selection was consumed.
	      boolean result = true;
	      switch (item.getItemId()) {
	         case R.id.item1:
	            startActivity(new Intent(getApplicationContext(), BaderegelnActivity.class));            
	            break;
	         case R.id.item2:
	        	 startActivity(new Intent(getApplicationContext(), EisregelnActivity.class));            
		         break;
	         case R.id.item3:
	            startActivity(new Intent(getApplicationContext(), InfoActivity.class));            
	            break;
	         case R.id.item4:
	        	 // The long toast is raised before the start, so it is still visible while the
	        	 // donation screen opens.
	        	 Toast.makeText(this,"Das Spendenportal wird geladen", Toast.LENGTH_LONG).show();
	        	 startActivity(new Intent(getApplicationContext(), SpendenActivity.class));            
	        	 break; 
	         default:
	            // Unknown ids fall through to the Activity default, which returns false.
	            result = super.onOptionsItemSelected(item);        
	      }
	      return result;
	   }

}
