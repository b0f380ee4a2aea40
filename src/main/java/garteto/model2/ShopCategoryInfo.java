/*
 * Copies one shop item object into final fields in the constructor, and afterwards only getters
 * read them. A missing text key becomes null and a missing price becomes 0. hasPrice and
 * hasSecondaryPrice decide from those numbers whether a price applies.
 */
package garteto.model2;

import org.json.JSONObject;

/**
 * A shop item of the app ("app_shop_items"): a package of content with its prices and the URLs its
 * images and package are loaded from.
 */
public class ShopCategoryInfo {
    private final String id;
    private final String name;
    private final String title;
    private final String description;
    private final String baseUrl;
    private final String basePath;
    private final String imageName;
    private final String shopItemId;
    /**
     * jsonData and propsJson are kept as raw text and are never parsed here.
     */
    private final String jsonData;
    private final String propsJson;
    private final String createAt;
    /** 0 when the item has no price of that kind. */
    private final int price;
    private final int secondaryPrice;

    /**
     * Every field is read once at this point. The object keeps no reference to json, so later
     * changes to json do not reach it.
     */
    public ShopCategoryInfo(JSONObject json) {
        // optString turns a value of another type into text, so a numeric id 42 becomes "42". A
        // key that is present but holds JSON null gives the text "null" rather than null.
        id = json.optString("id", null);
        name = json.optString("name", null);
        title = json.optString("title", null);
        description = json.optString("description", null);
        baseUrl = json.optString("base_url", null);
        basePath = json.optString("base_path", null);
        imageName = json.optString("image_name", null);
        shopItemId = json.optString("shop_item_id", null);
        jsonData = json.optString("json_data", null);
        propsJson = json.optString("props_json", null);
        createAt = json.optString("create_at", null);
        // optInt also converts numeric text, so "15" becomes 15. It falls back to 0 when the key
        // is missing or the value is not a number.
        price = json.optInt("price", 0);
        secondaryPrice = json.optInt("secondary_price", 0);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBasePath() {
        return basePath;
    }

    public String getImageName() {
        return imageName;
    }

    public String getShopItemId() {
        return shopItemId;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getPropsJson() {
        return propsJson;
    }

    public String getCreateAt() {
        return createAt;
    }

    /**
     * Any value of 0 or below counts as no price. For example, a price of -1 gives false.
     */
    public boolean hasPrice() {
        return price > 0;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Uses the same rule as hasPrice, applied to secondary_price.
     */
    public boolean hasSecondaryPrice() {
        return secondaryPrice > 0;
    }

    public int getSecondaryPrice() {
        return secondaryPrice;
    }
}
