/*
 * Base Atom entry with links, id and title mapped by @Key. Subclasses reuse insertEntry to post
 * themselves and getFeedLink to find their feed URL.
 */
package garteto.picasa;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.util.DataUtil;
import com.google.api.client.util.Key;
import com.google.api.client.xml.atom.AtomContent;

import java.io.IOException;
import java.util.List;

public class Entry implements Cloneable {

  @Key("link")
  public List<Link> links;

  @Key
  public String id;

  @Key
  public String title;



  @Override
  protected Entry clone() {
    return DataUtil.clone(this);
  }

  static Entry insertEntry(HttpTransport transport, Entry entry, String feedUrl)
      throws IOException {
    HttpRequest request = transport.buildPostRequest();
    request.setUrl(feedUrl);
    AtomContent content = new AtomContent();
    content.namespaceDictionary = Namespaces.dictionary;
    content.entry = entry;
    request.content = content;
    // The reply is parsed as the runtime class of the entry passed in, so posting an AlbumEntry
    // yields an AlbumEntry.
    return (Entry) request.execute().parseAs(entry.getClass());
  }


  public String getFeedLink() {
    return Link.findLink(links, "http://schemas.google.com/g/2005#feed");
  }

}
