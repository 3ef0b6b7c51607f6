/*
 * Checks the featured pop-up. It shows a bundled picture decoded at half size and closes on its
 * Luk button. Its picture stays usable after the screen is stopped and restarted.
 */
package dk.evreria.evreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeaturedTest {

	@Test
	public void showsABundledPictureAndCloses() {
		// Built without an intent, so this screen is started with no TabIndex extra.
		Featured_view featured = Robolectric.buildActivity(Featured_view.class).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) featured.findViewById(R.id.EventimageView)).getDrawable()).getBitmap();
		// the bundled pictures are 320 x 400, decoded at half size
		assertEquals(160, shown.getWidth());
		assertEquals(200, shown.getHeight());

		Fixture.button(featured.getWindow().getDecorView(), "Luk").performClick();
		// isFinishing turns true once the screen has called finish().
		assertTrue(featured.isFinishing());
	}

	@Test
	public void thePictureStaysAfterLeavingAndComingBack() {
		// Runs pause, stop, restart, start and resume. The shown bitmap must not be recycled by
		// then, because drawing a recycled bitmap fails.
		Featured_view featured = Robolectric.buildActivity(Featured_view.class).setup().pause().stop().restart().start().resume().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) featured.findViewById(R.id.EventimageView)).getDrawable()).getBitmap();
		assertFalse(shown.isRecycled());
	}
}
