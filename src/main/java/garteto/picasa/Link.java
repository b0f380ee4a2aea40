package garteto.picasa;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Atom link.
 *
 */
public class Link {

  /**
   * Find the link given a list of links and the rel value to find.
   *
   * @param links list of links
   * @param rel rel value to find
   * @return value of the href key for that rel or {@code null} for none
   */
  public static String findLink(List<Link> links, String rel) {
    if (links != null) {
      // The first link with a matching rel wins. rel must not be null, while a link whose own rel
      // is null simply never matches.
      for (Link link : links) {
        if (rel.equals(link.rel)) {
          return link.href;
        }
      }
    }
    return null;
  }

  @Key("@rel")
  public String rel;

  @Key("@href")
  public String href;

}
