/*
 * Sends one Google Analytics screen-view hit named path through the application's app tracker,
 * with the stored "Gender", "Age" and "Zip" preferences as custom dimensions 1 to 3, empty when
 * unset.
 */
package dk.evreria.evreria;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsTracking {
	
	public static void trackevent(String path, Activity fromActivity) {

		// The cast needs the Activity's Application object to be AppMain.
		Tracker t = ((AppMain) fromActivity.getApplication()).getTracker(AppMain.TrackerName.APP_TRACKER);	
		// The screen name stays set on the tracker, so later hits from it carry it too.
		t.setScreenName(path);
		 SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fromActivity.getApplicationContext());
		
        t.send(new HitBuilders.AppViewBuilder().setCustomDimension(1, preferences.getString("Gender", "")
        		).setCustomDimension(2,preferences.getString("Age", "")
        		).setCustomDimension(3,preferences.getString("Zip", "")
        		).build());
		
}
}
