/*
 * Contract for objects that render themselves as JSON text; JsonEncoder checks it before Map and
 * List.
 */
package garteto.json;

public interface JsonSerializable {

    public String toJson();

}
