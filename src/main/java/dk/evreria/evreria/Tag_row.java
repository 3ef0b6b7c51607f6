package dk.evreria.evreria;

/**
 * One category (tag) record. Its id names the category's drawable, "tag" plus the id.
 */
public class Tag_row {

	private long id;
	private String title;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}

	public String gettitle() {
		return title;
	}
	public void settitle(String title) {
		this.title = title;
	}
}
