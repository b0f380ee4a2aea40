package garteto.model2;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device record sent with the session request. The id is the platform's device id or, where
 * the platform gives none, one created once and kept in the "taldetor" preferences.
 */
public class DeviceInfo {
    static final String PREFS = "taldetor";
    static final String PREF_DEVICE_ID = "device_id";

    private String deviceId = null;
    private String model = null;
    private String manufacturer = null;
    private String systemVersion = null;
    private int sdkVersion = 0;
    private ErrorType errorType = null;

    public DeviceInfo() {
    }

    public void init(Context context) {
        this.model = Build.MODEL;
        this.manufacturer = Build.MANUFACTURER;
        this.systemVersion = Build.VERSION.RELEASE;
        this.sdkVersion = Build.VERSION.SDK_INT;
        this.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (this.deviceId == null) {
            this.deviceId = context.getSharedPreferences(PREFS, 0).getString(PREF_DEVICE_ID, null);
        }
    }

    /**
     * Stores an id created for a device without one, so later starts reuse it.
     */
    public void setDeviceId(Context context, String deviceId) {
        this.deviceId = deviceId;
        context.getSharedPreferences(PREFS, 0).edit().putString(PREF_DEVICE_ID, deviceId).commit();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
        return getDeviceId();
    }

    public void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
    }

    /**
     * error_type is present only after a failed session attempt.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", deviceId);
        json.put("model", model);
        json.put("manufacturer", manufacturer);
        json.put("system", "android");
        json.put("system_version", systemVersion);
        json.put("sdk_version", sdkVersion);
        if (errorType != null) {
            json.put("error_type", errorType.name());
        }
        return json;
    }
}
