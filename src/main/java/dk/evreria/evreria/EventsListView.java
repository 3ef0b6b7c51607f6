/*
 * Fragment that lists the events of the tag stored under "SelectedTab" (2 if unset), minus those
 * removed by the day indices under "SelectedDates", above a row of one image button per tag.
 * reloadData does all the work: it reads tags and events, filters, sets a new adapter and rebuilds
 * the buttons. A tag click writes that tag's id to "SelectedTab" and calls reloadData again, so
 * the preferences are the only state carried between reloads.
 */
package dk.evreria.evreria;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EventsListView extends Fragment
{

private EventsDataSource Eventsdatasource;

ArrayList<Event_row> EventsList = new ArrayList<Event_row>();
ArrayList<Event_row> FilteredEventsList = new ArrayList<Event_row>();

private Boolean boolloading = true;

private ListView EventList;
EventList_Adapter adapter = null; 

private TagDataSource Tagdatasource;
ArrayList<Tag_row> TagList = new ArrayList<Tag_row>();

public LinearLayout Filter_Linear_view_holder;
HorizontalScrollView Filter_view_holder;

private String[] FilterDates; 


@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState)
{

// The list and the button holder are found before reloadData, which uses both.
View rootView = inflater.inflate(R.layout.activity_event_list, container, false);

	EventList = (ListView) rootView.findViewById(R.id.EventListview);
	EventList.setEmptyView(rootView.findViewById(R.id.emptyElement));
	Filter_Linear_view_holder = (LinearLayout) rootView.findViewById(R.id.Filter_Linear_view_holder);
	
	reloadData();
	
		return rootView;
	}




	public void reloadData() {
			
	
		/*
		 * Hent Tag data
		 */
		
		Tagdatasource = new TagDataSource(getActivity());
		Tagdatasource.open();
		TagList = Tagdatasource.getAllTags();
		Tagdatasource.close();
		
		/*
		 * Hent Event data
		 */
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		
	
		/*
		 * Skaf mig event data
		 */
		Eventsdatasource = new EventsDataSource(getActivity());
		Eventsdatasource.open();
		
		// Det aktuelle navn er id'et på det tag supset
		EventsList = Eventsdatasource.getEvents(""+preferences.getInt("SelectedTab",2));
		// The shallow clone holds the same Event_row objects, so remove(MyRow) finds them; looping
		// over EventsList while removing from the copy avoids ConcurrentModificationException.
		FilteredEventsList =  (ArrayList<Event_row>) EventsList.clone();

		
		Eventsdatasource.close();
		
		/*
		 * Tidpunkter hvor eventet forekommer
		 */
		
		 FilterDates = 
		getResources().getStringArray(R.array.DayArray);
		
		
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		
		
		String myarray = preferences.getString("SelectedDates", "");
		// "SelectedDates" holds comma-separated indices into DayArray: "0,2" picks DayArray[0] and
		// DayArray[2], each parsed as dd/MM/yyyy. An empty preference splits into one empty
		// string, which is skipped.
		String[] separated = myarray.split(",");
		
		
		for (String MyArrayElement : separated) 
		{
			
		if (!MyArrayElement.equalsIgnoreCase(""))
			{	
				// A day that fails to parse is printed and skipped; the other days still apply.
				try {
					Date selectedDay = formatter.parse(FilterDates[Integer.parseInt(MyArrayElement)]);
				
					for (final Event_row MyRow : EventsList) 
					{
						
					// Events for which StorageUtils.DateCompare returns true against the chosen
					// day leave the shown list only; EventsList stays whole.
					if (StorageUtils.DateCompare(MyRow.geteventstart(),selectedDay) == true)
					{		
						 FilteredEventsList.remove(MyRow);
					
					}
					
					}  
				} catch (ParseException e) {e.printStackTrace();}
			}
		
		} 
		
		
		
		adapter = new EventList_Adapter(getActivity(), FilteredEventsList);
		adapter.tabindex="0";
		
		EventList.setAdapter(adapter);
		
		
		
		// Clearing first stops each reload from adding a second set of buttons.
		Filter_Linear_view_holder.removeAllViews();
		
		/*
		 * Lav Tag sektionen af event
		 */
		for (final Tag_row mytag : TagList) 
		{
			ImageButton TagButton = new ImageButton(getActivity());
			
			
			// Det aktuelle navn er id'et
			String imageid = "tag"+mytag.getId();
			
			// The drawable is found by "tag" plus the tag id, so tag 3 needs a drawable named
			// tag3.
			TagButton.setImageResource(getImageId(getActivity(), imageid));
			TagButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			
			if(preferences.getInt("SelectedTab",2) == mytag.getId())
			{
				TagButton.setBackgroundResource(R.drawable.menubar_selected);
			}else{
				 
				TagButton.setBackgroundResource(R.drawable.menubar_bg);
			}
			
			TagButton.setPadding(0, 0, 0, 0);
			// The view id carries the tag id, cut to int, so the click listener can read it back
			// from v.
			TagButton.setId((int) mytag.getId());
			TagButton.setLayoutParams(new android.view.ViewGroup.LayoutParams(212,android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		 
			
			Filter_Linear_view_holder.addView(TagButton);
			
			TagButton.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View v) {
					 
					 int id = v.getId();
					 
					 SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
				     SharedPreferences.Editor edit = preferences.edit();
				     edit.putInt("SelectedTab",id);
				     // commit stores the value before returning, so the reloadData below reads the
				     // new tab.
				     edit.commit();
				     
				     reloadData();
				 }}); 
			
		}
	
	}
	
	/**
	 * Resolves a drawable by name in this app's package; getIdentifier returns 0 when none has
	 * that name.
	 */
	public static int getImageId(Context ctx, String imageName) {
	    return ctx.getResources().getIdentifier (
	            "drawable/" + imageName, null, ctx.getPackageName());
	}
	
	
	private class FetchEventList extends AsyncTask<String, Void, Boolean> {
	    private ProgressDialog dialog = new ProgressDialog(getActivity(),R.style.MyTheme);

	    @Override
	    protected void onPreExecute() {
	    	dialog.setIndeterminate(true);
    		dialog.setCancelable(false);
    		dialog.setMessage("Loading...");
	    	dialog.show();
	    }
 
	    @Override
	    protected Boolean doInBackground(String... args) {
	    	
	    	reloadData();
	    	
	    	return true;
	    }
 
	    @Override
	    protected void onPostExecute(Boolean success) {
	    	if (dialog.isShowing()) {
	            dialog.dismiss();
	        }
	    	
	    	boolloading = false;
	    }
	}
	
	
	
}
