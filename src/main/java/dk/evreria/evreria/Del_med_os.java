/*
 * Activity showing social links. When launched with a TabIndex extra, it renders its layout inside
 * the tab bar at that index, sets the header from the Title extra or a default, and logs that
 * title as an analytics event. Each button handler opens a profile in the native app and falls
 * back to a browser URL when that fails.
 */
package dk.evreria.evreria;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import skivemobil.app.namespace.Tabcontrol.TabHostProvider;
import skivemobil.app.namespace.Tabcontrol.TabView;

public class Del_med_os extends Activity{
	private TabHostProvider tabProvider;
	private TabView tabView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title must be requested before any setContentView call, or the window rejects
		// it.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.del_med_os);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);
		Intent myintent = getIntent();
		// getExtras() must not be null here; without a TabIndex extra, the plain layout set above
		// stays in place.
		if(myintent.getExtras().get("TabIndex") != null){
				tabProvider = new TabbarView(this); 	
				tabView = tabProvider.getTabHost("main");
				tabView.setBackgroundID(R.drawable.tabbar_selector);
				tabView.setCurrentView(R.layout.del_med_os);        
				setContentView(tabView.render(Integer.parseInt(myintent.getExtras().get("TabIndex").toString())));
	    		TextView Headertitle = (TextView)findViewById(R.id.titletext);
	    		if(myintent.getExtras().get("Title") != null){
	    			Headertitle.setText(myintent.getExtras().get("Title").toString());	
	    		}else{
	    			Headertitle.setText("DEL MED OS");	
	    		}
	    		GoogleAnalyticsTracking.trackevent(Headertitle.getText().toString(), this);
	
		}
	}
	
	public void Facebook(View view){
		try { 
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000001"));
			startActivity(intent);
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/100000000000001")));
		}
	}

	/**
	 * Pinning the intent to the Instagram package makes startActivity throw
	 * ActivityNotFoundException when the app is missing, and that exception triggers the web
	 * fallback.
	 */
	public void Instagram(View view){
		Uri uri = Uri.parse("http://instagram.com/_u/exampleevents");
		Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
		likeIng.setPackage("com.instagram.android");
		try {
			startActivity(likeIng);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/exampleevents")));
		}
	}
	public void Twitter(View view){
		Intent intent;
	    try{
	        // Throws when the Twitter app is not installed, which selects the https profile URL
	        // instead.
	        getPackageManager().getPackageInfo("com.twitter.android", 0);
	        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=1000000001"));
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    }catch(Exception e){
	        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleEvents"));
	    }
	    this.startActivity(intent);
	}
}
