/*
 * Atom feed of album entries.
 */
package garteto.picasa;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.util.Key;

import java.io.IOException;
import java.util.List;

/**
 * Picasa web album feed in XML.
 *
 */
public class AlbumFeed extends Feed {

  @Key("entry")
  public List<AlbumEntry> entries;



  /**
   * Sets the URL's kind to album before fetching, which also changes the PicasaUrl the caller
   * passed in.
   */
  public static AlbumFeed fetchAlbums(HttpTransport transport, PicasaUrl url) throws IOException {
    url.kind = "album";
    return (AlbumFeed) Feed.fetchFeed(transport, url, AlbumFeed.class);
  }
}
