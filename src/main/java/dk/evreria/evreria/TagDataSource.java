/*
 * Wraps the Tags table through EvreriaSQLiteHelper. open() stores a writable database in a field
 * that the insert, delete and query methods all share, so those methods need open() to have run
 * first. close() closes the helper, which ends that database.
 */
package dk.evreria.evreria;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Reads and writes the Tags table. Call open() before any query or insert and close() afterwards.
 */
public class TagDataSource {

	private SQLiteDatabase database;
	private EvreriaSQLiteHelper dbHelper;
	private String[] allColumns = {"_id", "title"};

	public TagDataSource(Context context) {
		dbHelper = new EvreriaSQLiteHelper(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public void createTag(Tag_row tag) {
		ContentValues values = new ContentValues();
		values.put("_id", tag.getId());
		values.put("title", tag.gettitle());
		// An insert with an _id that is already in the table is not stored; SQLiteDatabase.insert
		// returns -1 instead of throwing.
		database.insert("Tags", null, values);
	}

	public void deleteAllTagItems() {
		// A null where clause deletes every row.
		database.delete("Tags", null, null);
	}

	public ArrayList<Tag_row> getAllTags() {
		ArrayList<Tag_row> Tags = new ArrayList<Tag_row>();

		// Sorted by _id ascending, so ids stored as 5 and then 2 come back as 2, 5.
		Cursor cursor = database.query("Tags", allColumns, null, null, null, null, "_id ASC");

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Tag_row Tag = new Tag_row();
			Tag.setId(cursor.getLong(0));
			Tag.settitle(cursor.getString(1));
			Tags.add(Tag);
			cursor.moveToNext();
		}
		cursor.close();
		return Tags;
	}
}
