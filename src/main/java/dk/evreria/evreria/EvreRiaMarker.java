package dk.evreria.evreria;

/**
 * One map marker: the event id, its title and date/place labels, the icon name ("maps" plus the
 * tag id) and its position.
 */
public class EvreRiaMarker {

	private String mID;
	private String mLabel;
	private String mSubLabel;
	private String mIcon;
	private Double mLatitude;
	private Double mLongitude;

	public EvreRiaMarker(String id, String label, String subLabel, String icon, Double latitude, Double longitude) {
		this.mID = id;
		this.mLabel = label;
		this.mSubLabel = subLabel;
		this.mIcon = icon;
		this.mLatitude = latitude;
		this.mLongitude = longitude;
	}

	public String getmID() {
		return mID;
	}

	public String getmLabel() {
		return mLabel;
	}

	public String getmSubLabel() {
		return mSubLabel;
	}

	public String getmIcon() {
		return mIcon;
	}

	public Double getmLatitude() {
		return mLatitude;
	}

	public Double getmLongitude() {
		return mLongitude;
	}
}
