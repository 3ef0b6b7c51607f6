/*
 * Checks that the launcher starts MainActivity and finishes itself, and that the screen built from
 * that intent shows the PROGRAM title with the PROGRAM tab selected.
 */
package dk.evreria.evreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheProgramTab() {
		Fixture.synced();
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		// Robolectric only records the started intent, so the test builds MainActivity from it.
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertTrue(launcher.isFinishing());
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals("PROGRAM", ((TextView) main.findViewById(R.id.titletext)).getText().toString());
		assertTrue(Fixture.button(main.getWindow().getDecorView(), "PROGRAM").isSelected());
	}
}
