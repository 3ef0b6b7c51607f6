/*
 * Runs the app's feed sync against FeedServer, serving the sample folder, reached through the
 * JVM's HTTP proxy properties. AsyncTasks run inline, so a sync finishes inside Fixture.program().
 * The tests then check the stored events, tags and pictures and the LastSync preference. They
 * cover no network, a failed fetch, a resync after a day and the featured pop-up.
 */
package dk.evreria.evreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.widget.ListView;

import festivalservers.FeedServer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

	private FeedServer server;

	@Before
	public void serveSampleFeed() throws Exception {
		// Port 0 lets the system pick any free port, which is then read back for the proxy
		// setting.
		server = FeedServer.start(new File("stubs/sample-feed"), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getPort());
		// AsyncTasks run on the calling thread, so a screen built by Fixture.program() has already
		// synced when it returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Marks the survey as done so the program screen does not start Startup_page in these
		// tests.
		Fixture.prefs().edit().putString("GoogleAnalyticLogged", "true").commit();
	}

	@After
	public void stop() {
		// Stops the server after each test so the next one can start its own on a new port.
		server.stop();
	}

	@Test
	public void firstSyncFillsTheProgram() {
		MainActivity main = Fixture.program();

		EventsDataSource events = new EventsDataSource(main);
		events.open();
		// The sample feed holds six events and three tags.
		assertEquals(6, events.getAllEvents().size());
		assertEquals("Koncert med Randers Byorkester", events.getEvent("101").gettitle());
		events.close();
		TagDataSource tags = new TagDataSource(main);
		tags.open();
		assertEquals(3, tags.getAllTags().size());
		tags.close();
		File intro = new File(StorageUtils.FILE_ROOT + "introimage/koncert.jpg");
		assertEquals(160, BitmapFactory.decodeFile(intro.getPath()).getWidth());
		assertTrue(new File(StorageUtils.FILE_ROOT + "fulltextimage/teater.png").exists());
		assertTrue(Fixture.prefs().contains("LastSync"));
		// category 2, the default, holds four of the six events
		assertEquals(4, ((ListView) main.findViewById(R.id.EventListview)).getAdapter().getCount());
	}

	@Test
	public void withoutNetworkNothingIsFetched() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the app shows the "Ingen internet" dialog and writes no LastSync.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Fixture.program();

		assertEquals("Ingen internet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(Fixture.prefs().getString("LastSync", null));
	}

	@Test
	public void aFailedFeedIsFetchedAgainAtTheNextStart() {
		// With the server stopped the feed can't be read, so LastSync stays unset and the next
		// start tries again, yet the screen is still built with its filter fragment.
		server.stop();
		MainActivity main = Fixture.program();

		assertNull(Fixture.prefs().getString("LastSync", null));
		assertNotNull(main.Filterfragment);
	}

	@Test
	public void syncRunsAgainAfterADayAndTheFeaturedPopUpOnce() {
		// 25 hours back is more than a day, written in the same pattern as LastSync, so the next
		// start syncs again.
		Date dayOld = new Date(System.currentTimeMillis() - 25 * 3600 * 1000L);
		Fixture.prefs().edit().putString("LastSync", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(dayOld)).commit();
		MainActivity synced = Fixture.program();
		EventsDataSource events = new EventsDataSource(synced);
		events.open();
		assertEquals(6, events.getAllEvents().size());
		events.close();
		// The start that syncs opens nothing, the next start opens Featured_view, and a third
		// opens nothing, so the pop-up comes once.
		assertNull(shadowOf(synced).getNextStartedActivity());

		Intent featured = shadowOf(Fixture.program()).getNextStartedActivity();
		assertEquals(Featured_view.class.getName(), featured.getComponent().getClassName());
		assertNull(shadowOf(Fixture.program()).getNextStartedActivity());
	}
}
