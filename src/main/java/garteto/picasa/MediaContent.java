/*
 * Holds the url attribute of a media content element.
 */
package garteto.picasa;

import com.google.api.client.util.Key;

public class MediaContent {

  @Key("@url")
  public String url;
}
