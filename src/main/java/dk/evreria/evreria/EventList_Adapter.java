/*
 * Binds a list of Event_row objects to list rows, each showing an intro image, a date range, an
 * upper-cased title, intro text and a favourite button. getView reuses rows through a ViewHolder
 * kept in the row's tag. On every bind it writes the event id into the favourite button's tag and
 * the intro image path into the image view's tag. The click listener and the background LoadImage
 * task read those tags back, so they act on whatever row a recycled view now shows. Favourite taps
 * store the id through StorageUtils and redraw the list, and row taps open Event_view with the id
 * and tabindex.
 */
package dk.evreria.evreria;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class EventList_Adapter extends ArrayAdapter<Event_row>  {
	
	private LayoutInflater mInflater;
	/**
	 * The list passed to this adapter's constructor.
	 */
	private ArrayList<Event_row> Eventlist;
	private Context maincontext;
	/**
	 * Passed as the TabIndex extra when a row opens Event_view; the owner sets it after
	 * construction, and it stays null if it never does.
	 */
	public String tabindex;
	
	public EventList_Adapter(Context context, ArrayList<Event_row> Eventlist_new) 
	{
		// The layout id given to the superclass is not used for rows, because the overriding
		// getView inflates event_list_item itself.
		super(context, R.layout.activity_event_list , Eventlist_new);
		this.Eventlist = Eventlist_new;
		maincontext = context;
	    mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     
	    
	}
	
	public int getPositionForSection(int section) {
        return section;
    }
	
	public int getSectionForPosition(int position) {
        return 1;
    }
	
	String[] sections;
    public Object[] getSections() {
        return sections;
    }

	
	/**
	 * Count and items come straight from the list field, so changes to that list show once
	 * notifyDataSetChanged is called.
	 */
	@Override
	public int getCount() {
	    return Eventlist.size();
	}

	@Override
	public Event_row getItem(int position) {
		return Eventlist.get(position);
	}

	@Override
	public long getItemId(int position) {
	    return position;
	}
	
	@Override
	 public View getView(int position, View convertView, ViewGroup parent) 
	 {
		
		ViewHolder holder;
	    // Listeners are attached only when a row is first inflated, not on reuse, so the position
	    // they hold is the one from inflation; that is why the click handler takes the event id
	    // from the button's tag.
	    if(convertView == null){
	        convertView = mInflater.inflate(R.layout.event_list_item, null);
	        holder = new ViewHolder();
	        
	        holder.imgEvent = (ImageView)convertView.findViewById(R.id.imgEvent);
			holder.txtdate1 = (TextView)convertView.findViewById(R.id.txtdate1);
			holder.txtTitle = (TextView)convertView.findViewById(R.id.txtTitle);
			holder.txtDesciption = (TextView)convertView.findViewById(R.id.txtDesciption);
			holder.FavButton = (ImageButton)convertView.findViewById(R.id.FavButton);
			
	        
	        convertView.setTag(holder);
	        
	        convertView.setClickable(true);
            convertView.setOnClickListener(new OnItemClickListener(position));
            holder.FavButton.setOnClickListener(new OnItemClickListener(position));
            
	    } else{
	        holder = (ViewHolder) convertView.getTag();
	    }
	    convertView.setBackgroundColor (Color.TRANSPARENT);
	    
		
	    // The tag is rewritten on every bind, so a recycled button always carries the id of the
	    // row it now shows; the click listener depends on this.
	    holder.FavButton.setTag(""+Eventlist.get(position).getId());
	    
	    if(StorageUtils.Favorite(""+Eventlist.get(position).getId(), maincontext))
	    {
	    	 holder.FavButton.setImageResource(R.drawable.favorit_on);
	    }
	    else
	    {
	    	 holder.FavButton.setImageResource(R.drawable.favorit_off);
	    }
	    
	    
	    // The path must be in the tag before LoadImage is built, because its constructor reads the
	    // path from there; a new load starts on every bind.
	    holder.imgEvent.setTag(Eventlist.get(position).getintroimage());
	    new LoadImage(holder.imgEvent).execute();
	    holder.txtdate1.setText(StorageUtils.RanderugenDate(Eventlist.get(position).geteventstart() ,  Eventlist.get(position).geteventend() ));
	    holder.txtTitle.setText(Eventlist.get(position).gettitle().toUpperCase());
		holder.txtDesciption.setText(Eventlist.get(position).getintrotext());
	    
	    return convertView;
	}
	 
	 static class ViewHolder {
			ImageView imgEvent;
			TextView txtdate1;
			TextView txtTitle;
			TextView txtDesciption;
			ImageButton FavButton;
		}
	 
	 private class OnItemClickListener  implements View.OnClickListener {         
         private int mPosition;

         OnItemClickListener(int position){
             mPosition = position;
         }
  
         @Override
         public void onClick(View view) {
        	 
        	 // A heart tap stores the id and calls notifyDataSetChanged, which rebinds the rows so
        	 // getView redraws each icon from the stored favourite state.
        	 if(view.getId()==R.id.FavButton)
        	 {
        		 ImageButton mybutton = (ImageButton)view;
                 
        		StorageUtils.FavoriteADD(""+mybutton.getTag(), maincontext);
        		notifyDataSetChanged();
        		
        	 } else {
        	    // Any other tap comes from the row root, which is cast to RelativeLayout; that
        	    // row's own favourite button supplies the event id.
        	    RelativeLayout vw =  (RelativeLayout) view;
        	    
        	    ImageButton mybutton = (ImageButton)vw.findViewById(R.id.FavButton);
                 
        		Intent i = new Intent(maincontext, Event_view.class);
        		
        		// NEW_TASK lets a non-Activity context start the activity; REORDER_TO_FRONT brings
        		// an existing Event_view forward instead of stacking another one.
        		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        	    i.putExtra("EventID", ""+mybutton.getTag());
         	    i.putExtra("TabIndex", tabindex);
        	    maincontext.startActivity(i);
        	 
        	 }
           
         }
	 }
	 
	 
	 
	 /**
	  * Loads an intro image off the main thread and sets it only if the image view still holds the
	  * path captured when the task was created.
	  */
	 class LoadImage extends AsyncTask<Object, Void, Bitmap> {
		 
	        private ImageView imv;
	        private String path;
	 
	        public LoadImage(ImageView imv) {
	            this.imv = imv;
	            this.path = imv.getTag().toString();
	        }
	 
	        @Override
	        protected Bitmap doInBackground(Object... params) {
	            Bitmap bitmap = null;
	         
	            // Only the file name of the stored path is kept. For the path events/2/pic.jpg,
	            // the file read is FILE_ROOT + introimage/pic.jpg, and a missing file gives a null
	            // bitmap.
	            File f=new File(StorageUtils.FILE_ROOT+path);
	            String OnlyFilename = f.getName();
	            
	            File file=new File(StorageUtils.FILE_ROOT + "introimage" + "/" + OnlyFilename);
	        	
	        	if(file.exists())
	            {
	            	bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
	            }
	        	
	            return bitmap;
	        }
	 
	        @Override
	        protected void onPostExecute(Bitmap result) {
	            // While decoding ran, the recycled view may have been rebound to another row;
	            // comparing its current tag with the saved path drops stale results. A null result
	            // clears the image.
	            if(imv.getTag().toString().equals(path)) {
	                /* Only set the image if the view still shows the same row */
	            	if(result!=null && imv!=null)
	            	{
	                imv.setImageBitmap(result);
	            	} else {
	            		imv.setImageBitmap(null);
	            	}
	            }
	        }
	    }
	 
    
}
