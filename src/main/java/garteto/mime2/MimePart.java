/*
 * Concrete Entity with no added behaviour; MultiPart stores its parts as this type.
 */
package garteto.mime2;

public class MimePart extends Entity {
}
