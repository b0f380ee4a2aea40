/*
 * Atom feed of photo entries.
 */
package garteto.picasa;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.util.Key;

import java.io.IOException;
import java.util.List;

public class PhotoFeed extends Feed {

  @Key("entry")
  public List<PhotoEntry> entries;



  public static PhotoFeed fetchPhotos(HttpTransport transport, PicasaUrl url) throws IOException {
    // Sets kind to photo on the passed URL before fetching, which changes that object for the
    // caller.
    url.kind = "photo";
    return (PhotoFeed) Feed.fetchFeed(transport, url, PhotoFeed.class);
  }
}
