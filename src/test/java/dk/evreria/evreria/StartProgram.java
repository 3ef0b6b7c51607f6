package dk.evreria.evreria;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import festivalservers.FeedServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The README's start command (not part of the test run): the launcher under Robolectric, the feed
 * replacement from stubs/ on 127.0.0.1 behind the JVM's HTTP proxy settings, then the texts that
 * the program screen shows once the first sync is done.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

	@Test
	public void start() throws Exception {
		FeedServer server = FeedServer.start(new File("stubs/sample-feed"), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getPort());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.INTERNET,
				permission.ACCESS_NETWORK_STATE, permission.ACCESS_FINE_LOCATION, permission.WRITE_EXTERNAL_STORAGE);
		try {
			Activity launcher = Robolectric.buildActivity(Launcher.class).setup().get();
			Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			print(main.getWindow().getDecorView());
		} finally {
			server.stop();
		}
	}

	/** Prints the texts of the shown views, the rows of lists included; the closed day drawer is left out. */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE || view.getId() == R.id.left_drawer) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				print(list.getAdapter().getView(i, null, list));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
