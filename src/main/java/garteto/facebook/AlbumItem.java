package garteto.facebook;

/**
 * One Facebook album or photo of a list: id, name, link, cover picture, and for a photo its
 * thumbnail and full-size source.
 */
public class AlbumItem
{
	private String id;
	private String name;
	private String link;
	private String picture;
	private String pictureUrl;
	private String sourceUrl;

	public String getId() { return id; }
	public void setId(final String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(final String name) { this.name = name; }
	public String getLink() { return link; }
	public void setLink(final String link) { this.link = link; }
	public String getPicture() { return picture; }
	public void setPicture(final String picture) { this.picture = picture; }
	public String getPictureUrl() { return pictureUrl; }
	public void setPictureUrl(final String pictureUrl) { this.pictureUrl = pictureUrl; }
	public String getSourceUrl() { return sourceUrl; }
	public void setSourceUrl(final String sourceUrl) { this.sourceUrl = sourceUrl; }

	/** The full-size image of a photo. */
	public String getPath() { return sourceUrl; }
}
