/*
 * Image file types, named by their usual lower-case file extension.
 */
package garteto.model2;

public enum ImageFormat {
    jpg,
    png
}
