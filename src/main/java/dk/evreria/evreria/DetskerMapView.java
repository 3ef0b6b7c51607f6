/*
 * Map screen for events, shown inside the tab bar. With a Title extra it loads one event by
 * EventID; without one it loads the events that getDetSkerNuEvents returns for the current time.
 * Each event with parsable coordinates becomes an EvreRiaMarker. plotMarkers places these on the
 * GoogleMap and records them in mMarkersHashMap, so MarkerInfoWindowAdapter can look up the label,
 * sub-label and favourite state. setUpMap must run before plotMarkers, and plotting is skipped
 * when the map is unavailable.
 */
package dk.evreria.evreria;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import skivemobil.app.namespace.Tabcontrol.TabHostProvider;
import skivemobil.app.namespace.Tabcontrol.TabView;

public class DetskerMapView extends FragmentActivity implements OnInfoWindowClickListener {
		private TabHostProvider tabProvider;
		private TabView tabView;
		private ArrayList<EvreRiaMarker> mMyMarkersArray = new ArrayList<EvreRiaMarker>();
		private GoogleMap mMap;
		/**
		 * Links each placed map Marker to its event data; it is filled only by plotMarkers and
		 * read by the info window adapter and its click listener.
		 */
		private HashMap<Marker, EvreRiaMarker> mMarkersHashMap;
		private EventsDataSource Eventsdatasource;
			
		ArrayList<Event_row> EventsList = new ArrayList<Event_row>();
		private Event_row Event = null;
		
