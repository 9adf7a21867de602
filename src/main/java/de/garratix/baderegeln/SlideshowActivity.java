/*
 * Shows one rule set's pictures in a gallery with the selected rule's text below it, starting at
 * the "p" extra, and jumps to a random rule when the device is shaken. The train mode, shared with
 * RegelnGross through the "train" preference, hides that text, and the icon toggles and stores it.
 * The text array chosen here and the pictures chosen by ImageAdapter must agree in length and
 * order, since one selected position indexes both.
 */
package de.garratix.baderegeln;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

@SuppressWarnings("rawtypes")
public class SlideshowActivity extends MenuActivity implements SensorEventListener {

	private SensorManager sensorManager;
	/**
	 * Time in milliseconds of the last accepted shake; it moves only when a jump happens.
	 */
	private long lastUpdate;
	private Gallery gallery;
	private Random rand;
	/**
	 * Highest valid index into the rule texts.
	 */
	private int randomMax;
	ImageView imgTrain;
	boolean trainModeOn;
	
    @SuppressWarnings({ "unused", "unchecked" })
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.slideshow); 

        
        trainModeOn = false;
        SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        trainModeOn = app_preferences.getBoolean("train", false);
        imgTrain = (ImageView) findViewById(R.id.imageView_train_mode);
        
		// Only train mode needs changes here; with the mode off the views keep their layout
		// values.
		if(trainModeOn) {
			trainModeOn=true;
			imgTrain.setImageResource(R.drawable.comment_plus_64);
			TextView st = (TextView) findViewById(R.id.textViewslideshow);
			st.setTextColor(Color.TRANSPARENT);
			st.setBackgroundResource(0);
		}
        
	imgTrain.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v){
			if(trainModeOn) {
				trainModeOn=false;
				imgTrain.setImageResource(R.drawable.comment_minus_64);
				TextView st = (TextView) findViewById(R.id.textViewslideshow);
				st.setTextColor(Color.BLACK);
				st.setBackgroundColor(Color.argb(192, 255, 255, 255));
			}
			else
			{
				trainModeOn=true;
				imgTrain.setImageResource(R.drawable.comment_plus_64);
				TextView st = (TextView) findViewById(R.id.textViewslideshow);
				st.setTextColor(Color.TRANSPARENT);
				st.setBackgroundResource(0);
			}
			
			// Uses the app_preferences local from onCreate, captured by this listener.
			SharedPreferences.Editor editor = app_preferences.edit();
			editor.putBoolean("train", trainModeOn);
			editor.commit();
		}
	});
        
        // The intent must carry extras, or getExtras() returns null and this line throws.
        int position = getIntent().getExtras().getInt("p");
        String regel = getIntent().getExtras().getString("regeln");  
         
        gallery = (Gallery) findViewById(R.id.gallery);         

        gallery.setAdapter(new ImageAdapter(this, regel)); 

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView parent, View v, int position, long id) {} 

        });
        
        
        gallery.setSelection(position);
 
        // The selection listener below reads text, so it is assigned exactly once in either
        // branch.
        String [] text;
		
		if(regel.equals("baden")) {
			text = getResources().getStringArray(R.array.baderegeln_de);
		}
		else {
			text = getResources().getStringArray(R.array.eisregeln_de);
		}
		
		rand = new Random();
		
		// With 12 ice rules randomMax is 11 and nextInt(12) yields 0 to 11; an empty array would
		// give nextInt(0), which throws.
		randomMax = text.length-1;
		
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

        	
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
	            TextView txt = (TextView) findViewById(R.id.textViewslideshow);
	            // The gallery position indexes the text array directly, so ImageAdapter must not
	            // supply more pictures than there are texts.
	            txt.setText(text[position]);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            	TextView txt = (TextView) findViewById(R.id.textViewslideshow);
	            // Clears the text when the gallery has no selection.
	            txt.setText("");
            }
        });
        
        
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	    lastUpdate = System.currentTimeMillis();
	    
    }
    
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
      }
    protected void onPause() {
        // Stops sensor events while the activity is paused; onResume registers the listener again.
        sensorManager.unregisterListener(this);
            super.onPause();
      }

	@Override
	public void onSensorChanged(SensorEvent event) {
	    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            // Squared magnitude in units of g squared, so a device at rest gives about 1. The
            // threshold 2 means at least about 1.41 g; for example z = 14 gives 196 / 96.17, about
            // 2.04, which counts as a shake.
            float accelerationSquared = (x * x + y * y + z * z)/(SensorManager.GRAVITY_EARTH*SensorManager.GRAVITY_EARTH);
            long actualTime = System.currentTimeMillis();
            if (accelerationSquared >= 2)
            {
                // Shakes within 200 ms of the last accepted one are ignored, so one shake does not
                // trigger several jumps.
                if (actualTime - lastUpdate < 200) {
                    return;
                }
                lastUpdate = actualTime;
                Toast.makeText(this, "Zufallsbild", Toast.LENGTH_SHORT).show();
                // The random index may equal the current one, in which case the gallery stays on
                // the same picture.
                gallery.setSelection(rand.nextInt(randomMax + 1));
            }
	    }
   }

   /* Kompatibilitaet */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

}
