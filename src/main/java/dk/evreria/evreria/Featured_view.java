/*
 * Full-screen Activity with no title bar that shows one of six featured drawables, picked at
 * random and decoded at half size, with the title and date text hidden. The decoded bitmap is kept
 * in bm so onDestroy can recycle it, and FeaturedClose ends the screen.
 */
package dk.evreria.evreria;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class Featured_view extends Activity {
	

	private EventsDataSource Eventsdatasource;
	private ImageView EventimageView;
	
	private Event_row Event = null;
	private Bitmap bm; 
	

	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
		{
			
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.featured_view);
			
			EventimageView = (ImageView)findViewById(R.id.EventimageView);
			
			
			 TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
			 TextView txtdate1 = (TextView) findViewById(R.id.txtdate1);
			 
			 
			 txtTitle.setVisibility(View.INVISIBLE);
			 txtdate1.setVisibility(View.INVISIBLE);
			
			 /*
			  * Vis et tilfældigt Featured image
			  */
			 
			 String[] FeaturedImages = { "featured1", "featured2", "featured3","featured4", "featured5", "featured6" };

			 // nextInt(6) returns 0 to 5, so each of the six names is equally likely.
			 String randomFeatured = FeaturedImages[new Random().nextInt(FeaturedImages.length)];

			 
			 String uri = "drawable/"+ randomFeatured;
			  
			 // Resolves the chosen name as a drawable in this package; getIdentifier returns 0 if
			 // none exists.
			 int imageResource = getResources().getIdentifier(uri, null, getPackageName());
			 
			    
			 	Bitmap placeholder =((BitmapDrawable)EventimageView.getDrawable()).getBitmap();

		    	placeholder.recycle();
			 
				BitmapFactory.Options options = new BitmapFactory.Options();    
		        // inSampleSize 2 halves each dimension, so a 1080 by 1920 image decodes to 540 by
		        // 960, a quarter of the pixels and memory.
		        options.inSampleSize = 2;
		         bm = BitmapFactory.decodeResource(getResources(), imageResource, options);
		        EventimageView.setImageBitmap(bm);
			 
		}
		
		
	
		private void  LookupFeaturedEvent()
		{
		
			/*
			 * Hent featured event.
			 */	
			Eventsdatasource = new EventsDataSource(this);
			Eventsdatasource.open();

			Event =  Eventsdatasource.FeaturedEvent();
			
			Eventsdatasource.close();
			
			if (Event  != null)
			{
				// vis det tilfældige Vip Event
			EventimageView = (ImageView)findViewById(R.id.EventimageView);
				
			EventimageView.setImageBitmap(StorageUtils.GetImage("featuredimage", Event.getfeaturedimage()));
			
			 TextView txtdate1 = (TextView) findViewById(R.id.txtdate1);
			 txtdate1.setText(StorageUtils.RanderugenDate(Event.geteventstart(),Event.geteventend()));
			 
			 TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
			 txtTitle.setText(Event.gettitle().toUpperCase());
			 
			 GoogleAnalyticsTracking.trackevent("Featuredvisning "+Event.gettitle(),this);
			 	 
			}
			else{
			finish();
			}
			
		}
		
		/**
		 * Public, void and taking one View, the form a layout's onClick attribute can call; it
		 * only finishes the Activity.
		 */
		public void FeaturedClose(View v) {
		
		finish();

		}
		
		
		
		@Override
		protected void onDestroy() {
			
			// Released at destroy, not at stop: a stopped screen can be shown again without onCreate.
			if (bm != null) {
			  bm.recycle();
			  // Clearing the field drops the reference to the freed bitmap.
			  bm = null;
			}
			
			
			super.onDestroy();
			}
	}
