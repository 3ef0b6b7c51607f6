package dk.evreria.evreria;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Shared helpers: the picture folder, date rules, the favourites kept in preference "favorit"
 * (event ids written like SelectedDates, "1,4,") and unit conversion.
 */
public class StorageUtils {

	/** Pictures are saved under FILE_ROOT + "introimage/" and FILE_ROOT + "fulltextimage/". */
	public static final String FILE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/evreria/";

	/** The end of the DET SKER NU window: 30 minutes after d. */
	public static Date FilterDate(Date d) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		cal.add(Calendar.MINUTE, 30);
		return cal.getTime();
	}

	/** True once d's day has passed, that is d lies before today's midnight. */
	public static boolean DateBeforeToday(Date d) {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		return d.before(today.getTime());
	}

	/** True when start falls on the same calendar day as day. */
	public static boolean DateCompare(Date start, Date day) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(start).equals(sdf.format(day));
	}

	public static boolean Favorite(String id, Context ctx) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
		return Arrays.asList(preferences.getString("favorit", "").split(",")).contains(id);
	}

	/** Adds id to the favourites, or removes it when it is there already. */
	public static void FavoriteADD(String id, Context ctx) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
		String list = "";
		boolean foundfav = false;
		for (String str : preferences.getString("favorit", "").split(",")) {
			if (str.equalsIgnoreCase(id)) {
				foundfav = true;
			} else if (!str.equalsIgnoreCase("")) {
				list += str + ",";
			}
		}
		if (!foundfav) {
			list += id + ",";
		}
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString("favorit", list);
		edit.commit();
	}

	/** The shown date range: "dd-MM-yyyy HH:mm - HH:mm" within one day, else both in full. */
	public static String RanderugenDate(Date start, Date end) {
		SimpleDateFormat dkdate = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		if (DateCompare(start, end)) {
			return dkdate.format(start) + " - " + new SimpleDateFormat("HH:mm").format(end);
		}
		return dkdate.format(start) + " - " + dkdate.format(end);
	}

	/** The saved picture FILE_ROOT + folder + "/" + the path's file name, or null when absent. */
	public static Bitmap GetImage(String folder, String path) {
		File file = new File(FILE_ROOT + folder + "/" + new File(path).getName());
		if (!file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	public static float convertDpToPixel(float dp, Context context) {
		return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
	}
}
