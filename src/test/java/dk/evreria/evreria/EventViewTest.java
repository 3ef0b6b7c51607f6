/*
 * Opens the detail screen of one stored event, id 7 at 19:00, with a saved picture. It checks the
 * fields shown and the web view's touch listener as the page scrolls. It also checks the Find vej,
 * Del and favourite star buttons.
 */
package dk.evreria.evreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventViewTest {

	private Event_view detail;

	@Before
	public void openEvent() throws Exception {
		// Fixture.event ends two hours after the start, so 19:00 gives an end of 21:00. The date
		// label then takes the one-day form "05-07-2027 19:00 - 21:00".
		Event_row event = Fixture.event(7, 2, "Jazz på torvet", Fixture.day("05/07/2027 19:00"));
		event.setpriceall("120");
		event.setlocationname("Rådhustorvet");
		// Only the file name counts: GetImage looks for jazz.jpg in FILE_ROOT + "fulltextimage/",
		// which is where the picture below is written.
		event.setfulltextimage("images/events/jazz.jpg");
		event.seteventdescription("<p>Gratis jazz</p>");
		Fixture.store(event);
		File picture = new File(StorageUtils.FILE_ROOT + "fulltextimage/jazz.jpg");
		picture.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A 64 x 48 JPEG, so the width 64 checked later proves that this file is the one
			// shown.
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// EventID is passed as the string "7", and TabIndex "0" marks the first tab.
		detail = Robolectric.buildActivity(Event_view.class, Fixture.tab(Event_view.class, "0").putExtra("EventID", "7"))
				.setup().get();
	}

	private String text(int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheEvent() {
		// The price is shown with " kr." after it, and the title is shown in capitals.
		assertEquals("120 kr.", text(R.id.txtpris));
		assertEquals("Rådhustorvet", text(R.id.txtLocation));
		assertEquals("05-07-2027 19:00 - 21:00", text(R.id.txtdate1));
		assertEquals("JAZZ PÅ TORVET", text(R.id.txtTitle));
		assertEquals(64, ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.EventimageView)).getDrawable()).getBitmap().getWidth());
		WebView web = (WebView) detail.findViewById(R.id.webView1);
		assertEquals("<p>Gratis jazz</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		assertTrue(Fixture.button(detail.getWindow().getDecorView(), "PROGRAM").isSelected());

		ScrollViewExt holder = (ScrollViewExt) detail.findViewById(R.id.Filter_view_holder);
		assertNotNull(shadowOf(web).getOnTouchListener());
		// Scrolling far past the end removes the web view's touch listener, and scrolling back to
		// the top restores it. This shows the screen acts on the ScrollViewExt scroll reports.
		holder.scrollTo(0, 100000);
		assertNull(shadowOf(web).getOnTouchListener());
		holder.scrollTo(0, 0);
		assertNotNull(shadowOf(web).getOnTouchListener());
	}

	@Test
	public void findVejOpensTheMapOfThisEvent() {
		Fixture.button(detail.getWindow().getDecorView(), "Find vej").performClick();
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(DetskerMapView.class.getName(), map.getComponent().getClassName());
		assertEquals("Jazz på torvet", map.getStringExtra("Title"));
		// The map receives the event id as a long extra, though this screen was given it as a
		// string.
		assertEquals(7L, map.getLongExtra("EventID", 0));
	}

	@Test
	public void delSharesTheEvent() {
		Fixture.button(detail.getWindow().getDecorView(), "Del").performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text is the title, then the date range with the place, then a link built from
		// event id 7.
		assertEquals("Jazz på torvet\n05-07-2027 19:00 - 21:00 Rådhustorvet\nMere info: http://eventsite.example/events/7",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void starTogglesTheFavourite() {
		ImageButton star = (ImageButton) detail.findViewById(R.id.button2);
		// Each click toggles the favourite, so the second click turns the star back to off. The
		// stored favourite list is checked after the first click.
		assertEquals(R.drawable.arrangement_favorit_off, shadowOf(star.getDrawable()).getCreatedFromResId());
		star.performClick();
		assertTrue(StorageUtils.Favorite("7", detail));
		assertEquals(R.drawable.arrangement_favorit_on, shadowOf(star.getDrawable()).getCreatedFromResId());
		star.performClick();
		assertEquals(R.drawable.arrangement_favorit_off, shadowOf(star.getDrawable()).getCreatedFromResId());
	}
}
