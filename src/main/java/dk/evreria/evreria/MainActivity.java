/*
 * Shows the program screen: a day-list drawer beside a content frame that holds a fresh
 * EventsListView. It refreshes stored events, tags and images from XML feeds when the last sync is
 * missing or more than 24 hours old. onCreate makes that choice. A refresh runs three AsyncTasks
 * in a chain (events, then tags, then images), and each task starts the next from its
 * onPostExecute. Only the image task writes LastSync. The SAX handlers fill the shared EventsList
 * and TagList on the background thread. GetEventData and GetTagList then replace the stored rows
 * through the data sources. Every branch of the chain ends in selectItem(0), which swaps in a new
 * list fragment.
 */
package dk.evreria.evreria;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import skivemobil.app.namespace.Tabcontrol.TabHostProvider;
import skivemobil.app.namespace.Tabcontrol.TabView;

/**
 * EventsList and TagList are shared with the inner SAX handlers. They are written only on a sync
 * task's background thread and are read by the same fetch method right after the parse.
 */
public class MainActivity extends GlobalAktivity {

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	/**
	 * Day labels from R.array.DayArray, copied into the list that backs the drawer adapter.
	 */
	private String[] mDayTitles;
	/**
	 * Cleared at the start of GetEventData, appended to by RSSHandlerEvents, then written to the
	 * database as one batch.
	 */
	ArrayList<Event_row> EventsList = new ArrayList<Event_row>();
	/**
	 * Filled by RSSHandlerTags during GetTagList and stored tag by tag afterwards.
	 */
	ArrayList<Tag_row> TagList = new ArrayList<Tag_row>();
	/**
	 * Reassigned on each run of GetEventData or GetImagefiles, and closed again inside that
	 * method; onDestroy closes whichever instance was kept.
	 */
	private EventsDataSource Eventsdatasource; 
	private TagDataSource Tagdatasource;
	private TabHostProvider tabProvider; 
	private TabView tabView;
	/**
	 * Redrawn with notifyDataSetChanged when the header row clears the SelectedDates preference.
	 */
	private DayList_Adapter adapter;	
	LinearLayout Filter_Linear_view_holder;
	/**
	 * Replaced by a new EventsListView on every selectItem call.
	 */
	EventsListView Filterfragment;

