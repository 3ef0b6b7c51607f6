/*
 * Holds one event's data in plain fields with getters and setters and no logic. The list adapter
 * and Event_view read these fields, and toString supplies the title as the default ArrayAdapter
 * text.
 */
package dk.evreria.evreria;

import java.util.Date;

public class Event_row {
	
	// Intern sql id
	private long internalid;
	
	// Events id
	private long id;
	
	private long tagid;
    private String author;
    private String eventdescription;
    /**
     * The list looks up the file name of introimage under the introimage folder, and the detail
     * view passes fulltextimage to StorageUtils.GetImage together with the folder name
     * fulltextimage.
     */
    private String featuredimage;
    private String fulltextimage;
    private String introimage;
    private String introtext;
    /**
     * Coordinates are kept as text rather than numbers, so any parsing happens where they are
     * used.
     */
    private String latitude;
    private String locationname;
    private String longitude;
    private String pressreleaseurl;
    /**
     * Prices are text as well; the detail view shows priceall with " kr." appended.
     */
    private String priceadults;
    private String priceall;
    private String pricechildren;
    private String priceseniors;
    private String readmoretext;
    private String readmoreurl;
    /**
     * Both the list and the detail view call toUpperCase on this, so it must be set before an
     * event is shown.
     */
    private String title;
    private boolean featured;
    /**
     * Start and end are always passed together to StorageUtils.RanderugenDate, which builds the
     * displayed date text.
     */
    private Date eventend;
    private Date eventstart;
    
    
    
	/**
	 * This event id, not internalid, is what the views turn into a string for favourites, intent
	 * extras and the shared link.
	 */
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	} 
	
	public long getinternalid() {
		return internalid;
	}
	public void setinternalid(long internalid) {
		this.internalid = internalid;
	} 
	
	public long gettagid() {
		return tagid;
	}
	public void settagid(long tagid) {
		this.tagid = tagid;
	} 
	
	public String getauthor() {
		return author;
	 }
   public void setauthor(String author) {
       this.author = author;
	 }
   
   public String geteventdescription() {
		return eventdescription;
	 }
  public void seteventdescription(String eventdescription) {
      this.eventdescription = eventdescription;
  }
 
  
  public String getfeaturedimage() {
		return featuredimage;
	 }
 public void setfeaturedimage(String featuredimage) {
     this.featuredimage = featuredimage;
 }
 
 public String getfulltextimage() 
 {
		return fulltextimage;
  }
 
 public void setfulltextimage(String fulltextimage) {
     this.fulltextimage = fulltextimage;
 }
  
 public String getintroimage() {
		return introimage;
  }
public void setintroimage(String introimage) {
    this.introimage = introimage;
} 
public String getintrotext() {
	return introtext;
 }
public void setintrotext(String introtext) {
   this.introtext = introtext;
}  


public String getlatitude()
{
	return latitude;
}
public void setlatitude(String latitude) {
  this.latitude = latitude;
}  

public String getlocationname() {
	return locationname;
 }
public void setlocationname(String locationname) {
  this.locationname = locationname;
}  

public String getlongitude() {
	return longitude;
}
public void setlongitude(String longitude) {
 this.longitude = longitude;
}  

public String getpressreleaseurl() {
	return pressreleaseurl;
}
public void setpressreleaseurl(String pressreleaseurl) {
 this.pressreleaseurl = pressreleaseurl;
}  

public String getpriceadults() {
	return priceadults;
}
public void setpriceadults(String priceadults) {
 this.priceadults = priceadults;
}  


public String getpriceall() {
	return priceall;
}
public void setpriceall(String priceall) {
 this.priceall = priceall;
}  


public String getpricechildren() {
	return pricechildren;
}
public void setpricechildren(String pricechildren) {
 this.pricechildren = pricechildren;
}  

public String getpriceseniors() {
	return priceseniors;
}
public void setpriceseniors(String priceseniors) {
 this.priceseniors = priceseniors;
}  

public String getreadmoretext() {
	return readmoretext;
}
public void setreadmoretext(String readmoretext) {
 this.readmoretext = readmoretext;
}  

public String getreadmoreurl() {
	return readmoreurl;
}
public void setreadmoreurl(String readmoreurl) {
 this.readmoreurl = readmoreurl;
}  

public String gettitle() {
	return title;
}
public void settitle(String title) {
 this.title = title;
}  

 public boolean getfeatured()
	{
		return featured;
	}
	public void setfeatured(boolean featured) {
	  this.featured = featured;
	}  
	
	public Date geteventend() {
		return eventend;
		}
		public void seteventend(Date eventEnd)
		{
			this.eventend = eventEnd;
		}  
		
		public Date geteventstart() {
			return eventstart;
			}
			public void seteventstart(Date eventstart) {
				this.eventstart = eventstart;
			}  
    
    // Will be used by the ArrayAdapter in the ListView
    
    @Override
    public String toString() {
        // Returns null when no title has been set.
        return title;
        
    }
    
}
