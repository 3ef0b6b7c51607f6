/*
 * Stores three events, marks events 3 and 1 as favourites, and checks that the favourites screen
 * lists exactly those two.
 */
package dk.evreria.evreria;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteListTest {

	@Test
	public void listsTheFavouriteEvents() throws Exception {
		Fixture.store(Fixture.event(1, 2, "Koncert", Fixture.day("04/07/2027 20:00")),
				Fixture.event(2, 2, "Jazz", Fixture.day("05/07/2027 19:00")),
				Fixture.event(3, 3, "Teater", Fixture.day("05/07/2027 10:00")));
		// Written in the comma-ended form that FavoriteADD produces. The list comes back Teater,
		// then Koncert, which is not start order, since by start time Koncert would come first.
		Fixture.prefs().edit().putString("favorit", "3,1,").commit();
		// TabIndex "3" is the FAVORITTER position in the tab bar.
		Favorite_list screen = Robolectric.buildActivity(Favorite_list.class, Fixture.tab(Favorite_list.class, "3")).setup().get();

		ListAdapter list = ((ListView) screen.findViewById(R.id.EventListview)).getAdapter();
		assertEquals(2, list.getCount());
		assertEquals("Teater", ((Event_row) list.getItem(0)).gettitle());
		assertEquals("Koncert", ((Event_row) list.getItem(1)).gettitle());
	}
}
