/*
 * Stores and reads event rows in the SQLite table Events through the database handle that open
 * takes from EvreriaSQLiteHelper. open must run before any other method and close after, since
 * every query uses the field open fills. Rows go in either in one transaction through a compiled
 * 24-parameter INSERT or one at a time through ContentValues; both write eventstart and eventend
 * as "yyyy-MM-dd HH:mm:ss" text. Every query shares one cursor loop and cursorToEvent, which maps
 * columns by position back into Event_row objects.
 */
package dk.evreria.evreria;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EventsDataSource {

	// Database fields
	  private SQLiteDatabase database;
	  private EvreriaSQLiteHelper dbHelper;

	  /**
	   * cursorToEvent reads by index, so this order must match it: index 1 is _id and index 23 is
	   * eventstart, and adding or moving a name shifts every read after it. Index 0, event_id, is
	   * selected but not read.
	   */
	  private String[] allColumns =
	  {"event_id","_id","internalid","tagid","author",
			  "eventdescription","featuredimage","fulltextimage",
			  "introimage","introtext","latitude",
			  "locationname","longitude","pressreleaseurl",
			  "priceadults","priceall","pricechildren",
			  "priceseniors","readmoretext","readmoreurl",
			  "title","featured","eventend","eventstart"};


	  public EventsDataSource(Context context) {
	    dbHelper = new EvreriaSQLiteHelper(context);
	  }

	  public void open() throws SQLException {
	    database = dbHelper.getWritableDatabase();
	  }

	  public void close() {
	    dbHelper.close();
	  }

	  /**
	   * Inserts every row of the list with one reused statement inside one transaction. Returns
	   * null in every case.
	   */
	  public Event_row createEvent(ArrayList<Event_row> EventsList ) {
		  
		    // There is no column list, so the placeholders follow the table's column order;
		    // parameter 1 is never bound and is NULL on each row.
		    String sql = "INSERT INTO Events VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
		    SQLiteStatement statement = database.compileStatement(sql);
		    // If any execute throws, setTransactionSuccessful is skipped and endTransaction in the
		    // finally block rolls back every row of the batch, not just the failing one.
		    database.beginTransaction();
		    try {
		    	 for (final Event_row myevent : EventsList)
		 	    { 
		    		 
		    		    // The statement is reused, so the previous row's bindings are cleared
		    		    // first.
		    		    statement.clearBindings();

		                statement.bindLong(2, myevent.getId());
		                statement.bindLong(3, myevent.getinternalid());
		                statement.bindLong(4, myevent.gettagid());
		                // bindString throws IllegalArgumentException on null, so a null in any
		                // text field of one row aborts and rolls back the whole list.
		                statement.bindString(5, myevent.getauthor());
		                statement.bindString(6, myevent.geteventdescription());
		                statement.bindString(7, myevent.getfeaturedimage());
		                statement.bindString(8, myevent.getfulltextimage());
		                statement.bindString(9, myevent.getintroimage());
		                statement.bindString(10, myevent.getintrotext());
		                statement.bindString(11, myevent.getlatitude());
		                statement.bindString(12,myevent.getlocationname());
		                statement.bindString(13,  myevent.getlongitude());
		                statement.bindString(14,  myevent.getpressreleaseurl());
		                statement.bindString(15,  myevent.getpriceadults());
		                statement.bindString(16,  myevent.getpriceall());
		                statement.bindString(17,  myevent.getpricechildren());
		                statement.bindString(18,  myevent.getpriceseniors());
		                statement.bindString(19,  myevent.getreadmoretext());
		                statement.bindString(20,  myevent.getreadmoreurl());
		                statement.bindString(21,  myevent.gettitle());
		                
		                // Stored as integer 1 or 0, which cursorToEvent reads back with getInt(21)
		                // > 0.
		                if (myevent.getfeatured() == true) {
		                	statement.bindLong(22 , 1);}
		                	else {statement.bindLong(22 , 0);}
		                
		                // This fixed-width text, in the device's default time zone, sorts as text
		                // in time order and is accepted by SQLite's Datetime(), which the ORDER BY
		                // clauses and the range query rely on.
		                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		                statement.bindString(23,  dateFormat.format(myevent.geteventend()));
		                
		                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		                statement.bindString(24,  dateFormat.format(myevent.geteventstart()));
		                
		                statement.execute();
		              
		 	      
		 	    }
		        database.setTransactionSuccessful();
		      } finally {
		        database.endTransaction();
		        statement.close();
		      }
		    
		    return null;
		  }

	  /**
	   * Inserts one event by column name, leaving event_id out so it gets the column's default;
	   * returns null in every case. Unlike the batch insert, a null text value is stored as NULL
	   * rather than throwing.
	   */
	  public Event_row createEvent(Event_row myevent ) {
		    ContentValues values = new ContentValues();
		    
		    values.put("_id", myevent.getId());
		    values.put("internalid", myevent.getinternalid());
		    values.put("tagid", myevent.gettagid());
		    values.put("author", myevent.getauthor());
		    values.put("eventdescription", myevent.geteventdescription());
		    values.put("featuredimage", myevent.getfeaturedimage());
		    values.put("fulltextimage", myevent.getfulltextimage());
		    values.put("introimage", myevent.getintroimage());
		    values.put("introtext", myevent.getintrotext());
		    values.put("latitude", myevent.getlatitude());
		    values.put("locationname",myevent.getlocationname());
		    values.put("longitude",  myevent.getlongitude());
		    values.put("pressreleaseurl",  myevent.getpressreleaseurl());
		    values.put("priceadults",  myevent.getpriceadults());
		    values.put("priceall",  myevent.getpriceall());
		    values.put("pricechildren",  myevent.getpricechildren());
		    values.put("priceseniors",  myevent.getpriceseniors());
		    values.put("readmoretext",  myevent.getreadmoretext());
		    values.put("readmoreurl",  myevent.getreadmoreurl());
		    values.put("title",  myevent.gettitle());
		    
		    // A Boolean is bound as 1 or 0, the same encoding as the batch insert.
		    values.put("featured",  myevent.getfeatured());
		    
		    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    values.put("eventend",  dateFormat.format(myevent.geteventend()));
		    
		    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    values.put("eventstart", dateFormat.format(myevent.geteventstart()));
		    
		    database.insert("Events", null, values);
		    return null;
		  }

	  public void deleteAllEventItems() {
	   
	    // The clause "1" matches every row.
	    database.delete("Events", "1", null);
	  }

	  public void deleteEvent(Event_row Event) {
	    long id = Event.getId();
	    System.out.println("Comment deleted with id: " + id);
	    // The id is a long, so the clause is always "_id = <number>"; an id not in the table
	    // deletes nothing.
	    database.delete("Events", "_id" + " = " + id, null);
	  }

	  /**
	   * Tagid is placed into the clause as written, so it must be an SQL value such as "2". No
	   * match gives an empty list, because moveToFirst on an empty cursor leaves isAfterLast true
	   * and the loop never runs.
	   */
	  public ArrayList<Event_row> getEvents(String Tagid) {
	    ArrayList<Event_row> Events = new ArrayList<Event_row>();
	    
	  
	    Cursor cursor = database.query("Events",
	        allColumns, "tagid="+Tagid , null, null, null, "eventstart ASC");
	    
	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
	    	Event_row Event = cursorToEvent(cursor);
	      Events.add(Event);
	      cursor.moveToNext();
	    }
	    // Make sure to close the cursor
	    cursor.close();
	    return Events;
	  }
	  
	  
	  public ArrayList<Event_row> getDetSkerNuEvents(Date TheDate) {
		    ArrayList<Event_row> Events = new ArrayList<Event_row>();
		    
		    //Format Akjutelle date CompareDate
		    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Both bounds use the stored format, so they compare like the stored text; the range
			// includes both ends, from TheDate to the date StorageUtils.FilterDate returns.
			String from_date = sdf.format(TheDate);
			String to_date = sdf.format(StorageUtils.FilterDate(TheDate));
		  
		    Cursor cursor = database.query("Events",
		        allColumns, "eventstart>=Datetime('"+from_date+"') AND eventstart <= Datetime('"+to_date+"')" , null, null, null, "eventstart ASC");
		    
		    cursor.moveToFirst();
		    while (!cursor.isAfterLast()) {
		    	Event_row Event = cursorToEvent(cursor);
		      Events.add(Event);
		      cursor.moveToNext();
		    }
		    // Make sure to close the cursor
		    cursor.close();
		    return Events;
		  }
	  

	  /**
	   * If several rows share the id, each one overwrites Event and the last wins; no match
	   * returns null.
	   */
	  public Event_row getEvent(String ID) {
		  Event_row Event = null;  
		  
		    Cursor cursor = database.query("Events",
		        allColumns,  "_id=" + ID, null, null, null, null);
		    
		    cursor.moveToFirst();
		    while (!cursor.isAfterLast()) {
		    	
		    	Event = cursorToEvent(cursor);
		      
		      cursor.moveToNext();
		    }
		   
		    cursor.close();
		    
		    return Event;
		  }	  
	  
	  public Event_row FeaturedEvent() {
	    Event_row Event = null;
	  
	    // The order-by text carries "LIMIT 1" after RANDOM(), so one featured row is picked at
	    // random; with none, null is returned.
	    Cursor cursor = database.query("Events",
	        allColumns, "featured=1" , null, null, null, "RANDOM() LIMIT 1");
	    
	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
	    	 Event = cursorToEvent(cursor);
	    
	      cursor.moveToNext();
	    }
	    // Make sure to close the cursor
	    cursor.close();
	    return Event;
	  }
	  
	  public ArrayList<Event_row> getAllEvents() {
	    ArrayList<Event_row> Events = new ArrayList<Event_row>();

	    Cursor cursor = database.query("Events",
	        allColumns, null, null, null, null, "eventstart ASC");

	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
	    	Event_row Event = cursorToEvent(cursor);
	      Events.add(Event);
	      cursor.moveToNext();
	    }
	    // Make sure to close the cursor
	    cursor.close();
	    return Events;
	  }

	  private Event_row cursorToEvent(Cursor cursor) {
		  Event_row Event = new Event_row();
		  
		  Event.setId(cursor.getLong(1));
		  Event.setinternalid(cursor.getLong(2));
		  Event.settagid(cursor.getLong(3));
		  Event.setauthor(cursor.getString(4));
		  Event.seteventdescription(cursor.getString(5));
		  Event.setfeaturedimage(cursor.getString(6));
		  Event.setfulltextimage(cursor.getString(7));
		  Event.setintroimage(cursor.getString(8));
		  Event.setintrotext(cursor.getString(9));
		  Event.setlatitude(cursor.getString(10));
		  Event.setlocationname(cursor.getString(11));
		  Event.setlongitude(cursor.getString(12));
		  Event.setpressreleaseurl(cursor.getString(13));
		  Event.setpriceadults(cursor.getString(14));
		  Event.setpriceall(cursor.getString(15));
		  Event.setpricechildren(cursor.getString(16));
		  Event.setpriceseniors(cursor.getString(17));
		  Event.setreadmoretext(cursor.getString(18));
		  Event.setreadmoreurl(cursor.getString(19));
		  Event.settitle(cursor.getString(20));
		  
		  if (cursor.getInt(21) > 0) {
			  Event.setfeatured(true);}
		  else {
			  Event.setfeatured(false);}
		  
		  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		  
		  Date EventEnd = null;
		  Date EventStart = null; 
		  // Both parses share one try: if eventend fails, eventstart is not tried and both stay
		  // null; if only eventstart fails, eventend keeps its value. The event is returned either
		  // way.
		  try {
		   EventEnd = dateFormat.parse(cursor.getString(22));
		   EventStart = dateFormat.parse(cursor.getString(23));
		   } catch (ParseException e) {
				e.printStackTrace();}
		  
		  Event.seteventend(EventEnd);
		  Event.seteventstart(EventStart);
		  
	    return Event;
	  }

}
