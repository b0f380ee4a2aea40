/*
 * Edits an existing gallery item's tags, location, publish state and safe-content flag, then saves
 * them through ItemApi. onCreate needs the "picsInGalleryCategory" and "itemId" extras, reads the
 * safe-content default from shared preferences, and wires the tag and location buttons to onClick.
 * onPostCreate shows a progress dialog and starts GalleryItemLoadThread to fetch the item into
 * galleryItem. Results from the tag and location screens arrive in onActivityResult and update the
 * tags and location fields that saveItem later sends. saveItem checks the network, login, login
 * name and terms agreement in that order, opens the matching screen when one fails, and returns
 * RESULT_OK only when updateItem succeeds.
 */
package com.taldetor.android.gallery.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldetor.android.AppLog;
import com.taldetor.android.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import garteto.api.ItemApi;
import garteto.model2.GeoLocation;
import garteto.model2.User;
import garteto.fault.ErrorCodeException;
import garteto.model.Photo;
import garteto.account.Session;
import garteto.social.IntentHelper;
import garteto.social.SearchTags;
import garteto.util.Analytics;
import garteto.util.BitmapUtils;
import garteto.util.NetworkUtils;
import garteto.util.Reflection;
import garteto.util.ResManager;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

public class GalleryItemEditActivity extends BaseActivity implements View.OnClickListener, SearchTags
{
    private static String logTag = GalleryItemEditActivity.class.getSimpleName() + " - ";
    Activity activity = this;
    ImageView photoView = null;
    private Bitmap bitmap = null;
    EditText tagInput = null;
    Button submitButton = null;
    private String galleryCategory = null;
    /**
     * Filled by loadGalleryItem. saveItem compares its publish value with the new choice, so the
     * item must be loaded before a save.
     */
    Photo galleryItem = null;
    /**
     * ensureThumbnail starts GalleryItemUploadThread when this is null or empty; otherwise it
     * shows the thumbnail from this path.
     */
    String imagePath = null;
    private int itemId;
    String title = "";
    ProgressDialog progressDialog = null;
    /**
     * Filled from the location results (place, country, city, longitude, latitude) and sent as is
     * by updateItem.
     */
    JSONObject location = new JSONObject();
    /**
     * Lowercased when sent to updateItem.
     */
    private String mediaType = "photo";
    private SharedPreferences prefs;
    String tags = "";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity.requestWindowFeature(1);
        this.activity.getWindow().setFlags(1024, 1024);
        this.activity.getWindow().setSoftInputMode(3);

        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage(getString(2131231187));
        this.progressDialog.setCancelable(true);

        try {
            Analytics.getInstance(getApplicationContext()).trackEvent("picsIn_gallery_eift_item");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();

        if (intent.hasExtra("picsInGalleryCategory"))
            this.galleryCategory = intent.getStringExtra("picsInGalleryCategory");
        else {
            throw new IllegalStateException();
        }
        AppLog.debug(logTag, "onCreate() - picsInGalleryCategory: " + this.galleryCategory);

        if (intent.hasExtra("itemId"))
            this.itemId = intent.getIntExtra("itemId", -1);
        else {
            throw new IllegalStateException();
        }
        AppLog.debug(logTag, "onCreate() - itemId: " + this.itemId);

        // The preference file is named "sinPref_" plus the app's short-name string, read in
        // private mode (0).
        this.prefs = getSharedPreferences("sinPref_" + getString(ResManager.getStringId(getApplicationContext(), "app_name_short")), 0);

        setContentView(2130903184);

        ((TextView)findViewById(2131427757)).setText(getString(2131231249));

        ((CheckBox)findViewById(2131428185)).setChecked(this.prefs.getBoolean("enable_safe_content_key", true));

        this.photoView = ((ImageView)findViewById(2131428174));
        this.tagInput = ((EditText)findViewById(2131428176));
        this.submitButton = ((Button)findViewById(2131428189));

        // The tag watcher and the save listener both get this activity, which lets them reach the
        // tags field and saveItem.
        this.tagInput.addTextChangedListener(new TagInputWatcher(this));
        this.submitButton.setOnClickListener(new GalleryItemSaveClickListener(this));

        // Both buttons are handled by this activity's onClick, which tells them apart by view id.
        findViewById(2131428178).setOnClickListener(this);
        findViewById(2131428181).setOnClickListener(this);
    }

    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // Replaces the dialog built in onCreate with a visible, cancelable one. The cancel
        // listener gets this activity.
        this.progressDialog = ProgressDialog.show(this.activity, "", getString(2131231187), true, true, new GalleryItemCancelListener(this));

