/*
 * Test helpers that build events, write events and tags into the app's database, set preferences,
 * start screens as a given tab, and find buttons by their text. Each store or tags call opens and
 * closes its own data source. That lets a test seed data before it builds a screen that reads the
 * same database.
 */
package dk.evreria.evreria;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Events, preferences and screens that the tests share. */
final class Fixture {

	/**
	 * Every text field is set, to "" where it is unused, because a null text makes the batch
	 * insert throw. The end is the start plus two hours, so 19:00 gives 21:00. Every event gets
	 * the same position.
	 */
	static Event_row event(long id, long tagid, String title, Date start) {
		Event_row row = new Event_row();
		row.setId(id);
		row.settagid(tagid);
		row.settitle(title);
		row.seteventstart(start);
		row.seteventend(new Date(start.getTime() + 2 * 3600 * 1000));
		row.setauthor("");
		row.seteventdescription("");
		row.setfeaturedimage("");
		row.setfulltextimage("");
		row.setintroimage("");
		row.setintrotext("");
		row.setlocationname("");
		row.setpressreleaseurl("");
		row.setpriceadults("");
		row.setpricechildren("");
		row.setpriceseniors("");
		row.setreadmoretext("");
		row.setreadmoreurl("");
		row.setpriceall("0");
		row.setlatitude("56.46");
		row.setlongitude("10.03");
		return row;
	}

	static void store(Event_row... events) {
		EventsDataSource source = new EventsDataSource(RuntimeEnvironment.getApplication());
		source.open();
		source.createEvent(new ArrayList<Event_row>(Arrays.asList(events)));
		source.close();
	}

	/**
	 * Each tag's title is "Kategori " plus its id, so id 3 gives "Kategori 3".
	 */
	static void tags(long... ids) {
		TagDataSource source = new TagDataSource(RuntimeEnvironment.getApplication());
		source.open();
		for (long id : ids) {
			Tag_row tag = new Tag_row();
			tag.setId(id);
			tag.settitle("Kategori " + id);
			source.createTag(tag);
		}
		source.close();
	}

	/**
	 * Parses in the default time zone, so "05/07/2027 19:00" means 19:00 local time.
	 */
	static Date day(String ddMMyyyyHHmm) throws Exception {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(ddMMyyyyHHmm);
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** As after a recent sync with the survey and the featured pop-up done: no sync, no other screen. */
	static void synced() {
		// LastSync is the current time written as "dd/MM/yyyy HH:mm:ss".
		prefs().edit().putString("LastSync", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()))
				.putString("GoogleAnalyticLogged", "true").putString("Firstlogging", "true").commit();
	}

	static Intent tab(Class<?> screen, String index) {
		// The index is a string, the same form TabView writes with "" + i.
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("TabIndex", index);
	}

	static MainActivity program() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, tab(MainActivity.class, "0")).setup().get();
		// Runs the tasks queued on the main looper, so work posted during setup is done before the
		// test reads the screen.
		idle();
		return main;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The button whose text is text, or null. */
	static Button button(View view, String text) {
		// contentEquals compares against the CharSequence text without turning it into a String.
		// The search is depth-first, so the first match in child order wins.
		if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = button(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
