/*
 * Checks that the program screen opens the survey while GoogleAnalyticLogged is unset. It then
 * checks that saving the survey stores the gender, age and zip, finishes the page, and stops the
 * survey from opening again.
 */
package dk.evreria.evreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

	@Test
	public void surveyKeepsTheAnswersAndStopsComingBack() {
		Fixture.synced();
		// With GoogleAnalyticLogged removed, opening the program screen starts Startup_page.
		Fixture.prefs().edit().remove("GoogleAnalyticLogged").commit();
		Intent survey = shadowOf(Fixture.program()).getNextStartedActivity();
		assertEquals(Startup_page.class.getName(), survey.getComponent().getClassName());

		Startup_page page = Robolectric.buildActivity(Startup_page.class, survey).setup().get();
		Fixture.button(page.getWindow().getDecorView(), "Kvinde").performClick();
		((EditText) page.findViewById(R.id.txtAge)).setText("34");
		((EditText) page.findViewById(R.id.txtZip)).setText("8900");
		Fixture.button(page.getWindow().getDecorView(), "Gem").performClick();

		assertEquals("Kvinde", Fixture.prefs().getString("Gender", null));
		assertEquals("34", Fixture.prefs().getString("Age", null));
		assertEquals("8900", Fixture.prefs().getString("Zip", null));
		assertTrue(page.isFinishing());
		// After a save, a fresh program screen starts no other activity.
		assertNull(shadowOf(Fixture.program()).getNextStartedActivity());
	}
}
