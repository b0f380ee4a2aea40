/*
 * Atom entry for an album, mapped to and from XML by the @Key annotations of the Google API
 * client. insertAlbum posts an album to a feed URL through Entry.insertEntry and returns the
 * parsed server reply as a new AlbumEntry.
 */
package garteto.picasa;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.util.Key;

import java.io.IOException;

/**
 * Picasa album entry.
 *
 */
public class AlbumEntry extends Entry {

  @Key
  public Category category = Category.create("album");

  @Key("gphoto:access")
  public String access;

  @Key("media:group")
  public MediaGroup media;

  @Key("gphoto:id")
  public String id;



  @Override
  public AlbumEntry clone() {
    return (AlbumEntry) super.clone();
  }



  public static AlbumEntry insertAlbum(
      HttpTransport transport, AlbumEntry album, String albumFeedUrl) throws IOException {
    return (AlbumEntry) Entry.insertEntry(transport, album, albumFeedUrl);
  }
}
