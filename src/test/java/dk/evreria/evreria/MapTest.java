/*
 * Checks the DET SKER NU map and the map for a single event. It reads the map fragment's view,
 * where each marker is a child view and an opened info window is added after them. Every test
 * first marks the app as recently synced. Tests with nothing to show check the title of the latest
 * alert dialog.
 */
package dk.evreria.evreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

	@Before
	public void synced() {
		Fixture.synced();
	}

	/** The map's view: a view a marker, then the shown info window. */
	private static ViewGroup map(Intent intent) {
		DetskerMapView screen = Robolectric.buildActivity(DetskerMapView.class, intent).setup().get();
		return (ViewGroup) screen.getSupportFragmentManager().findFragmentById(R.id.map).getView();
	}

	private static Intent eventMap(long id) {
		// EventID goes in as a long, the same way Event_view's Find vej passes it.
		return Fixture.tab(DetskerMapView.class, "0").putExtra("Title", "Jazz").putExtra("EventID", id);
	}

	private static int icon(View view, int id) {
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String dialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void detSkerNuMarksTheEventsStartingWithinHalfAnHour() {
		long now = System.currentTimeMillis();
		Fixture.store(Fixture.event(1, 3, "Snart", new Date(now + 10 * 60 * 1000)),
				Fixture.event(2, 2, "Senere", new Date(now + 60 * 60 * 1000)));
		// TabIndex "1" opens DET SKER NU. Only the event 10 minutes ahead is inside the 30-minute
		// window, and its icon is "maps" plus its tag id 3, which is maps3.
		ViewGroup map = map(Fixture.tab(DetskerMapView.class, "1"));

		assertEquals(1, map.getChildCount());
		assertEquals(R.drawable.maps3, shadowOf(((ImageView) map.getChildAt(0)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void detSkerNuWithoutEventsSaysSo() {
		map(Fixture.tab(DetskerMapView.class, "1"));
		// With no event in the window, an alert dialog is shown and its title gives the reason.
		assertEquals("Ingen aktuelle begivenheder", dialogTitle());
	}

	@Test
	public void oneEventsMarkerTogglesTheFavouriteInItsInfoWindow() throws Exception {
		Fixture.store(Fixture.event(7, 2, "Jazz", Fixture.day("05/07/2027 19:00")));
		ViewGroup map = map(eventMap(7));
		assertEquals(1, map.getChildCount());

		// Clicking the marker adds its info window as the second child. The window shows the title
		// in capitals and an icon for the favourite state.
		map.getChildAt(0).performClick();
		View window = map.getChildAt(1);
		assertEquals("JAZZ", ((TextView) window.findViewById(R.id.marker_label)).getText().toString());
		assertEquals(R.drawable.favorit_off, icon(window, R.id.marker_icon));
		// Clicking the window toggles the favourite. The window is read again from the map,
		// because its icon now shows favorit_on.
		window.performClick();
		assertTrue(StorageUtils.Favorite("7", map.getContext()));
		assertEquals(R.drawable.favorit_on, icon(map.getChildAt(1), R.id.marker_icon));
	}

	@Test
	public void anEventWithoutAnAddressSaysSo() throws Exception {
		Event_row event = Fixture.event(7, 2, "Jazz", Fixture.day("05/07/2027 19:00"));
		// An empty latitude alone is enough to place no marker and show the alert.
		event.setlatitude("");
		Fixture.store(event);
		assertEquals(0, map(eventMap(7)).getChildCount());
		assertEquals("Ingen adresse angivet", dialogTitle());
	}
}
