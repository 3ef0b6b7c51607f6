/*
 * Exercises EventsDataSource on a new database in each test. The tests cover storing events one at
 * a time and in batches, and the list, tag, single-event and featured queries. They also cover
 * deletes, the DET SKER NU time window, and a failing batch that leaves the table empty.
 */
package dk.evreria.evreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventsDataSourceTest {

	private EventsDataSource source;

	@Before
	public void open() {
		source = new EventsDataSource(RuntimeEnvironment.getApplication());
		source.open();
	}

	@After
	public void close() {
		source.close();
	}

	/**
	 * Reduces the rows to their ids in list order, so the asserts can compare both order and
	 * content.
	 */
	private static ArrayList<Long> ids(ArrayList<Event_row> events) {
		ArrayList<Long> ids = new ArrayList<Long>();
		for (Event_row event : events) {
			ids.add(event.getId());
		}
		return ids;
	}

	@Test
	public void storesQueriesAndDeletesEvents() throws Exception {
		Event_row featured = Fixture.event(2, 3, "Marked", Fixture.day("04/07/2027 10:00"));
		featured.setfeatured(true);
		source.createEvent(new ArrayList<Event_row>(Arrays.asList(
				Fixture.event(1, 2, "Koncert", Fixture.day("05/07/2027 20:00")), featured)));
		source.createEvent(Fixture.event(3, 2, "Jazz", Fixture.day("04/07/2027 08:00")));

		// getAllEvents orders by start: Jazz starts 04/07 08:00, Marked 04/07 10:00 and Koncert
		// 05/07 20:00. That gives ids 3, 2, 1, whatever order they were inserted in.
		assertEquals(Arrays.asList(3L, 2L, 1L), ids(source.getAllEvents()));
		// The tag id is passed as a string. Tag 2 keeps Jazz and Koncert, still in start order.
		assertEquals(Arrays.asList(3L, 1L), ids(source.getEvents("2")));
		Event_row stored = source.getEvent("2");
		assertEquals("Marked", stored.gettitle());
		assertEquals(3, stored.gettagid());
		assertEquals(Fixture.day("04/07/2027 10:00"), stored.geteventstart());
		// The end read back is the start plus two hours, so the dates survive the text columns to
		// the minute.
		assertEquals(Fixture.day("04/07/2027 12:00"), stored.geteventend());
		assertTrue(stored.getfeatured());
		// An unknown id gives null, not an empty row.
		assertNull(source.getEvent("99"));
		assertEquals(2, source.FeaturedEvent().getId());

		source.deleteEvent(stored);
		assertNull(source.getEvent("2"));
		// Once the only featured event is deleted, FeaturedEvent gives null.
		assertNull(source.FeaturedEvent());
		source.deleteAllEventItems();
		assertTrue(source.getAllEvents().isEmpty());
	}

	@Test
	public void startWindowHoldsTheNextThirtyMinutes() {
		// Rounded down to whole seconds, because the table keeps dates as "yyyy-MM-dd HH:mm:ss". A
		// millisecond part would be lost on storing and would move the events at the edges of the
		// window.
		long now = (System.currentTimeMillis() / 1000) * 1000;
		source.createEvent(new ArrayList<Event_row>(Arrays.asList(
				Fixture.event(1, 2, "Lige startet", new Date(now - 60 * 1000)),
				Fixture.event(2, 2, "Nu", new Date(now)),
				Fixture.event(3, 2, "Om en halv time", new Date(now + 30 * 60 * 1000)),
				Fixture.event(4, 2, "Senere", new Date(now + 31 * 60 * 1000)))));

		// The window runs from now to 30 minutes later, with both ends included. The event one
		// minute ago and the one 31 minutes ahead fall outside it.
		assertEquals(Arrays.asList(2L, 3L), ids(source.getDetSkerNuEvents(new Date(now))));
	}

	@Test
	public void aBatchWithAMissingTextStoresNothing() throws Exception {
		Event_row incomplete = Fixture.event(2, 2, "Uden forfatter", Fixture.day("05/07/2027 20:00"));
		// Binding a null text throws IllegalArgumentException. The empty table afterwards shows
		// that the first event of the batch was not kept either.
		incomplete.setauthor(null);
		try {
			source.createEvent(new ArrayList<Event_row>(Arrays.asList(
					Fixture.event(1, 2, "Koncert", Fixture.day("05/07/2027 20:00")), incomplete)));
		} catch (IllegalArgumentException expected) {
		}
		assertTrue(source.getAllEvents().isEmpty());
	}
}