	// Resolves every external entity to empty content so feeds cannot pull in local or remote files
	private static final EntityResolver EMPTY_ENTITY_RESOLVER = new EntityResolver() {
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			// An empty source is returned instead of null, because a null return tells a SAX
			// parser to open the system identifier itself.
			return new InputSource(new StringReader(""));
		}
	};
	
	/**
	 * Builds the window and the drawer, then either starts the sync chain or, when data is fresh,
	 * shows the list straight away. Each path shows the list once the sync chain finishes.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_main);
		 // The custom title layout can only be installed after the content view has been set.
		 this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);
		 	 
		 Intent myintent = getIntent();
			
		 	// A TabIndex extra switches to the tab-bar layout. The index is parsed from the
		 	// extra's string form, so "2" selects tab 2, and a non-numeric value throws
		 	// NumberFormatException.
		 	if (myintent.getExtras().get("TabIndex")!=null){
		  		tabProvider = new TabbarView(this);
				tabView = tabProvider.getTabHost("main");		  		
				tabView.setBackgroundID(R.drawable.tabbar_selector);		
				tabView.setCurrentView(R.layout.activity_main);
				
				// This second setContentView replaces the first one. Every findViewById below
				// searches the hierarchy rendered by the tab host.
				setContentView(tabView.render(Integer.parseInt(myintent.getExtras().get("TabIndex").toString())));
				
				TextView Headertitle = (TextView) findViewById(R.id.titletext);
				if(myintent.getExtras().get("Title")!=null){
					Headertitle.setText(myintent.getExtras().get("Title").toString());
				}else{
					// Default header when the intent carries no Title extra.
					Headertitle.setText("PROGRAM");
				}
				// The header text shown is also the name reported to analytics.
				GoogleAnalyticsTracking.trackevent(Headertitle.getText().toString(),this);
			}	
					
		 	 
		 mDayTitles = getResources().getStringArray(R.array.DayArray);
		 mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		 mDrawerList = (ListView) findViewById(R.id.left_drawer);

		 mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, 
							         Gravity.START);
         
         ArrayList<String> stringList = new ArrayList<String>(
                 Arrays.asList(mDayTitles));
         
         adapter = new DayList_Adapter(this, stringList);
         
         LayoutInflater inflater =getLayoutInflater();
         RelativeLayout listHeaderView =  (RelativeLayout) inflater.inflate(R.layout.drawerheader_layout, null);
         // The header is added before setAdapter, which older Android versions require. It takes
         // list position 0, so day rows start at position 1.
         mDrawerList.addHeaderView(listHeaderView);
              
         mDrawerList.setAdapter(adapter);
         mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		        
		 
		 // Each time the drawer closes, the list fragment is rebuilt through selectItem(0).
		 mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener(){           
		  
		             @Override
		              public void onDrawerClosed(View drawerView){
		            							selectItem(0);
		              }	
		         });	
				  
		 // The drawer toggle button is wired up and made visible only in the tab-bar case.
		 if (myintent.getExtras().get("TabIndex")!=null){
					 ImageButton drawerToggle = (ImageButton) findViewById(R.id.drawerToggle); 
					 drawerToggle.setOnClickListener(new View.OnClickListener() {
							
						@Override
							public void onClick(View v) {
								
								 if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) 
								     mDrawerLayout.closeDrawer(Gravity.RIGHT);
								  else 
								     mDrawerLayout.openDrawer(Gravity.RIGHT);
							
							}
						});
					 
					 drawerToggle.setVisibility(View.VISIBLE);
					 
					}
				 
		         SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
	             // No LastSync value means no sync has ever finished, so the full chain runs.
	             if(preferences.getString("LastSync", null)==null){
	           	  new FetchDatabaseInformation().execute();
	             }
	             else{    	 
	          	   // This pattern must match the one FetchFile writes in onPostExecute. A mismatch
	          	   // makes every parse fail, which falls back to the epoch and syncs on each
	          	   // launch.
	          	   SimpleDateFormat simpleDate =  new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	          	   String StrDate = preferences.getString("LastSync", null);
	          	   Date DateNow = new Date();
	          	   // An unreadable LastSync counts as long past, so the sync runs
	          	   Date MyDate = new Date(0);
	          		try {
	          			MyDate = simpleDate.parse(StrDate);
	          		} catch (ParseException e1) {
	          			e1.printStackTrace();
	          		}		
	          	    Calendar cal = Calendar.getInstance();
	          	    cal.setTime(MyDate);
	          	    // The data counts as stale once LastSync plus 24 hours lies in the past. A
	          	    // sync at 10:00 is still fresh at 09:00 the next day (compareTo is positive),
	          	    // but at 11:00 the next day compareTo is negative and a sync starts.
	          	    cal.add(Calendar.HOUR, 24);
	          	    	          
	          	    if(cal.getTime().compareTo(DateNow) < 0){
	          	    	new FetchDatabaseInformation().execute();
	          	    } else{
	          	    	
	          	     	// Featured_view opens once, on the first launch that takes the fresh-data
	          	     	// path. The Firstlogging flag is committed before the activity starts so
	          	     	// that it never opens again; a launch that syncs does not show it.
	          	     	if(preferences.getString("Firstlogging", null)==null){     	        	 
		          	 	   	SharedPreferences.Editor edit = preferences.edit();
		          	        edit.putString("Firstlogging", "true");
		          	        edit.commit(); 
		          	        Intent featured =  new Intent(this, Featured_view.class);
		                    startActivity(featured);         	       
		          	    }
	          	     	
		              // On recreation the FragmentManager restores the earlier fragment, so a new
		              // one is added only on first creation.
		              if (savedInstanceState == null) {
		            		 selectItem(0);
		          			}
	          	    	
	          	    }  
	            }	
	         
	      
	
	
	}
	
	
	/**
	 * Only the header row (position 0) reacts here. Clicks on day rows fall through with no action
	 * in this listener.
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	
        	if(position == 0){
        		
        		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor edit = preferences.edit();
		        // Clearing stores an empty string rather than removing the key, so readers get ""
		        // instead of null.
		        edit.putString("SelectedDates", "");
		        edit.commit(); 
        		adapter.notifyDataSetChanged();
        	}
           
        }
    }
	
	  /**
	   * First task of the sync chain. A failure or a lost connection ends the chain with
	   * selectItem(0) and leaves LastSync untouched, so the next onCreate tries again.
	   */
	  private class FetchDatabaseInformation extends AsyncTask<String, Void, Boolean> {		  
	  		/**
	  		 * Created when the task is constructed, which happens on the UI thread because execute
	  		 * is called only from there.
	  		 */
	  		ProgressDialog dialog =  new ProgressDialog(MainActivity.this, R.style.MyTheme);
	     
	      
	  		@Override
	  	    protected void onPreExecute() {
	  		    dialog.setIndeterminate(true);
	  		    // Not cancelable, so the user cannot dismiss it while the event feed downloads.
	  		    dialog.setCancelable(false);  		   
	  		    dialog.setMessage("Synkroniserer begivenheder");        
	  		    dialog.show();
	           }
	      
	          protected Boolean doInBackground(String... args) {
	        	  
	        	  
	              try {	
	            	  
	            	  // Without a network the download is skipped but the task still returns true.
	            	  // onPostExecute checks the network again to tell the offline case apart.
	            	  if(isNetworkAvailable()==true){	            	  
	            		  GetEventData();  
	            	  }
	                 
	                 return true;
	              } catch (Exception e) {
	                 Log.e("tag", "error", e);
	                 return false;
	              }
	          }
	      
	          @Override
	          protected void onPostExecute(Boolean success) {	        	  
	              if (dialog.isShowing()) {
	                 dialog.dismiss();
	              }     
	              
	              // The outcomes are: failure shows the stored list; success while online moves on
	              // to tags; success while offline shows the stored list and an alert.
	              if(!success){
	            	  selectItem(0);
	              }else if(isNetworkAvailable()==true){
	            	  new FetchTags().execute();
			  }else{
				  selectItem(0);
			    	   AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			    	   builder.setMessage("Indhold kan ikke synkroniserer da der du ikke er forbundet til internettet")
			    	          .setTitle("Ingen internet")
			    	          .setCancelable(false)
			    	          .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			    	              // The OK button needs no action because the builder's button
			    	              // already dismisses the dialog.
			    	              public void onClick(DialogInterface dialog, int id) {

			    	              }
			    	          });
			    	   AlertDialog alert = builder.create();  
			    	   alert.show();  
			    		
			       } 

	          }
	  }
	  
	  
	  /**
	   * Second task, started only after the events were stored and the network was still up.
	   */
	  private class FetchTags extends AsyncTask<String, Void, Boolean> {		  
			  		ProgressDialog dialog =  new ProgressDialog(MainActivity.this, R.style.MyTheme);
			     
			      
			  		@Override
			  	    protected void onPreExecute() {
			  		    dialog.setMessage("Synkroniserer kategorier...");        
			  		    dialog.show();
			           }
			      
			          protected Boolean doInBackground(String... args) {
			        	  
			        	  
			              try {	
			            	  
			                 // No network check here: a download failure throws, the task returns
			                 // false, and the image step is skipped.
			                 GetTagList();    
			                 return true;
			              } catch (Exception e) {
			                 Log.e("tag", "error", e);
			                 return false;
			              }
			          }
			      
			          @Override
			          protected void onPostExecute(Boolean success) {	        	  
			              if (dialog.isShowing()) {
			                 dialog.dismiss();
			              }             

			          		// On failure the chain stops before FetchFile, so LastSync is not
			          		// written and the next launch syncs again.
			          		if(success){
			          			new FetchFile().execute();
			          		}else{
			          			selectItem(0);
			          		}
			          }
			  }
	  
	
	  /**
	   * Last task of the chain. It downloads images for the stored events and then stamps
	   * LastSync.
	   */
	  private class FetchFile extends AsyncTask<String, Void, Boolean> {		  
	  		ProgressDialog dialog =  new ProgressDialog(MainActivity.this, R.style.MyTheme);
	     
	      
	  		@Override
	  	    protected void onPreExecute() {
	  		    dialog.setMessage("Synkroniserer billeder...");        
	  		    dialog.show();
	           }
	      
	          protected Boolean doInBackground(String... args) {
	        	  
	        	  
	              try {	
	            	  
	                 GetImagefiles();    
	                 return true;
	              } catch (Exception e) {
	                 Log.e("tag", "error", e);
	                 return false;
	              }
	          }
	      
	          @Override
	          protected void onPostExecute(Boolean success) {	        	  
	              if (dialog.isShowing()) {
	                 dialog.dismiss();
	              }    
	              // LastSync is stamped whether or not the image pass succeeded, so the next 24
	              // hours skip syncing either way.
	              SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				  SharedPreferences.Editor edit = preferences.edit();
				  SimpleDateFormat simpleDate =  new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
				  Date date = new Date();
				  edit.putString("LastSync", simpleDate.format(date));
				  edit.commit(); 
	  		      selectItem(0);
	          }
	  }
	  
		/**
		 * Reads the events just stored and closes the database before any download starts. It then
		 * fetches up to two images per event, each at its own server size and into its own folder;
		 * an empty path skips that image.
		 */
		private void GetImagefiles() {		
			
			Eventsdatasource = new EventsDataSource(this);
			Eventsdatasource.open();
			
			ArrayList<Event_row> ImageFileList;
			ImageFileList = Eventsdatasource.getAllEvents();
			
			Eventsdatasource.close();
			
			for(Event_row item : ImageFileList)
			{				
				if(!item.getintroimage().equalsIgnoreCase("")){
					getImage(item.getintroimage(),"introimage","w160-c160x136");	
				}
				
				if(!item.getfulltextimage().equalsIgnoreCase("")){
					getImage(item.getfulltextimage(),"fulltextimage","w640-c320x206");	
				}	
			}
			
			
		}
		
		
		/**
		 * Downloads one image into FILE_ROOT/folder/ under the base name of filename, so
		 * "images/events/a.jpg" with folder "introimage" is stored as FILE_ROOT +
		 * "introimage/a.jpg". The server path uses slir and the full relative filename.
		 */
		private void getImage(String filename, String folder, String slir){
			
			File f = new File(StorageUtils.FILE_ROOT + filename);
			String OnlyFilename = f.getName();

			File Myfile = new File(StorageUtils.FILE_ROOT  + folder +"/"+ OnlyFilename);

			final File parent = Myfile.getParentFile();
			
			// A folder that cannot be created throws outside the try below. That escapes
			// GetImagefiles and makes FetchFile return false.
			if (!parent.exists() && !parent.mkdirs()) {
			    throw new IllegalStateException("Couldn't create dir: " + parent);
			 }

			// An existing file counts as cached and is never downloaded again.
			if (!Myfile.exists()) {
				try{
			         // The empty file is created before the download; the catch below deletes it
			         // if any later step fails.
			         Myfile.createNewFile();
				      URL url = new URL("http://festival-images.example/slir/"+ slir +"/"+ filename);
				      
				      // Open a connection to the URL
				      HttpURLConnection conn =(HttpURLConnection) url.openConnection();
				          
				      // Get the image
				      conn.setDoInput(true);
				      conn.connect();
				      InputStream is = conn.getInputStream();
   
				      // decodeStream returns null for data it cannot decode. The compress call
				      // then throws, and the catch removes the file.
				      Bitmap bm = BitmapFactory.decodeStream(is);
				      is.close();
				      conn.disconnect();
				      ByteArrayOutputStream outstream = new ByteArrayOutputStream();
				      // The image is re-encoded at JPEG quality 100, so the stored file is JPEG
				      // whatever the server sent.
				      bm.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
				      byte[] byteArray = outstream.toByteArray();
				      // false truncates the placeholder created above rather than appending to it.
				      try (FileOutputStream fos = new FileOutputStream(Myfile, false)) {
				    	  fos.write(byteArray);
				      }
				} catch(Exception e){
						String Message = "download error " + e.getMessage();
				        Log.i("Stream", Message);
				        // Remove the incomplete file so the next sync retries the download
				        Myfile.delete();
				}
			}
		}
		  
  	 
	  
	 /**
	  * Called from both the background thread and the UI thread. A null active network counts as
	  * offline.
	  */
	 private boolean isNetworkAvailable() {
		    ConnectivityManager connectivityManager 	
		          = (ConnectivityManager) getSystemService
		          (Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}
	  

	 /**
	  * The position argument is ignored; each call puts a new EventsListView in content_frame.
	  */
	 public void selectItem(int position) {
	 	        	        	      
	 				// Skips the swap while the activity is finishing, since it is also called from
	 				// task callbacks that can arrive late.
	 				if (isFinishing() == false){
								Filterfragment = new EventsListView();
								FragmentManager fragmentManager = getFragmentManager();
					 	        // commitAllowingStateLoss is used because this can run after
					 	        // onSaveInstanceState, where a plain commit would throw
					 	        // IllegalStateException.
					 	        fragmentManager.beginTransaction().replace(R.id.content_frame, Filterfragment).commitAllowingStateLoss();
					}
	
				}
	 


	/**
	 * Runs on a background thread. The whole feed is parsed into EventsList before the database is
	 * touched, so a network or parse error throws before the delete and the stored events survive.
	 */
	private void GetEventData() throws IOException, ParserConfigurationException, SAXException {		
	    	
	    			
	    			EventsList.clear();
		    		
		    		URL rssUrl = new URL("http://events-feed.example/EventsXml.aspx");
					// Create a new instance of the SAX parser
					SAXParserFactory mySAXParserFactory = SAXParserFactory.newInstance();
					// Namespace awareness makes the parser fill localName, which both handlers
					// match on.
					mySAXParserFactory.setNamespaceAware(true);
					SAXParser mySAXParser = mySAXParserFactory.newSAXParser();
					// Create the Services XMLReader
					XMLReader myXMLReader = mySAXParser.getXMLReader();
					// Create a new ContentHandler and apply it to the XML-Reader
					RSSHandlerEvents myRSSHandler = new RSSHandlerEvents();
					myXMLReader.setContentHandler(myRSSHandler);
					myXMLReader.setEntityResolver(EMPTY_ENTITY_RESOLVER);
					// Parse the XML-File (URL) using the Services XMLReader
					try (InputStream myInputStream = rssUrl.openStream()) {
						myXMLReader.parse(new InputSource(myInputStream));
					}
	    			
		    		Eventsdatasource = new EventsDataSource(this);
					Eventsdatasource.open();
					
					// The sync fully replaces the stored events: all old rows are deleted, then
					// the new list is inserted.
					Eventsdatasource.deleteAllEventItems();
					Eventsdatasource.createEvent(EventsList);		
		    	    	
					Eventsdatasource.close();
					
				
		}
	  
	  // hent tags 
	    private void GetTagList() throws IOException, ParserConfigurationException, SAXException {
	    	
	    			
	    			// Follows the same steps as GetEventData: parse the whole tag feed first, then
	    			// delete every stored tag and insert the new ones one at a time.
	    			TagList.clear();
		    		
		    		URL rssUrl = new URL("http://events-feed.example/TagsXml.aspx");
					// Create a new instance of the SAX parser
					SAXParserFactory mySAXParserFactory = SAXParserFactory.newInstance();
					mySAXParserFactory.setNamespaceAware(true);
					SAXParser mySAXParser = mySAXParserFactory.newSAXParser();
					// Create the Services XMLReader
					XMLReader myXMLReader = mySAXParser.getXMLReader();
					// Create a new ContentHandler and apply it to the XML-Reader
					RSSHandlerTags myRSSHandler = new RSSHandlerTags();
					myXMLReader.setContentHandler(myRSSHandler);
					myXMLReader.setEntityResolver(EMPTY_ENTITY_RESOLVER);

					// Parse the XML-File (URL) using the Services XMLReader
					try (InputStream myInputStream = rssUrl.openStream()) {
						myXMLReader.parse(new InputSource(myInputStream));
					}
	    			
					Tagdatasource = new TagDataSource(this);
					Tagdatasource.open();
					
					Tagdatasource.deleteAllTagItems();
	    			
	    					for(Tag_row item : TagList) {	    	
	    							Tagdatasource.createTag(item);
	    					}	    			
					Tagdatasource.close();
					
				
	   }
	    
	    /**
	     * Works as a two-state machine. A listed start tag turns on text capture, characters
	     * appends while capture is on, and endElement copies the buffer into the matching field,
	     * then clears the buffer and turns capture off. An ID start begins a new Event_row, and a
	     * tagid end adds it to EventsList.
	     */
	    private class RSSHandlerEvents extends DefaultHandler{

	    	Event_row currentEvent;

				final int stateUnknown = 0;
				final int stateTitle = 1;

				int state = stateUnknown;

				/**
				 * Text is accumulated because SAX can deliver one element's text over several
				 * characters calls.
				 */
				String strElement = "";

				public void startDocument() throws SAXException {}
				public void endDocument() throws SAXException {}

				public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException{
			    			    	
					// equalsIgnoreCase compares whole names, so Internalid does not match here and
					// does not start a new row.
					if (localName.equalsIgnoreCase("ID")) {	 
				    	currentEvent = new Event_row();
				    	strElement = "";				    
						state = stateTitle;
				    }
					
					if (localName.equalsIgnoreCase("title")) {	
						state = stateTitle;
				    }
					
					if (localName.equalsIgnoreCase("eventStart")) {	
						state = stateTitle;
				    }
					
					if (localName.equalsIgnoreCase("eventEnd")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("priceChildren")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("priceAdults")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("priceSeniors")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("priceAll")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("introtext")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("description")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("introImage")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("fulltextImage")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("featuredImage")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("readmoreUrl")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("readmoreText")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("pressreleaseUrl")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("featured")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("locationName")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("latitude")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("longitude")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("author")) {	
						state = stateTitle;
				    }
					if (localName.equalsIgnoreCase("Internalid")) {	
						state = stateTitle;
				    }
					
					if (localName.equalsIgnoreCase("tagid")) {	
						state = stateTitle;
				    }
				}

				public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
					
		    		 if (localName.equalsIgnoreCase("id")){
		    			 					    				 
		    				 // An empty id leaves the field unset. A non-numeric id throws
		    				 // NumberFormatException, which aborts the parse and the whole event
		    				 // sync.
		    				 if (!strElement.equalsIgnoreCase("")){
		    					 currentEvent.setId(Integer.parseInt(strElement));
		    				 }
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("title")){
		    			 	 currentEvent.settitle(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("eventStart")){
		    			 // Feed dates use dashes in the day-month-year pattern, unlike the slash
		    			 // pattern used for LastSync. A value that fails to parse stores a null
		    			 // start.
		    			 SimpleDateFormat simpleDate =  new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		    				try {
		    					currentEvent.seteventstart(simpleDate.parse(strElement));
		    				} catch (ParseException e) {
		    					e.printStackTrace();
		    					currentEvent.seteventstart(null);
		    				}		    			 
			    		  strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("eventEnd")){
		    			 
		    			 SimpleDateFormat simpleDate =  new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		    				try {
		    					currentEvent.seteventend(simpleDate.parse(strElement));
		    				} catch (ParseException e) {
		    					e.printStackTrace();
		    					currentEvent.seteventend(null);
		    				}
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("priceChildren")){
		    			 currentEvent.setpricechildren(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("priceAdults")){
		    			 currentEvent.setpriceadults(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("priceSeniors")){
		    			 currentEvent.setpriceseniors(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("priceAll")){
		    			 currentEvent.setpriceall(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("introtext")){
		    			 currentEvent.setintrotext(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("description")){
		    			 
		    			 currentEvent.seteventdescription(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("introImage")){
		    			 currentEvent.setintroimage(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("fulltextImage")){
		    			 currentEvent.setfulltextimage(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("featuredImage")){
		    			 currentEvent.setfeaturedimage(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("readmoreUrl")){
		    			 currentEvent.setreadmoreurl(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("readmoreText")){
		    			 currentEvent.setreadmoretext(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("pressreleaseUrl")){
		    			 currentEvent.setpressreleaseurl(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("featured")){
		    			 boolean value;
		    			 
		    			 // Only "true", in any letter case, counts as featured; an empty or any
		    			 // other value gives false.
		    			 if(strElement.equalsIgnoreCase("true")){
		    				 value = true;
		    			 }else{
		    				 
		    				 value = false;
		    			 }
		    		 
		    			 currentEvent.setfeatured(value);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("locationName")){
		    			 currentEvent.setlocationname(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("latitude")){
		    			 currentEvent.setlatitude(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("longitude")){
		    			 currentEvent.setlongitude(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("author")){
		    			 currentEvent.setauthor(strElement);
		    			 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("Internalid")){
		    			 
		    				 if (!strElement.equalsIgnoreCase("")){
		    					 currentEvent.setinternalid(Integer.parseInt(strElement));
		    					
		    				 }
	    				 strElement = "";
		    		 }
		    		 
		    		 if (localName.equalsIgnoreCase("tagid")){
		  
		    				 if (!strElement.equalsIgnoreCase("")){
		    					 currentEvent.settagid(Integer.parseInt(strElement));
		    							    					 
		    				 }
		    				 strElement = "";
		    				 
		    				 // tagid is the last element of an event, so the event is complete here
		  	     			 EventsList.add(currentEvent);
		    		 }
		    		 
		    		 // Capture turns off after every closing tag, listed or not, so whitespace
		    		 // between elements never reaches the buffer.
		    		 state = stateUnknown;
				}

				public void characters(char ch[], int start, int length) throws SAXException {

				String strCharacters = new String(ch, start, length);
				 
				if (state == stateTitle)
				strElement += strCharacters;
				}
	    }	
	    
	    /**
	     * Uses the same capture scheme as RSSHandlerEvents. An id start begins a Tag_row, and each
	     * title end stores the title and adds the tag to TagList.
	     */
	    private class RSSHandlerTags extends DefaultHandler{

		    	Tag_row currentTag;

					final int stateUnknown = 0;
					final int stateTitle = 1;
					
					int state = stateUnknown;

					String strElement = "";

					public void startDocument() throws SAXException {}
					public void endDocument() throws SAXException {}

					public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException{
				    			    	
						if (localName.equalsIgnoreCase("id")) {	 
					    	currentTag = new Tag_row();
					    	strElement = "";				    
							state = stateTitle;
					    }
						
						if (localName.equalsIgnoreCase("title")) {	
							state = stateTitle;
					    }
					}

					public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
						
			    		 if (localName.equalsIgnoreCase("id")){			    			 				    				 
		    					 // This has no empty check, so an empty or non-numeric id throws
		    					 // NumberFormatException and aborts the tag sync.
		    					 currentTag.setId(Integer.parseInt(strElement));
			    			 strElement = "";
			    		 }
			    		 
			    		 if (localName.equalsIgnoreCase("title")){
			    			 	 currentTag.settitle(strElement);
			    			 strElement = "";
			    			 // A tag is added only when its title closes, so an id with no title
			    			 // after it is never stored.
			    			 TagList.add(currentTag);
			    		 }
			     		 
			    		 state = stateUnknown;
					}

					public void characters(char ch[], int start, int length) throws SAXException {

					String strCharacters = new String(ch, start, length);
					 
					if (state == stateTitle)
					strElement += strCharacters;
					}
		    	}  
	    
	    @Override
	    protected void onResume() {
	    	
	    	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Until the GoogleAnalyticLogged preference is set, every resume opens Startup_page on
            // top of this activity.
            if(preferences.getString("GoogleAnalyticLogged", null)==null){        	 
		       	Intent mainIntent = new Intent(this, Startup_page.class);
		   	  	startActivity(mainIntent);
            }          
	        super.onResume();
	    }
	    
	    @Override
	    protected void onPause() {
	    	System.gc();
	        super.onPause();
	    }
	    
	    @Override
		protected void onDestroy() {
			 try{
		    		// The empty catch absorbs any failure here, including a data source never
		    		// created because no sync ran in this instance.
		    		Eventsdatasource.close();
		    		Tagdatasource.close();
			    }catch (Exception e){}
			super.onDestroy();
		}
	    

	  
}
