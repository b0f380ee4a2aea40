/*
 * Carries a place description as six strings and converts it to and from JSON using snake_case
 * keys such as country_code. Coordinates are kept as text, not parsed to numbers. The JSON
 * constructor fills every field, while toJson writes only fields that are not null. A round trip
 * can therefore turn absent keys into empty strings.
 */
package garteto.model2;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoLocation {
    private String                  country         = null;
    private String                  countryCode     = null;
    private String                  city            = null;
    private String                  place           = null;
    private String                  longitude       = null;
    private String                  latitude        = null;
    
    
    public GeoLocation() {
    }

    /**
     * optString returns an empty string, not null, for a missing key. An instance built here has
     * no null fields unless a setter later sets one.
     */
    public GeoLocation(JSONObject json) throws JSONException {
        this.country = json.optString("country");
        this.countryCode = json.optString("country_code");
        this.city = json.optString("city");
        this.place = json.optString("place");
        this.longitude = json.optString("longitude");
        this.latitude = json.optString("latitude");
    }

    /**
     * Null fields are left out instead of being written as JSON null, and empty strings are
     * written as they are. For example, a location from the no-argument constructor with only
     * setCity("Lyon") yields {"city":"Lyon"}.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject location = new JSONObject();
        if (getCountry() != null)
            location.put("country", getCountry());
        if (getCountryCode() != null)
            location.put("country_code", getCountryCode());
        if (getCity() != null)
            location.put("city", getCity());
        if (getPlace() != null)
            location.put("place", getPlace());
        if (getLongitude() != null)
            location.put("longitude", getLongitude());
        if (getLatitude() != null)
            location.put("latitude", getLatitude());
        return location;
    }
    
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
    
    public String getCountryCode() {
        return countryCode;
    } 
}
