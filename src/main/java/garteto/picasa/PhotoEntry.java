/*
 * Atom entry for a photo. uploadPhoto streams an image from a URL into an album feed and returns
 * the server's parsed PhotoEntry. Calls are serialized twice, because the method is static
 * synchronized on the class and also locks the transport. Every failure, including HTTP error
 * responses, ends in a null return rather than an exception.
 */
package garteto.picasa;

import com.google.api.client.googleapis.GoogleHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.util.Key;

import java.net.URL;

public class PhotoEntry extends Entry {

  @Key("media:group")
  public MediaGroup media;

  @Key("gphoto:id")
  public String id;

  @Key
  public Category category = Category.create("photo");



  public static synchronized PhotoEntry uploadPhoto(
      HttpTransport transport, String albumFeedUrl, URL photoUrl, String photoTitle) {
      synchronized (transport) {
    try {
      HttpRequest request = transport.buildPostRequest();
      request.setUrl(albumFeedUrl);
      GoogleHeaders headers = (GoogleHeaders) request.headers;
      headers.setSlugFromFileName(photoTitle);
      InputStreamContent content = new InputStreamContent();
      // The stream is opened here and closed in this method only if execute throws.
      content.inputStream = photoUrl.openStream();
      // always sent as JPEG
      content.type = "image/jpeg";
      request.content = content;
      HttpResponse response;
      try {
        response = request.execute();
      } catch (Exception e) {
        content.inputStream.close();
        throw e;
      }
      return (PhotoEntry) response.parseAs(PhotoEntry.class);
    } catch (HttpResponseException e) {
    } catch (Exception e) {
      // Only errors other than HTTP responses are printed; an HttpResponseException returns null
      // without output.
      e.printStackTrace();
    }
    return null;
      }
  }
}
