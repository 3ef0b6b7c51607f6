/*
 * Drives the program screen over a fixed set of three events and checks that the category buttons,
 * the day drawer, the row star and the favourites screen change the event list as the app keeps
 * it. The setup fills the store, then builds the screen once per test into a field. The helpers
 * read that screen's current list adapter and button images. Every test reads choices back from
 * the shared preferences they are written to.
 */
package dk.evreria.evreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgramListTest {

	private MainActivity main;

	@Before
	public void program() throws Exception {
		// Two categories, matching the two filter buttons the first test counts: events 1 and 2
		// fall in category 2, event 3 in category 3.
		Fixture.tags(2, 3);
		// Koncert is alone on 4 July, while Jazz and Teater share 5 July, so hiding one day leaves
		// a single event of category 2.
		Fixture.store(Fixture.event(1, 2, "Koncert", Fixture.day("04/07/2027 20:00")),
				Fixture.event(2, 2, "Jazz", Fixture.day("05/07/2027 19:00")),
				Fixture.event(3, 3, "Teater", Fixture.day("05/07/2027 10:00")));
		Fixture.synced();
		main = Fixture.program();
	}

	private ListAdapter list() {
		// The adapter is fetched again on every call, so a check after a filter change sees the
		// list as it is now.
		return ((ListView) main.findViewById(R.id.EventListview)).getAdapter();
	}

	private int drawable(View button) {
		// Gives the resource id the button's image was made from, so tests compare against
		// R.drawable constants.
		return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
	}

	/** Robolectric draws no frames: runs the drawer's slide as its frames would. */
	private static void settle(DrawerLayout drawer) {
		// Ten steps of 100 ms make one second of looper time, and computeScroll after each moves
		// the drawer's scroller on as a drawn frame would.
		for (int frame = 0; frame < 10; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			drawer.computeScroll();
		}
	}

	@Test
	public void categoryPressSwitchesTheList() {
		assertEquals(2, main.Filterfragment.Filter_Linear_view_holder.getChildCount());
		assertEquals(2, list().getCount());
		// Category buttons carry their category number as view id, so id 3 is the button of
		// category 3.
		assertEquals(R.drawable.tag3, drawable(main.findViewById(3)));

		main.findViewById(3).performClick();
		// The pressed category is kept in preferences as SelectedTab, and the list then holds only
		// Teater.
		assertEquals(3, Fixture.prefs().getInt("SelectedTab", 0));
		assertEquals(1, list().getCount());
		assertEquals("Teater", ((Event_row) list().getItem(0)).gettitle());
		assertEquals(R.drawable.menubar_selected, shadowOf(main.findViewById(3).getBackground()).getCreatedFromResId());
	}

	@Test
	public void dayPressHidesThatDayUntilPressedAgainOrAllAreShown() {
		ListView days = (ListView) main.findViewById(R.id.left_drawer);
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		View toggle = main.findViewById(R.id.drawerToggle);
		assertEquals(View.VISIBLE, toggle.getVisibility());
		toggle.performClick();
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));

		// row 0 of the days is the header
		days.getAdapter().getView(1, null, days).performClick();
		// Row 1 is the first day, stored as its index 0 between commas, which hides Koncert's 4
		// July and leaves Jazz.
		assertEquals(",0,", Fixture.prefs().getString("SelectedDates", null));
		toggle.performClick();
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
		assertEquals(1, list().getCount());
		assertEquals("Jazz", ((Event_row) list().getItem(0)).gettitle());

		// Pressing day 0 again shows it once more, and pressing row 2 hides 5 July, so after
		// selectItem(0) only Koncert is left.
		days.getAdapter().getView(1, null, days).performClick();
		days.getAdapter().getView(2, null, days).performClick();
		main.selectItem(0);
		Fixture.idle();
		assertEquals(1, list().getCount());
		assertEquals("Koncert", ((Event_row) list().getItem(0)).gettitle());

		// An item click on the header row clears the hidden days to an empty string.
		days.performItemClick(days.getAdapter().getView(0, null, days), 0, 0);
		assertEquals("", Fixture.prefs().getString("SelectedDates", null));
	}

	@Test
	public void rowStarTogglesTheFavourite() {
		ListView events = (ListView) main.findViewById(R.id.EventListview);
		View row = list().getView(0, null, events);
		View star = row.findViewById(R.id.FavButton);
		assertEquals(R.drawable.favorit_off, drawable(star));

		star.performClick();
		assertTrue(StorageUtils.Favorite("1", main));
		// The old row is passed back as convertView, so the adapter must rebind the star image
		// when it reuses a view.
		assertEquals(R.drawable.favorit_on, drawable(list().getView(0, row, events).findViewById(R.id.FavButton)));
		star.performClick();
		assertFalse(StorageUtils.Favorite("1", main));
	}

	@Test
	public void favouritesTabLeavesTheProgramItsOwnEvents() {
		// Event 3 is marked favourite before the favourites screen opens, and the program list
		// must still show its own two events afterwards.
		Fixture.prefs().edit().putString("favorit", "3,").commit();
		Robolectric.buildActivity(Favorite_list.class, Fixture.tab(Favorite_list.class, "3")).setup();
		assertEquals(2, list().getCount());
		assertEquals("Koncert", ((Event_row) list().getItem(0)).gettitle());
	}
}
