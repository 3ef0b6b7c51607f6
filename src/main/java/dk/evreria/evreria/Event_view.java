/*
 * Shows one event in detail inside a tab bar. onCreate reads EventID and TabIndex from the
 * starting intent, loads the event from EventsDataSource, fills in text, the image, the favourite
 * icon and an HTML description in a web view, and sizes the layout from the screen height. The
 * outer ScrollViewExt reports scrolling to onScrollChanged, which lets the web view take touches
 * only once the outer view has reached its end. The three public methods taking a View act on the
 * loaded Event, so they rely on onCreate having loaded it.
 */
package dk.evreria.evreria;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import skivemobil.app.namespace.Tabcontrol.TabHostProvider;
import skivemobil.app.namespace.Tabcontrol.TabView;

public class Event_view extends Activity implements ScrollViewListener{

	private Event_row Event = null;
	
	private EventsDataSource Eventsdatasource;
	private ImageView EventimageView;
	
	private ScrollViewExt Filter_view_holder;
	private WebView webView;
	
	private TabView tabView;
	private TabHostProvider tabProvider;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// The custom title feature has to be requested before any content view is set, or the
		// setFeatureInt call below cannot apply the title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		setContentView(R.layout.event_view);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.event_title);
        
		
		Intent myintent = getIntent();
		// Without a TabIndex extra, only the title and base layout are set up and no event is
		// loaded; getExtras must not be null here.
		if(myintent.getExtras().get("TabIndex") != null)
		{
			
			tabProvider = new TabbarView(this);
            tabView = tabProvider.getTabHost("main");
            tabView.setBackgroundID(R.drawable.tabbar_selector);
            tabView.setCurrentView(R.layout.event_view);
            
            
      
            // The tab bar wraps event_view and replaces the content set above. The TabIndex text
            // is parsed as the selected tab, so a non-numeric value throws.
            setContentView(tabView.render( Integer.parseInt( myintent.getExtras().get("TabIndex").toString() )));
            
            
            
			
            
            // The data source is opened only for this lookup and closed right after it; the id
            // arrives as text, which is how the list adapter puts it.
            Eventsdatasource = new EventsDataSource(this);
			Eventsdatasource.open();
			Event = Eventsdatasource.getEvent(myintent.getExtras().get("EventID").toString());
			Eventsdatasource.close();
			

			 
			TextView txtpris = (TextView) findViewById(R.id.txtpris);
			txtpris.setText(Event.getpriceall()+" kr.");
			
			TextView txtLocation = (TextView) findViewById(R.id.txtLocation);
			txtLocation.setText(Event.getlocationname());
			
			
			EventimageView= (ImageView) findViewById(R.id.EventimageView);
			EventimageView.setImageBitmap(StorageUtils.GetImage("fulltextimage", Event.getfulltextimage() ));
			
			TextView txtdate1 = (TextView) findViewById(R.id.txtdate1);
			txtdate1.setText(StorageUtils.RanderugenDate(Event.geteventstart() ,  Event.geteventend() ));
			
			TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
			txtTitle.setText(Event.gettitle().toUpperCase() );
		
			GoogleAnalyticsTracking.trackevent("Event "+Event.gettitle().toUpperCase(),this);
			
			ImageButton FavButton = (ImageButton) findViewById(R.id.button2);
			if(StorageUtils.Favorite(""+Event.getId(), this))
		    {
				
		    	 FavButton.setImageResource(R.drawable.arrangement_favorit_on);
		    }
		    else
		    {
		    	FavButton.setImageResource(R.drawable.arrangement_favorit_off);
		    }
			
			RelativeLayout Relative_view_holder = (RelativeLayout) findViewById(R.id.Relative_view_holder);
		   
			//Resize scrollviewlayout
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int screenheight = size.y;
			
			boolean MainMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
			boolean BackMenuKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
			
			int topview = 0;
			// Devices with a hardware menu or back key give up less height: the holder is the
			// screen height minus 138 dp, otherwise minus 198 dp. For example, with a 1920 px
			// screen and -138 dp converting to -414 px, the holder is 1506 px tall.
			if(MainMenuKey || BackMenuKey)
			{
			topview = (int) StorageUtils.convertDpToPixel(-138, this);
			} else {
				topview = (int) StorageUtils.convertDpToPixel(-198, this);
			}
			
			int Relativeheight = screenheight + topview;
			Relative_view_holder.getLayoutParams().height = Relativeheight;
			
			
			Filter_view_holder = (ScrollViewExt) findViewById(R.id.Filter_view_holder);
			// Posting the scroll runs it after layout, so the view opens at its top rather than
			// wherever layout left it.
			Filter_view_holder.post(new Runnable() {
		        @Override
		        public void run() {
		        	Filter_view_holder.scrollTo(0, 0);
		        }
		    });
			
			Filter_view_holder.setScrollViewListener(this);
			
			
			webView =(WebView) findViewById(R.id.webView1);
			// The web view is made 135 dp shorter than the holder.
			int webviewheight = (int) (Relativeheight + StorageUtils.convertDpToPixel(-135, this));
			webView.getLayoutParams().height = webviewheight;
			// Returning true consumes every touch, so the web view neither scrolls nor follows
			// links while the outer scroll view is in control.
			webView.setOnTouchListener(new View.OnTouchListener() 
			{
			    @Override
			    public boolean onTouch(View v, MotionEvent event) {
			    return true;
			      }
			});
			
			webView.loadDataWithBaseURL(null, Event.geteventdescription(), "text/html", "utf-8", null);
			
			
		}
	}

	@Override
	public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy) 
	{
		
		// diff is the distance from the visible bottom to the bottom of the last child; only an
		// exact 0 counts as reaching the end.
		View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
		int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

		if (diff == 0) {
			// Scrolled to the bottom: let the web view receive touches
			webView.setOnTouchListener(null);
			
		} else {
			  // Anywhere short of the end, touches are blocked again so that scrolling goes to the
			  // outer view.
			  webView.setOnTouchListener(new View.OnTouchListener() 
				{
				    @Override
				    public boolean onTouch(View v, MotionEvent event) {
				    return true;
				      }
				});
		}
		
	}
	
	/**
	 * Opens the map on tab 0 with the event's title; the id is put here as a long, while the list
	 * adapter puts it as text.
	 */
	public void	FindVej(View view)
	{
	Intent mapIntent = new Intent(getBaseContext(),DetskerMapView.class);
	mapIntent.putExtra("TabIndex", "0");
	mapIntent.putExtra("Title", Event.gettitle() );
    mapIntent.putExtra("EventID", Event.getId());
    startActivity(mapIntent);
	}
	
	/**
	 * After FavoriteADD, the icon is set from a fresh read of the stored favourite state, so it
	 * shows whatever that call left stored.
	 */
	public void	Favoriter(View view)
	{
		StorageUtils.FavoriteADD(""+Event.getId(), this);
		
		ImageButton FavButton = (ImageButton) findViewById(R.id.button2);
		if(StorageUtils.Favorite(""+Event.getId(), this))
	    {
	    	 
	    	FavButton.setImageResource(R.drawable.arrangement_favorit_on);
	    }
	    else
	    {
	    	 
	    	FavButton.setImageResource(R.drawable.arrangement_favorit_off);
	    }
	}
	
	public void	delmedvenner(View view)
	{
		// The share text is the title, then the date range and location on the next line, then a
		// link ending in the event id.
		String ShareText = Event.gettitle()+"\n"+StorageUtils.RanderugenDate(Event.geteventstart() ,  Event.geteventend() )+" "+Event.getlocationname()+"\nMere info: http://eventsite.example/events/"+Event.getId();
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, ShareText);

		// A chooser lets the user pick which app to share with.
		startActivity(Intent.createChooser(intent, "Share"));
	}	
}
