/*
 * Reads one purchase record from a JSON object: transaction id, buyer and app ids, item type,
 * count, price, currency type, device, creation time, a properties string, a base URL and a name.
 * Each key is copied only when present, so missing keys keep their defaults. These are zero for
 * numbers, null for text and dates, and 1 for currency type. Only the item type, props string,
 * base URL and name have getters, and getItemId returns the item type.
 */
package garteto.model2;

import garteto.util.DateFormats;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase
{
    private String txId                     = null;
    private int userId                      = 0;
    private int appId                       = 0;
    private String itemType                 = null;
    private int count                       = 0;
    private int price                       = 0;
    /**
     * Stays 1 when the JSON has no currency_type key.
     */
    private int currencyType                = 1;
    private String  deviceId                = null;
    private java.util.Date  createAt        = null;
    private String  propsJson               = null;
    private String baseUrl                  = null;
    private String name                     = null;
    
    
    public Purchase(JSONObject json) throws java.text.ParseException, JSONException {
        fromJson(json);
    }
    
    public void fromJson(JSONObject json) throws java.text.ParseException, JSONException {
        if (json.has("tx_id"))              txId                   = json.getString("tx_id");
        if (json.has("user_id"))            userId                 = json.getInt("user_id");
        if (json.has("app_id"))             appId                  = json.getInt("app_id");
        if (json.has("item_type"))          itemType               = json.getString("item_type");
        if (json.has("count"))              count                  = json.getInt("count");
        if (json.has("price"))              price                  = json.getInt("price");
        if (json.has("currency_type"))      currencyType           = json.getInt("currency_type");
        if (json.has("device_id"))          deviceId               = json.getString("device_id");
        // Parsed with the shared DateFormats.DATE_FORMAT. A string in another format throws
        // ParseException out of fromJson, after the fields above have already been set.
        if (json.has("create_at"))          createAt               = DateFormats.DATE_FORMAT.parse(json.getString("create_at"));
        // Kept as the raw string; it is not parsed into a JSONObject here.
        if (json.has("props_json"))         propsJson              = json.getString("props_json");
        if (json.has("base_url"))           baseUrl                = json.getString("base_url");
        if (json.has("name"))               name                   = json.getString("name");
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemId() {
        return getItemType();
    }

    public String getPropsJson() {
        return propsJson;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getName() {
        return name;
    }
}
