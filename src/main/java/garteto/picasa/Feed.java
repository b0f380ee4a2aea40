/*
 * Base Atom feed with a title and links. fetchFeed sends a GET for a PicasaUrl and parses the
 * reply as the requested subclass.
 */
package garteto.picasa;

import com.google.api.client.googleapis.xml.atom.GData;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.util.Key;

import java.io.IOException;
import java.util.List;

public class Feed {

  @Key
  public Title title;

  @Key("link")
  public List<Link> links;



  public String getPostLink() {
    return Link.findLink(links, "http://schemas.google.com/g/2005#post");
  }


  /**
   * Returns null when the feed has no link with rel next.
   */
  public String getNextLink() {
    return Link.findLink(links, "next");
  }

  static Feed fetchFeed(HttpTransport transport, PicasaUrl url,
      Class<? extends Feed> feedClass) throws IOException {
    // Asks the server for only the fields the feed class maps. This changes the caller's url
    // object.
    url.fields = GData.getFieldsFor(feedClass);
    HttpRequest request = transport.buildGetRequest();
    request.url = url;
    HttpResponse response = request.execute();
    return (Feed) response.parseAs(feedClass);
  }
}
