/*
 * Application subclass that registers a MyLifecycleHandler for every activity and sets the Google
 * Analytics logger to verbose at startup, then lazily creates and caches one analytics Tracker per
 * TrackerName key.
 */
package dk.evreria.evreria;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AppMain extends Application{
	 public enum TrackerName {
		    APP_TRACKER, // Tracker used only in this app.
	 }
	 
	 HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	 private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
	 
	 public void onCreate(){
		 registerActivityLifecycleCallbacks(new MyLifecycleHandler());
		 
		// Set the analytics log level to verbose
		GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
	 }
	 
	 /**
	  * Synchronized so two threads asking for the same key cannot both find it missing and create
	  * separate trackers.
	  */
	 synchronized Tracker getTracker(TrackerName trackerId) {
		    if (!mTrackers.containsKey(trackerId)) {

		      Tracker t = GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID);
		      mTrackers.put(trackerId, t);

		    }
		    return mTrackers.get(trackerId);
	 }
}
