/*
 * Presses each of the four tab buttons on the program screen, builds the screen its intent names,
 * and checks that screen's title and that only its own tab is selected.
 */
package dk.evreria.evreria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

	/**
	 * TITLES and SCREENS are parallel arrays: the tab titled TITLES[i] must open SCREENS[i].
	 */
	private static final String[] TITLES = {"PROGRAM", "DET SKER NU", "DEL MED OS", "FAVORITTER"};
	private static final Class<?>[] SCREENS = {MainActivity.class, DetskerMapView.class, Del_med_os.class, Favorite_list.class};

	@Test
	@SuppressWarnings("unchecked")
	public void eachTabOpensItsScreenWithTheTabMarked() {
		Fixture.synced();
		MainActivity main = Fixture.program();
		for (int i = 0; i < TITLES.length; i++) {
			Fixture.button(main.getWindow().getDecorView(), TITLES[i]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(SCREENS[i].getName(), next.getComponent().getClassName());

			Activity screen = Robolectric.buildActivity((Class<? extends Activity>) SCREENS[i], next).setup().get();
			assertEquals(TITLES[i], ((TextView) screen.findViewById(R.id.titletext)).getText().toString());
			for (int tab = 0; tab < TITLES.length; tab++) {
				// Exactly one tab may be selected on each screen, the one whose index matches the
				// screen.
				assertEquals(tab == i, Fixture.button(screen.getWindow().getDecorView(), TITLES[tab]).isSelected());
			}
		}
	}
}
