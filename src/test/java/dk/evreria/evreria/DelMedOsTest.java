/*
 * Checks where the three social buttons on the DEL MED OS screen send the user. The first test
 * offers only a browser that can view http and https links, and each button then opens a web
 * address. The second test installs one app package, and the buttons use app-specific addresses
 * instead.
 */
package dk.evreria.evreria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DelMedOsTest {

	private Del_med_os screen;

	@Before
	public void open() {
		// Opens the screen as the third tab, with TabIndex "2", as TabView passes "" + i for the
		// DEL MED OS position.
		screen = Robolectric.buildActivity(Del_med_os.class, Fixture.tab(Del_med_os.class, "2")).setup().get();
	}

	/**
	 * Clicks the button with this text anywhere in the window and returns the next intent the
	 * screen started, or null if it started none.
	 */
	private Intent press(String button) {
		Fixture.button(screen.getWindow().getDecorView(), button).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void withoutTheAppsTheWebPagesOpen() {
		ComponentName browser = new ComponentName("browser.example", "Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		web.addDataScheme("https");
		shadowOf(screen.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(screen.getPackageManager()).addIntentFilterForActivity(browser, web);
		// With activity checking on, starting an intent that nothing resolves throws, so the
		// browser filter above is what lets the http and https intents start.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		assertEquals("http://www.facebook.com/100000000000001", press("Facebook").getDataString());
		assertEquals("http://instagram.com/exampleevents", press("Instagram").getDataString());
		assertEquals("https://twitter.com/ExampleEvents", press("Twitter").getDataString());
	}

	@Test
	public void theAppsOpenWhereInstalled() {
		PackageInfo twitter = new PackageInfo();
		twitter.packageName = "com.twitter.android";
		// Installing only this package, with activity checking left off, is the whole setup under
		// which all three buttons take their app routes.
		shadowOf(screen.getPackageManager()).installPackage(twitter);

		assertEquals("fb://profile/100000000000001", press("Facebook").getDataString());
		Intent instagram = press("Instagram");
		assertEquals("com.instagram.android", instagram.getPackage());
		assertEquals("http://instagram.com/_u/exampleevents", instagram.getDataString());
		assertEquals("twitter://user?user_id=1000000001", press("Twitter").getDataString());
	}
}