        // Loading runs off the UI thread; loadGalleryItem sends its outcome back through
        // runOnUiThread.
        new GalleryItemLoadThread(this).start();
    }

    /**
     * Joins country, city and place with commas and skips null parts; an empty city is skipped
     * too. Example: country "FR", city "Paris", place "Louvre" gives "FR,Paris,Louvre". Country
     * null, city "" and place "X" give "X". A null address gives "".
     */
    final String formatAddress(GeoLocation addressObj)
    {
        String format = "";

        if (addressObj == null) {
            return format;
        }
        if (addressObj.getCountry() != null) {
            format = addressObj.getCountry();
        }
        String delimiter = "";

        if (!format.equals("")) {
            delimiter = ",";
        }
        if ((addressObj.getCity() != null) && (!addressObj.getCity().equals(""))) {
            format = format + delimiter + addressObj.getCity();
        }
        delimiter = "";
        if (!format.equals("")) {
            delimiter = ",";
        }
        if (addressObj.getPlace() != null) {
            format = format + delimiter + addressObj.getPlace();
        }

        return format;
    }

    final void loadGalleryItem()
    {
        AppLog.debug(logTag, "loadGalleryItem() - ");
        try
        {
            this.galleryItem = ItemApi.getItem(this.itemId, true, true, true);

            // The item's details are applied to the views on the UI thread.
            runOnUiThread(new GalleryItemDetailsTask(this));
        }
        catch (ErrorCodeException e)
        {
            e.printStackTrace();

            // Either failure dismisses the progress dialog and posts a task that closes the
            // editor, so no half-loaded form stays open.
            UpdateDialogs.dismissDialogSafely(this.activity, this.progressDialog);

            runOnUiThread(new GalleryItemEditFinishTask(this));
        } catch (Exception e) {
            e.printStackTrace();

            UpdateDialogs.dismissDialogSafely(this.activity, this.progressDialog);

            runOnUiThread(new GalleryItemEditFinishTask(this));
        }
    }

    /**
     * Uses the upload thread when there is no local image path, and the thumbnail from disk
     * otherwise.
     */
    final void ensureThumbnail()
    {
        if ((this.imagePath == null) || (this.imagePath.equals("")))
            new GalleryItemUploadThread(this).start();
        else
            showThumbnail();
    }

    final void saveItem()
    {
        try
        {
            if (NetworkUtils.isNetworkAvailable(this.activity))
            {
                if (Session.getInstance().getCurrentUser().isLoggedIn())
                {
                    // Names starting with "player_" must be edited first; the save stops here
                    // until the edit screen returns.
                    if (Session.getInstance().getCurrentUser().getUsername().startsWith("player_")) {
                        AppLog.warn(logTag, "Login name needs editing!");

                        startLoginNameEdit();
                    } else {
                        // optBoolean treats a missing "terms_agreed" key as false, so the terms
                        // screen is shown until the config says otherwise.
                        if (!Session.getInstance().getConfig().getData().optBoolean("terms_agreed")) {
                            AppLog.warn(logTag, "User Login name is invalid!");

                            startTermsAgreement();
                        }
                        else
                        {
                            User user = Session.getInstance().getCurrentUser();

                            JSONObject userObj = new JSONObject();

                            userObj.put("id", user.getId());
                            // Falls back to "picsinfan" when the username is null or starts with
                            // "player_".
                            userObj.put("uname", (user.getUsername() != null) && (!user.getUsername().startsWith("player_")) ? user.getUsername() : "picsinfan");

                            userObj.put("name", user.getName() == null ? "" : user.getName());

                            userObj.put("avatar", user.getAvatar() == null ? "" : user.getAvatar());

                            userObj.put("profile_url", user.getProfileUrl() == null ? "" : user.getProfileUrl());

                            userObj.put("social_type", "si");
                            userObj.put("type", "IMG");

                            // publish is true only when that one radio button is the checked one.
                            boolean publish = ((RadioGroup)findViewById(2131428186)).getCheckedRadioButtonId() == 2131428187 ? true : false;

                            // A checked safe-content box is sent as 0, unchecked as 1
                            int safeContent = ((CheckBox)findViewById(2131428185)).isChecked() ? 0 : 1;

                            // The outcome decides the result: true saves the recent tags and
                            // returns RESULT_OK (-1); false returns RESULT_CANCELED (0).
                            if (ItemApi.updateItem(this.itemId, this.mediaType.toLowerCase(), this.title, this.tags, publish, safeContent, this.location, userObj))
                            {
                                // publishItem runs only when the choice differs from the loaded
                                // value, where 1 means published. Example: loaded 1 with publish
                                // now false sends publishItem(itemId, userId, 0).
                                if (((publish) && (this.galleryItem.getPublish() != 1)) || ((!publish) && (this.galleryItem.getPublish() == 1)))
                                {
                                    ItemApi.publishItem(this.itemId, Session.getInstance().getCurrentUser().getId().intValue(), publish ? 1 : 0);
                                }

                                // Recent tags are cached under a directory built from a string
                                // resource plus "/cache".
                                String cachePath = getString(2131230852) + "/cache";

                                IntentHelper.saveRecentTags(cachePath, this.tags);

                                UpdateDialogs.dismissDialogSafely(this.activity, this.progressDialog);

                                setResult(-1);
                                finish();
                            }
                            else {
                                UpdateDialogs.dismissDialogSafely(this.activity, this.progressDialog);
                                setResult(0);
                                finish();
                            }

                        }

                    }

                }
                else
                {
                    startLogin();
                }
            }
            else
                showNetworkError();

        }
        catch (ErrorCodeException e)
        {
            e.printStackTrace();

            UpdateDialogs.dismissDialogSafely(this.activity, this.progressDialog);

            setResult(0);
            finish();
        }
        catch (Exception e)
        {
            // Any other error also ends the editor with RESULT_CANCELED.
            e.printStackTrace();

            setResult(0);
            finish();
        }
    }

    /**
     * An empty or null tags value clears the label and uses one button background; any other value
     * shows the tags and switches to the other background.
     */
    final void updateTagsView()
    {
        if ((this.tags == null) || (this.tags.equals(""))) {
            ((TextView)findViewById(2131428179)).setText("");
            ((Button)findViewById(2131428180)).setBackgroundResource(2130838364);
        }
        else {
            ((TextView)findViewById(2131428179)).setText(this.tags);
            ((Button)findViewById(2131428180)).setBackgroundResource(2130838365);
        }
    }

    /**
     * Reuses the launching intent, so its category and itemId extras go to the name editor as
     * well.
     */
    private void startLoginNameEdit()
    {
        Intent intent = getIntent();

        intent.setClassName(getPackageName(), "com.taldetor.android.api.activity.UserLoginNameEditActivity");

        // A running instance is brought forward
        // rather than a new one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Request code 111 is shared with startTermsAgreement. onActivityResult has no case for
        // it, so on return it only dismisses the progress dialog.
        startActivityForResult(intent, 111);
    }

    private void startTermsAgreement()
    {
        Intent intent = getIntent();

        intent.setClassName(getPackageName(), "com.taldetor.android.api.activity.TermsOfServiceAgreementActivity");

        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        startActivityForResult(intent, 111);
    }

    /**
     * A null path or a failed decode shows the same toast and finishes. A decoded bitmap is kept
     * in the field so onDestroy can recycle it.
     */
    final void showThumbnail()
    {
        if (this.imagePath == null) {
            ToastUtils.showToastResource(this.activity, 2131230731);
            finish();
        } else {
            this.bitmap = BitmapUtils.loadScaledBitmap(this.imagePath, 120, 120, 110, 110, 0);

            if (this.bitmap == null) {
                ToastUtils.showToastResource(this.activity, 2131230731);
                finish();
            } else {
                BitmapDrawable bd = new BitmapDrawable(this.bitmap);

                // The drawable is handed to a UI-thread task because this may run on the upload
                // thread.
                runOnUiThread(new GalleryItemBackgroundTask(this, bd));
            }
        }
    }

    private void showNetworkError()
    {
        runOnUiThread(new GalleryItemRefreshTask(this));
    }

    /**
     * Checks the network again, since it can be called outside saveItem. The "from" extra tells
     * the login screen which activity asked.
     */
    private void startLogin()
    {
        if (NetworkUtils.isNetworkAvailable(this.activity))
        {
            Intent intent = getIntent();

            intent.addCategory("android.intent.category.DEFAULT");

            intent.setClassName(this.activity.getPackageName(), "com.taldetor.android.api.activity.LoginActivity");

            intent.putExtra("from", GalleryItemEditActivity.class.getName());

            // A running login screen is reused.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Request code 4538 has no case in onActivityResult; returning from login only
            // dismisses the dialog, and the user must save again.
            this.activity.startActivityForResult(intent, 4538);

            UpdateDialogs.dismissDialogSafely(this.activity, this.progressDialog);
        }
        else {
            showNetworkError();
        }
    }

    /**
     * Frees the thumbnail bitmap when the activity is destroyed; the field is cleared so it is
     * recycled only once.
     */
    protected void onDestroy()
    {
        super.onDestroy();

        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

    /**
     * The progress dialog is dismissed on every return, but only RESULT_OK results change state.
     * 112 returns tags, 116 returns a place name, and 113 returns a full location.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        UpdateDialogs.dismissDialogSafely(this.activity, this.progressDialog);

        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
        case 112:
            if (data.hasExtra("itemTags")) {
                this.tags = data.getStringExtra("itemTags");

                runOnUiThread(new RefreshRunnable(this));
            }
            break;
        case 116:
            // The list path (116) sets only "place" and keeps any earlier country, city and
            // coordinates.
            String name_new = data.getExtras().getString("text");
            try
            {
                this.location.put("place", name_new);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            runOnUiThread(new SetTextRunnable(this, name_new));
            break;
        case 113:
            // Only the map path (113) checks for null data before reading extras.
            if (data == null) break;
            name_new = data.getExtras().getString("name");
            // Latitude and longitude come back as ints and are stored in the location object as
            // they are.
            int lat = data.getExtras().getInt("lat");

            int lng = data.getExtras().getInt("lng");

            String city = data.getExtras().getString("city");

            String country = data.getExtras().getString("country");
            try
            {
                // Rebuilds the location object if it has become null, so the puts below don't
                // fail.
                if (this.location == null) {
                    this.location = new JSONObject();
                }

                this.location.put("place", name_new);
                this.location.put("country", country);
                this.location.put("city", city);
                this.location.put("longitude", lng);
                this.location.put("latitude", lat);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            runOnUiThread(new UpdateLabelRunnable(this, name_new));
        }
    }

    /**
     * The back key returns result code 1, which differs from both -1 (OK) and 0 (canceled), so the
     * caller can tell it apart from a save or a failure.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == 4)
        {
            AppLog.debug(logTag, "Finishing ...");

            setResult(1);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
        case 2131428178:
            // The tag editor gets the current tags and has location tags turned off; its result
            // comes back as request 112.
            Intent intent = new Intent(this.activity, GalleryItemTagActivity.class);

            intent.putExtra("itemTags", this.tags);
            intent.putExtra("allowLocationTags", false);

            startActivityForResult(intent, 112);
            break;
        case 2131428181:
            try
            {
                // SDK levels above 4 open the map activity (result 113); older ones open the
                // location list (result 116). A ClassNotFoundException is only printed, and
                // nothing starts.
                if (Reflection.getSdkInt() > 4) {
                    intent = new Intent();
                    intent.setClassName(getPackageName(), Class.forName("com.taldetor.android.maps.MapCompassActivity").getName());

                    startActivityForResult(intent, 113);
                }
                else {
                    Log.d(logTag, "Your phone does not support location detection!  Use GPS detection!");

                    intent = new Intent();
                    intent.setClassName(getPackageName(), "com.taldetor.android.photo.main.LocationListActivity");

                    startActivityForResult(intent, 116);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }break;
        }
    }
}
