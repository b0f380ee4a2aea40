/*
 * Holds the text value of an Atom title element.
 */
package garteto.picasa;

import com.google.api.client.util.Key;

/**
 * Atom title.
 *
 */
public class Title {

  @Key("text()")
  public String value;

}
