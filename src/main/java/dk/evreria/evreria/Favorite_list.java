/*
 * Activity that lists the events whose ids are stored comma-separated under the "favorit"
 * preference, loading each by id in stored order. When started with a "TabIndex" extra it wraps
 * its layout in the tab bar, sets the header text and sends an analytics screen view.
 */
package dk.evreria.evreria;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import skivemobil.app.namespace.Tabcontrol.TabHostProvider;
import skivemobil.app.namespace.Tabcontrol.TabView;

public class Favorite_list extends Activity {
	


	private EventsDataSource Eventsdatasource;
	
	ArrayList<Event_row> EventsList = new ArrayList<Event_row>();
	
	private ListView EventList;
	EventList_Adapter adapter = null; 
	
	private TabHostProvider tabProvider;
	private TabView tabView;

	@Override
	public void onCreate(Bundle savedInstanceState)	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	
		setContentView(R.layout.favorite_event_list);
		
		// Titel
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);
		
		// if called from Tab view refresh content of page.
		Intent myintent = getIntent();
		if (myintent.getExtras().get("TabIndex")!= null)
		{
			
		tabProvider = new TabbarView(this);
		tabView = tabProvider.getTabHost("main");
		
		tabView.setBackgroundID(R.drawable.tabbar_selector);
	
		tabView.setCurrentView(R.layout.favorite_event_list);
		// This second setContentView replaces the plain layout with the rendered tab view, so
		// later findViewById calls search that hierarchy. TabIndex goes through toString, so it
		// may be stored as a number or as text.
		setContentView(tabView.render(Integer.parseInt(myintent.getExtras().get("TabIndex").toString())));
		
		
				
		TextView Headertitle = (TextView) findViewById(R.id.titletext);
			
		if (myintent.getExtras().get("Title")!= null)
			{	
			Headertitle.setText(myintent.getExtras().get("Title").toString());
			}	else 	{
			Headertitle.setText("FAVORITTER");
			}
		
		
		// The screen name sent is the header text just set.
		GoogleAnalyticsTracking.trackevent(Headertitle.getText().toString(),this);
		}
		
		// Looked up after the content is set, so in tab mode the list comes from the tab view.
		EventList = (ListView) findViewById(R.id.EventListview);
		EventList.setEmptyView(findViewById(R.id.emptyElement));
		
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String myarray = preferences.getString("favorit", "");
		
		
		// A value like "12,40" loads event 12 then event 40; empty entries, from an unset
		// preference or a trailing comma, are skipped.
		String[] separated = myarray.split(",");
		
		
		/*
		 * Skaf mig event data
		 */
		
		Eventsdatasource = new EventsDataSource(this);
		Eventsdatasource.open();
		
		for (String MyArrayElement : separated)
		{
		if (!MyArrayElement.equalsIgnoreCase(""))
			{	
			// Det aktuelle navn er id'et på det event
			EventsList.add(Eventsdatasource.getEvent(MyArrayElement));
			}
		
		}
		
		Eventsdatasource.close();
		
		adapter = new EventList_Adapter(this, EventsList);
		adapter.tabindex = "4";
		EventList.setAdapter(adapter);

    
	}

	
	
	
}
