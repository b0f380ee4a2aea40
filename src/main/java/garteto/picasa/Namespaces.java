package garteto.picasa;

import com.google.api.client.xml.XmlNamespaceDictionary;

/**
 * XML namespaces of the Picasa Web Albums Atom feeds, by the prefixes the @Key names use
 * (no prefix for Atom itself, gphoto:, media:).
 */
public class Namespaces {

  public static final XmlNamespaceDictionary dictionary = new XmlNamespaceDictionary();

  static {
    dictionary.addNamespace("", "http://www.w3.org/2005/Atom");
    dictionary.addNamespace("atom", "http://www.w3.org/2005/Atom");
    dictionary.addNamespace("gd", "http://schemas.google.com/g/2005");
    dictionary.addNamespace("gphoto", "http://schemas.google.com/photos/2007");
    dictionary.addNamespace("media", "http://search.yahoo.com/mrss/");
    dictionary.addNamespace("openSearch", "http://a9.com/-/spec/opensearch/1.1/");
    dictionary.addNamespace("xml", "http://www.w3.org/XML/1998/namespace");
  }
}
