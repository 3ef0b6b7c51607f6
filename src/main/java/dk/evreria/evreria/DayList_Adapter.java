/*
 * Binds a list of dd/MM/yyyy date strings to drawer rows that show the weekday and the day and
 * month. It also keeps a comma-separated set of row positions in the default SharedPreferences
 * under SelectedDates. getView reads that set to show or clear each row's check image, and it
 * records past dates in the set. A row click toggles its position through updatebuttons and then
 * redraws the list.
 */
package dk.evreria.evreria;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DayList_Adapter extends ArrayAdapter<String>  {
	private LayoutInflater mInflater;
	/**
	 * Static, so every adapter instance shares the list given to the latest constructor; getCount,
	 * getItem and getView all read it.
	 */
	private static ArrayList<String> Daylist;
	private Context maincontext;
	String[] sections;
	
	public DayList_Adapter(Context context, ArrayList<String> items) {
        super(context, R.layout.drawer_list_item, items);
        Daylist = items;
        maincontext = context;
        mInflater = LayoutInflater.from(context);
	}   
	 
	 public int getPositionForSection( int section ) {
		 return section;
	 }

	 public int getSectionForPosition( int position ) {    
		 return 1;
	 }

	 public Object[] getSections() {
		 return sections;
	}
	 @Override
	 public int getCount() {
		 return Daylist.size();    
	 }  
	 
	 @Override
	 public String getItem(int position) {
	    return Daylist.get(position);  
	 }   
	 
	 @Override    
	 public long getItemId(int position) {
		 return position;
	 } 
	 
	 @Override    
	 public View getView(int position, View convertView, ViewGroup parent) {
		 final ViewHolder holder;
		 if (convertView == null) {
			    convertView = mInflater.inflate(R.layout.drawer_list_item, null);
			    holder = new ViewHolder();
			    holder.ImgSelected = (ImageView) convertView.findViewById(R.id.ImgSelected);
			    holder.txtDay = (TextView) convertView.findViewById(R.id.txtDay);
			    holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
			    convertView.setTag(holder);
		} else {
		    holder = (ViewHolder) convertView.getTag();
		}
		    
		SimpleDateFormat sdf = new SimpleDateFormat ("dd/MM/yyyy");
		SimpleDateFormat theday = new SimpleDateFormat ("EEE");
		SimpleDateFormat MyCustomDate = new SimpleDateFormat ("dd.MMMM");
		String mydatestring = Daylist.get(position);
		// Index 8, the ninth entry, is taken as the last date of the range, so the list needs at
		// least nine items.
		String LastdateString = Daylist.get(8);
		Date mydate = null;
		Date LastDate = null;
		try {
			mydate = sdf.parse(mydatestring);
			LastDate = sdf.parse(LastdateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// While the last date is today or later, current and future rows get a click listener and
		// coloured text, and past rows are greyed and recorded through Disablebuttons. Once even
		// the last date has passed, every row stays clickable.
		if(!StorageUtils.DateBeforeToday(LastDate)){
			if(!StorageUtils.DateBeforeToday(mydate)){
				convertView.setClickable(true);
				convertView.setOnClickListener(new OnItemClickListener(position));
				holder.txtDay.setTextColor(Color.parseColor("#ff7b7b"));
				holder.txtDate.setTextColor(Color.parseColor("#ffffff"));
			}else{
				Disablebuttons(position);
				convertView.setClickable(false);
				holder.txtDay.setTextColor(Color.parseColor("#636466"));
				holder.txtDate.setTextColor(Color.parseColor("#636466"));
			}
		}else{
			convertView.setClickable(true);
			convertView.setOnClickListener(new OnItemClickListener(position));
		}
		
		holder.txtDay.setText(theday.format(mydate).toUpperCase());
		holder.txtDate.setText(MyCustomDate.format(mydate).toUpperCase());
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(maincontext.getApplicationContext());
		String[] separated = preferences.getString("SelectedDates", "").split(",");
		// The check shows by default and is cleared when the position is stored, so with "1,3,"
		// stored, rows 1 and 3 have no check.
		holder.ImgSelected.setImageResource(R.drawable.check);
		for(String str : separated){
			if(str.equalsIgnoreCase(position + "")){
				holder.ImgSelected.setImageBitmap(null);
				break;
			}
		}
		   return convertView;
	}
	 
	private class OnItemClickListener  implements View.OnClickListener{           
        private int mPosition;
        
        OnItemClickListener(int position){
             mPosition = position;
        }

        @Override
        public void onClick(View view) { 
        	// This is an exact class comparison, so clicks do nothing unless the context is a
        	// MainActivity itself.
        	if(maincontext.getClass() == MainActivity.class){
	        	updatebuttons(mPosition);
	       	 	notifyDataSetChanged();
        	}
        }
		
    }

	/**
	 * Rebuilds the stored list without mPosition and appends it only if it was absent, so each
	 * click toggles it. For example, "1,3," becomes "1," after a click on row 3 and "1,3,2," after
	 * a click on row 2. An empty stored value splits to one empty entry, so a first click on row 2
	 * gives ",2,".
	 */
	private void updatebuttons(int mPosition){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(maincontext.getApplicationContext());
		String[] separated = preferences.getString("SelectedDates", "").split(",");
		String list = "";
		boolean foundfav = false;
		for(String str : separated){
			if(str.equalsIgnoreCase(mPosition + "")){
				foundfav = true;
			}else{
				list += str + ",";
			}
		}
		if (!foundfav){
           	list += mPosition+ ",";
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString("SelectedDates", list);
			edit.commit();
		}else{
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString("SelectedDates", list);
			edit.commit();
		}
	} 
	
	/**
	 * Stores a past position only if it is absent, then casts the context to MainActivity to call
	 * selectItem(0), so that cast must hold whenever past dates are bound. A position that is
	 * already stored causes no write and no call.
	 */
	private void Disablebuttons(int mPosition){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(maincontext.getApplicationContext());
		String[] separated = preferences.getString("SelectedDates", "").split(",");
		String list = "";
		boolean foundfav = false;
		for(String str : separated){
			if(str.equalsIgnoreCase(mPosition + "")){
				foundfav = true;
			}else{
				list += str + ",";
			}
		}
		if (!foundfav){
           	list += mPosition+ ",";
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString("SelectedDates", list);
			edit.commit();
			MainActivity MyMainactivity = (MainActivity) maincontext;
			MyMainactivity.selectItem(0);
		}
	} 
	
	static class ViewHolder {
		ImageView ImgSelected;
		TextView txtDay;
		TextView txtDate;
	}
	
	
}
