/*
 * Holds the url attribute of a media thumbnail element.
 */
package garteto.picasa;

import com.google.api.client.util.Key;

public class Thumbnail {

  @Key("@url")
  public String url;
}
