/*
 * Pairs a media item's content element with its thumbnail.
 */
package garteto.picasa;

import com.google.api.client.util.Key;

/**
 * Media Group
 * 
 */
public class MediaGroup {

	@Key("media:content")
	public MediaContent content;

	@Key("media:thumbnail")
	public Thumbnail thumbnail;
}
