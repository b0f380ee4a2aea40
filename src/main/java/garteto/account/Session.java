/*
 * Holds process-wide session state: the request queue, device info, current user, app, settings,
 * preferences, config, store, location and properties. One instance is registered through
 * setInstance and read everywhere through getInstance, which returns null until then. The
 * constructor initialises device info from the context and starts in INITIAL state; loaders then
 * move the state to AUTHENTICATING or FAILED through setState. getCurrentUser stays null until
 * initCurrentUser runs.
 */
package garteto.account;

import android.content.Context;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import garteto.net.ApiEndpoint;
import garteto.model2.App;
import garteto.model2.DeviceInfo;
import garteto.model2.GeoLocation;
import garteto.model2.ItemList;
import garteto.model2.Player;
import garteto.model2.Preferences;
import garteto.model2.Settings;
import garteto.model2.User;
import garteto.util.JsonFileStore;

import org.json.JSONArray;
import org.json.JSONException;

public class Session {

    private final ApiEndpoint requestQueue;

    /**
     * Starts as INITIAL; isAuthenticated is true only while this equals AUTHENTICATED.
     */
    private SessionState state;

    private DeviceInfo deviceInfo;

    private User user;

    private App application;

    private Settings settingsStore = new Settings();

    private HashMap attributes = new HashMap();

    private ArrayList modules = new ArrayList();

    private Properties properties = new Properties();

    private static Session instance;

    private Context context;

    private Preferences preferences;

    private Player config;

    private ItemList store;

    private GeoLocation location;

    private Integer firstPage = 1;

    private Integer lastPage = 1;

    private ArrayList cachedItems = null;

    /**
     * CompletionCallback items run in insertion order by notifyCallbacks.
     */
    private ArrayList callbacks = new ArrayList();

    private JsonFileStore fileStore = new JsonFileStore();

    public static Session getInstance() {
        // Returns null until setInstance has been called.
        return instance;
    }

    static void setInstance(Session instance) {
        Session.instance = instance;
    }

    Session(Context context, ApiEndpoint requestQueue) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.deviceInfo = new DeviceInfo();
        // Device info is initialised here, so the device id is available to initCurrentUser and to
        // every request built afterwards.
        this.deviceInfo.init(this.context);
        this.state = SessionState.INITIAL;
    }

    void initCurrentUser() {
        // Replaces any existing user with a blank one bound only to this device's id.
        this.user = new User();
        this.user.setDeviceId(this.deviceInfo.getDeviceId());
    }

    public void loadBootstrap() throws ParseException, JSONException {
        // Delegates to SessionResponseParser, which loads the session from its cache; parse or
        // JSON failures propagate to the caller.
        new SessionResponseParser().loadCachedSession();
    }

    public void startSync() {
        // Passes this session twice, with a listener that also wraps this session.
        new FallbackRequest(this, this, new EmptyRequestListener(this)).start();
    }

    public ApiEndpoint getRequestQueue() {
        return this.requestQueue;
    }

    public User getCurrentUser() {
        return this.user;
    }

    public boolean isAuthenticated() {
        // Compares against a constant, so it assumes state is never set to null.
        return this.state.equals(SessionState.AUTHENTICATED);
    }

    public SessionState getState() {
        return this.state;
    }

    public void setState(SessionState state) {
        this.state = state;
    }

    public Context getContext() {
        return this.context;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public App getApplication() {
        return this.application;
    }

    public void setApplication(App a) {
        this.application = a;
    }

    public Settings getSettings() {
        return this.settingsStore;
    }

    public void setSettings(Settings settings) {
        this.settingsStore = settings;
    }

    public Preferences getPreferences() {
        return this.preferences;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    public Player getConfig() {
        return this.config;
    }

    public void setConfig(Player config) {
        this.config = config;
    }

    public ItemList getStore() {
        return this.store;
    }

    public void setStore(ItemList store) {
        this.store = store;
    }

    public HashMap getAttributes() {
        return this.attributes;
    }

    public void setModules(ArrayList l) {
        this.modules = l;
    }

    public boolean isPersistentSession() {
        // Only the exact lowercase string "true" counts; a missing property defaults to false.
        return properties.getProperty("usePersistentSession", "false").equals("true");
    }

    void setProperties(Properties p) {
        this.properties = p;
    }

    public Properties getProperties() {
        return this.properties;
    }

    public static boolean isDebugBuild() {
        return false;
    }

    public void saveItems(JSONArray itemsArr) {
        // Reads the context through the registered instance rather than this object, so
        // setInstance must have run first.
        fileStore.writeJsonArrayFile(getInstance().getContext(), "si_app_user_items", itemsArr);
    }

    public void setLocation(GeoLocation l) {
        this.location = l;
    }

    public GeoLocation getLocation() {
        return this.location;
    }

    public void notifyCallbacks() {
        // Callbacks run in insertion order; an exception from one stops the remaining ones.
        Iterator<CompletionCallback> i = ((ArrayList<CompletionCallback>) callbacks).iterator();
        while (i.hasNext()) {
            CompletionCallback callback = i.next();
            callback.onFinished();
        }
    }
}
