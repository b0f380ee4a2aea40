/*
 * Wraps a JSON array as a list of Item objects, one per element and in order. Each parseItems call
 * appends to the list rather than replacing it.
 */
package garteto.model2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ItemList {
    private ArrayList items = new ArrayList();
    
    public ItemList() {
        
    }
    public ItemList(JSONArray json) throws JSONException {
        parseItems(json);
    }
    
    public void parseItems(JSONArray json) throws JSONException {
        for (int i=0; i < json.length(); i++)
            items.add(new Item(json.getJSONObject(i)));
    }
    
    /**
     * Returns the backing list itself, so changes made by callers alter this ItemList.
     */
    public List getItems() {
        return items;
    }
}
