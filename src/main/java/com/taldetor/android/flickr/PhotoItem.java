/*
 * Holds one photo's id, title and three image URLs, as filled in by the photoset loader. Every
 * field starts null, and only the URL fields can be read back.
 */
package com.taldetor.android.flickr;

public class PhotoItem {
	
	private String id = null;
	private String smallUrl = null;
	private String largeUrl = null;
	private String thumbnailUrl = null;
	public void setId(String id) {
		this.id = id;
	}
	public String getSmallUrl() {
		return smallUrl;
	}
	public void setSmallUrl(String smallUrl) {
		this.smallUrl = smallUrl;
	}
	public String getLargeUrl() {
		return largeUrl;
	}
	public void setLargeUrl(String largeUrl) {
		this.largeUrl = largeUrl;
	}
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
	private String title = null;
	
	
	public void setTitle(String title) {
		this.title = title;
	}
	
}
