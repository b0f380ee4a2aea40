/*
 * Atom category with scheme and term attributes. create appends the item name, such as album or
 * photo, to a fixed term prefix.
 */
package garteto.picasa;

import com.google.api.client.util.Key;

public class Category {

  @Key("@scheme")
  public String scheme;

  @Key("@term")
  public String term;



  public static Category create(String itemName) {
    Category result = new Category();
    result.scheme = "http://schemas.google.com/g/2005#kind";
    result.term = "http://schemas.google.com/photos/2007#" + itemName;
    return result;
  }
}