		/**
		 * Camera target applied once the map has loaded; it stays null unless the current location
		 * was known when plotMarkers ran.
		 */
		LatLngBounds bounds;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			Intent myintent = getIntent();
			// Nothing is set up unless the intent carries a TabIndex extra, and getExtras() must
			// not be null.
			if(myintent.getExtras().get("TabIndex") != null){
					tabProvider = new TabbarView(this); 	
					tabView = tabProvider.getTabHost("main");
					tabView.setBackgroundID(R.drawable.tabbar_selector);
					tabView.setCurrentView(R.layout.mapview);        
					setContentView(tabView.render(Integer.parseInt(myintent.getExtras().get("TabIndex").toString())));
					getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);
		    		TextView Headertitle = (TextView)findViewById(R.id.titletext);
		    		if(myintent.getExtras().get("Title") != null){
		    			Headertitle.setText(myintent.getExtras().get("Title").toString());  
		    			GoogleAnalyticsTracking.trackevent("Kort " + Headertitle.getText().toString(), this);
			            mMarkersHashMap = new HashMap<Marker, EvreRiaMarker>();
			            Eventsdatasource = new EventsDataSource(this);
						Eventsdatasource.open();
						Event = Eventsdatasource.getEvent(myintent.getExtras().get("EventID").toString());
						Eventsdatasource.close();

		    			
						// Any failure while building the marker, such as a null event or
						// coordinates that do not parse as doubles, is swallowed. The array then
						// stays empty, so plotMarkers shows the no-address dialog.
						try{
							mMyMarkersArray.add(new EvreRiaMarker(Event.getId()+"", Event.gettitle().toUpperCase(), StorageUtils.RanderugenDate(Event.geteventstart(),Event.geteventend()) + " " + Event.getlocationname() ,"maps" + Event.gettagid(), Double.parseDouble(Event.getlatitude()), Double.parseDouble(Event.getlongitude())));
						}catch(Exception e){
						}
						setUpMap();
						if (mMap != null) {plotMarkers(mMyMarkersArray,true);}
		    		}else{
		    			Headertitle.setText("DET SKER NU");
		    			GoogleAnalyticsTracking.trackevent(Headertitle.getText().toString(), this);
		    		    mMarkersHashMap = new HashMap<Marker, EvreRiaMarker>();
			            Eventsdatasource = new EventsDataSource(this);
						Eventsdatasource.open();
						Date myDate = new Date();
						EventsList = Eventsdatasource.getDetSkerNuEvents(myDate);
						Eventsdatasource.close();
						for (Event_row Myrow : EventsList) {  
							// Events without usable coordinates are skipped one by one instead of
							// aborting the whole list.
							try{
								mMyMarkersArray.add(new EvreRiaMarker(Myrow.getId()+"", Myrow.gettitle().toUpperCase(), StorageUtils.RanderugenDate(Myrow.geteventstart(),Myrow.geteventend()) + " " + Myrow.getlocationname() ,"maps" + Myrow.gettagid(), Double.parseDouble(Myrow.getlatitude()), Double.parseDouble(Myrow.getlongitude())));
							}catch(Exception e){
							}
						}
		    			
						setUpMap();
						if (mMap != null) {plotMarkers(mMyMarkersArray,false);}
		    		}
			}
		}

	    /**
	     * Left empty; the info window click listener actually in use is the one installed by
	     * MarkerInfoWindowAdapter.getInfoContents.
	     */
	    @Override
	    public void onInfoWindowClick(Marker marker) {
	       
	    }
	    
		/** Shows the markers on the map **/
		private void plotMarkers(ArrayList<EvreRiaMarker> markers,boolean SingleEvent) {
			// The bounds cover the user's last known location, when there is one, and every marker
			// position.
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
	        if(GetCurrentLocation() != null){
	        	builder.include(GetCurrentLocation());
	        }
			if(markers.size() > 0){
				for (EvreRiaMarker myMarker : markers) { 
					 LatLng Latlng1 = new LatLng(myMarker.getmLatitude(), myMarker.getmLongitude());
					 MarkerOptions markerOption = new MarkerOptions().position(Latlng1);
				     markerOption.icon(BitmapDescriptorFactory.fromResource(manageMarkerIcon(myMarker.getmIcon())));
				     markerOption.anchor(0.5f, 0.5f);
				     Marker currentMarker = mMap.addMarker(markerOption);
				     mMarkersHashMap.put(currentMarker, myMarker);
				     // Re-set on each iteration with a fresh adapter; every such adapter reads the
				     // shared mMarkersHashMap.
				     mMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter());
	 			    builder.include(Latlng1);
				    
				}
				
				// Deferred until the map has loaded because newLatLngBounds with padding needs the
				// map's laid-out size; 15 is the padding in pixels around the bounds.
				mMap.setOnMapLoadedCallback(new OnMapLoadedCallback() {
				    @Override
				    public void onMapLoaded() {
				        // bounds is only set when the current location is known
				        if (bounds != null) {
				            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,15));
				        }
				    }
				});
				
			}else{
				// With no markers, the dialog depends on the mode: a missing address for a single
				// event, or no current events for the time-based list.
				if(SingleEvent){
					new AlertDialog.Builder(this)
					 .setTitle("Ingen adresse angivet")
					 .setMessage("Der er ikke opgivet nogen adresse på denne begivenhed")
					 .setPositiveButton("OK", new DialogInterface.OnClickListener() {
					 @Override
					 		public void onClick(DialogInterface dialog, int which) {
					 
					 		}
					 }).show();
				}else{
					new AlertDialog.Builder(this)
					 .setTitle("Ingen aktuelle begivenheder")
					 .setMessage("Der er ingen begivenheder som starter indenfor de næste 30 minuter")
					 .setPositiveButton("OK", new DialogInterface.OnClickListener() {
					 @Override
					 public void onClick(DialogInterface dialog, int which) {
					 
					 }
					 }).show();
				}
			}
			
			// build() throws if nothing was included, and it is reached here only with the
			// location included. The camera jumps to the location at zoom 10 at once, then
			// animates to the bounds when the map loads.
			if(GetCurrentLocation() != null){
		        bounds = builder.build();
				mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(GetCurrentLocation(), 10));				
			}
			 
		}
		
		 /** Info window contents showing the event and its favorite state. */
		public class MarkerInfoWindowAdapter implements InfoWindowAdapter {

		@Override
		public View getInfoContents(Marker marker) {
		    View myContentsView = getLayoutInflater().inflate(R.layout.infowindow_layout, null);
		    EvreRiaMarker myMarker = mMarkersHashMap.get(marker);
		    ImageView markerIcon = (ImageView) myContentsView.findViewById(R.id.marker_icon);
		    TextView markerLabel = (TextView)myContentsView.findViewById(R.id.marker_label);
		    // The icon is chosen from the stored favourite state each time the contents are built.
		    if(StorageUtils.Favorite(myMarker.getmID()+"",getApplicationContext())){
		    	markerIcon.setImageResource(R.drawable.favorit_on);
		    }else{
		    	markerIcon.setImageResource(R.drawable.favorit_off);
		    }
		    // Clicking the window passes the marker's id to StorageUtils.FavoriteADD and calls
		    // showInfoWindow again. That rebuilds these contents, so the icon reflects the new
		    // stored state.
		    mMap.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {  
		           @Override
		           public void onInfoWindowClick(Marker marker) {
		        	   EvreRiaMarker myMarker = mMarkersHashMap.get(marker);
		        	   StorageUtils.FavoriteADD(myMarker.getmID()+"",getBaseContext());
		        	   marker.showInfoWindow();
		           }
		    });
		   
		    TextView SubLabel = ((TextView)myContentsView.findViewById(R.id.another_label));
		    SubLabel.setText(myMarker.getmSubLabel());
		    markerLabel.setText(myMarker.getmLabel());
		    return myContentsView;
		}

		/**
		 * Returning null keeps the map's default window frame and fills it with getInfoContents.
		 */
		@Override
		public View getInfoWindow(Marker marker) {
		    return null;
		}

		}
		
					
			private void setUpMap() {
				// The map is fetched only once. getMap can return null, in which case a toast is
				// shown and the caller skips plotting.
				if (mMap == null) {
					SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
					mMap = mapFrag.getMap();
					if (mMap != null) {
						mMap.setMyLocationEnabled(true);
						  mMap.setOnMarkerClickListener(new OnMarkerClickListener() {
							    @Override
							    public boolean onMarkerClick(Marker marker) {
							    	marker.showInfoWindow();
							        // Returning true consumes the click, so the map skips its
							        // default handling; the info window is opened explicitly
							        // instead.
							        return true;
							    }
						  });
						
					}else{
						Toast.makeText(getApplicationContext(),"Kort mangler opdatering",Toast.LENGTH_SHORT).show();
					}
					
				}
			} 
			
			private LatLng GetCurrentLocation(){
				LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		        Criteria criteria = new Criteria();
		        // With empty Criteria and enabledOnly set to true, any enabled provider may be
		        // chosen. Only its last cached fix is used, with no new location request.
		        String provider = locationManager.getBestProvider(criteria, true);
		        // No enabled provider available
		        if(provider == null)
		           return null;
		        Location myLocation = locationManager.getLastKnownLocation(provider);
		       
		        LatLng myLatLng = null;
		        if(myLocation != null)
		           myLatLng = new LatLng(myLocation.getLatitude(),myLocation.getLongitude());

				return myLatLng; 
			}
			
			/**
			 * Icon names are "maps" plus the event's tag id. Ids 2 to 5 and 7 to 9 have their own
			 * drawable; any other, such as "maps6", falls back to R.drawable.maps.
			 */
			private int manageMarkerIcon(String markerIcon) {  
			    if (markerIcon.equals("maps2")){
			    	return R.drawable.maps2;
			    }else if (markerIcon.equals("maps3")){
			    	return R.drawable.maps3;
			    }else if (markerIcon.equals("maps4")){
			    	return R.drawable.maps4;
			    }else if (markerIcon.equals("maps5")){
			    	return R.drawable.maps5;
				}else if (markerIcon.equals("maps7")){
					return R.drawable.maps7;
			    }else if (markerIcon.equals("maps8")){
			    	return R.drawable.maps8;
			    }else if (markerIcon.equals("maps9")){
			        return R.drawable.maps9;
			    }
				return R.drawable.maps;
			}
			
			@Override
			protected void onStop() {
				// Finishing on every stop means that returning to this screen recreates it and
				// queries the events again.
				finish();
			    super.onStop();
			}
			
			
}
