package skivemobil.app.namespace.Tabcontrol;

import android.app.Activity;

/**
 * Hands out the tab bars of an app by name.
 */
public abstract class TabHostProvider {

	protected Activity context;

	public TabHostProvider(Activity context) {
		this.context = context;
	}

	public abstract TabView getTabHost(String category);
}
