package dk.evreria.evreria;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The program's database: the Events table, its columns in EventsDataSource.allColumns' order
 * (createEvent inserts by position), and the Tags table of categories.
 */
public class EvreriaSQLiteHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "evreria.db";
	private static final int DATABASE_VERSION = 1;

	// event_id takes the unbound first parameter of the batch insert. Dates are "yyyy-MM-dd HH:mm:ss".
	private static final String CREATE_EVENTS = "CREATE TABLE Events ("
			+ "event_id INTEGER PRIMARY KEY AUTOINCREMENT, _id INTEGER, internalid INTEGER, tagid INTEGER, author TEXT, "
			+ "eventdescription TEXT, featuredimage TEXT, fulltextimage TEXT, "
			+ "introimage TEXT, introtext TEXT, latitude TEXT, "
			+ "locationname TEXT, longitude TEXT, pressreleaseurl TEXT, "
			+ "priceadults TEXT, priceall TEXT, pricechildren TEXT, "
			+ "priceseniors TEXT, readmoretext TEXT, readmoreurl TEXT, "
			+ "title TEXT, featured INTEGER, eventend TEXT, eventstart TEXT);";

	private static final String CREATE_TAGS = "CREATE TABLE Tags (_id INTEGER PRIMARY KEY, title TEXT);";

	public EvreriaSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(CREATE_EVENTS);
		database.execSQL(CREATE_TAGS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS Events");
		db.execSQL("DROP TABLE IF EXISTS Tags");
		onCreate(db);
	}
}
