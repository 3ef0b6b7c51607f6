/*
 * Checks the favourite list kept as a comma-ended string of ids, and the day helpers used by the
 * program filter.
 */
package dk.evreria.evreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

	@Test
	public void favouriteTogglesTheIdInItsPreference() {
		Context context = RuntimeEnvironment.getApplication();
		StorageUtils.FavoriteADD("1", context);
		StorageUtils.FavoriteADD("14", context);
		// Each added id is appended followed by a comma.
		assertEquals("1,14,", Fixture.prefs().getString("favorit", null));
		assertTrue(StorageUtils.Favorite("14", context));
		// "4" is not found although "14" contains it, so the match is on whole ids.
		assertFalse(StorageUtils.Favorite("4", context));

		StorageUtils.FavoriteADD("1", context);
		// Adding an id that is already there removes it, which makes FavoriteADD a toggle.
		assertEquals("14,", Fixture.prefs().getString("favorit", null));
		assertFalse(StorageUtils.Favorite("1", context));
	}

	@Test
	public void dayRules() throws Exception {
		// Two times on the same calendar day compare equal whatever their hours, while midnight of
		// the next day does not.
		assertTrue(StorageUtils.DateCompare(Fixture.day("05/07/2027 23:59"), Fixture.day("05/07/2027 00:00")));
		assertFalse(StorageUtils.DateCompare(Fixture.day("06/07/2027 00:00"), Fixture.day("05/07/2027 00:00")));

		long day = 24 * 3600 * 1000L;
		assertTrue(StorageUtils.DateBeforeToday(new Date(System.currentTimeMillis() - day)));
		assertFalse(StorageUtils.DateBeforeToday(new Date()));

		// FilterDate moves a time on by 30 minutes, so 20:00 gives 20:30.
		assertEquals(Fixture.day("05/07/2027 20:30"), StorageUtils.FilterDate(Fixture.day("05/07/2027 20:00")));
	}
}
