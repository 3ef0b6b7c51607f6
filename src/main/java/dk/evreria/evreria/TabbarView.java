package dk.evreria.evreria;

import android.app.Activity;
import android.content.Intent;

import skivemobil.app.namespace.Tabcontrol.TabHostProvider;
import skivemobil.app.namespace.Tabcontrol.TabView;

/**
 * The app's tab bar ("main", its only one): PROGRAM, DET SKER NU, DEL MED OS and FAVORITTER.
 */
public class TabbarView extends TabHostProvider {

	public TabbarView(Activity context) {
		super(context);
	}

	@Override
	public TabView getTabHost(String category) {
		TabView tabView = new TabView(context);
		tabView.addTab("PROGRAM", new Intent(context, MainActivity.class));
		tabView.addTab("DET SKER NU", new Intent(context, DetskerMapView.class));
		tabView.addTab("DEL MED OS", new Intent(context, Del_med_os.class));
		tabView.addTab("FAVORITTER", new Intent(context, Favorite_list.class));
		return tabView;
	}
}
