/*
 * URL for the photo data service, whose kind field is sent as a query parameter.
 */
package garteto.picasa;

import com.google.api.client.googleapis.GoogleUrl;
import com.google.api.client.util.Key;

/**
 * Picasa URL builder.
 *
 */
public class PicasaUrl extends GoogleUrl {

  @Key
  public String kind;



  public PicasaUrl(String encodedUrl) {
    super(encodedUrl);
  }



  /**
   * Prefixes the path with the fixed data base URL, so a path with a leading slash yields a double
   * slash.
   */
  public static PicasaUrl forPath(String path) {
    return new PicasaUrl("https://picasaweb.google.com/data/" + path);
  }
}
