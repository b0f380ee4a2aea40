/*
 * Builds a full-screen list of save and share targets for one image passed in by intent, and sends
 * each choice to a save, upload or send path. onCreate reads the image location and service keys
 * from intent extras, throws IllegalStateException when a required one is absent, and fills a
 * TaldetorListAdapter with category headers and options. Each option's click listener calls back
 * into the public methods here. Flows that open another screen use startActivityForResult, and
 * onActivityResult dispatches on the request code to a toast runnable, the picsin folder upload or
 * a follow-up post. The picsin flows compare a random per-instance code with a value in
 * SharedPreferences to tell whether the image was already uploaded.
 */
package com.taldetor.android.ui.share;

import com.taldetor.android.photo.R;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import com.taldetor.android.AppLog;
import garteto.account.Session;
import garteto.util.Analytics;
import garteto.util.BitmapUtils;
import garteto.util.InstallDialog;
import garteto.util.NetworkUtils;
import garteto.util.Reflection;
import garteto.util.ResManager;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;
import garteto.util.WindowUtils;

/**
 * Activity that owns the share list, the save dialog state and the shared progress dialog. Worker
 * threads and listeners are handed this instance and read its package-visible fields directly.
 */
public class SaveExportActivity extends Activity
{
	/**
	 * Subject and body extras, passed on unchanged to the contact-photo intent in
	 * setAsContactPhoto.
	 */
	String subject = null;
	String body = null;
	
	/**
	 * Intent data URI of the image. showSaveDialog and setAsContactPhoto dereference it, so both
	 * need the activity to have been started with data.
	 */
	Uri fileUri = null;
	/**
	 * Cached scaled bitmap; prepareThumbnail loads it only while it is still null.
	 */
	Bitmap thumbnail = null;

	String appType = null;
	String appUid = null;
	
	/**
	 * Folder under external storage that showSaveDialog creates and preselects; it must be
	 * non-null there, because new File(String, null) throws NullPointerException.
	 */
	private String subFolderName = null;
	/**
	 * Path of the image used by every upload and post; it is set from the fileAbsolutePath extra,
	 * or else from the data URI path.
	 */
	String filePath = null;
	
	/**
	 * Service identifiers and keys copied from the extras in onCreate and forwarded to
	 * ShareLauncher or to the upload activities.
	 */
	String fbAppId = null;
	String fbAppName = null;
	String fApiKey = null;
	String fApiSecret = null; 
	String appGalleryName = null;
	private String appPackage = null;
	private boolean showContactIcon = false;
	private boolean showPicsin = true;
	String fbToken = null;
	String twitterConsumer = null; 
	String twitterConsumerSecret = null;
	
	private String dropboxConsumerKey = null;
	private String dropboxConsumerSecret = null; 
	
	private String foursquareClientId = null;
	private String foursquareClientSecret = null;

	String picsInGalleryCategory = null;
	
	/**
	 * Random token for this instance; postToTwitter and shareBySms compare it with the stored
	 * upload_item_code_key.
	 */
	String picsinCode = null;
	
	/**
	 * Single progress dialog shared by every flow; onActivityResult dismisses it whenever any
	 * started activity returns.
	 */
	ProgressDialog progressDialog = null;
	Activity activity = this;
	
	/**
	 * Package names of all resolved ACTION_SEND targets, used to keep extraApps entries out of the
	 * list when the app is already installed.
	 */
	private ArrayList packageNames = new ArrayList();
	/**
	 * Optional extra apps described as maps with app_package, app_name and app_icon keys, read in
	 * onCreate.
	 */
	private ArrayList extraApps = new ArrayList();

	/**
	 * State of the save dialog, filled by showSaveDialog for the listeners attached to it.
	 */
	AlertDialog saveDialog = null;
	EditText nameEditText = null;
	String folderName = null;
	Spinner folderSpinner = null;
	String[] folderNames = null;
	private List resolvedActivities;
	File file;
	/**
	 * Default only; showSaveDialog overwrites it with the real external storage root before it is
	 * used.
	 */
	String storageDir = "mnt/sdcard";
	String fileExtension = ".png";
	
	private View dialogView;
	
	/**
	 * Preferences holding the last picsin upload code and item id, opened in onCreate.
	 */
	SharedPreferences prefs;
	
	/**
	 * Targets that get their own entries in the apps section. Their order here does not set the
	 * list order; the loop follows resolver order.
	 */
	final String[] sharePackagesPriority = {
			"com.android.bluetooth", "com.google.android.gm", "com.htc.android.mail", "com.android.mms"};
	
	/**
	 * Packages left out of the catch-all section, either because they appear above as priority
	 * entries or because they have dedicated options. Every priority package is also in this list,
	 * so no app is listed twice across the two sections.
	 */
	final String[] knownSharePackages = { "com.android.bluetooth", "com.google.android.gm",  "com.htc.android.mail",
			"com.android.mms", "com.facebook.katana", "com.dropbox.android", "com.twitter.android", "com.bramerel.picsinphoto"};
	
    /**
     * Reads the extras, then builds the option list in display order. The required extras are
     * checked before setContentView, so a missing one aborts creation before any layout is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		WindowUtils.requestNoTitle(this);
		WindowUtils.enableFullscreen(this);
		
		// Created first because showSaveDialog, prepareThumbnail, uploadWithFolder and
		// onActivityResult all show or dismiss this same instance.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new ExportCancelListener(this));
		// Tracking failures are swallowed so that analytics can never stop the screen from
		// opening.
		try
		{
			Analytics.getInstance(this).track("show_dialog_export");
		}
		catch (Exception e)
		{
		}
		
		Intent intent = getIntent();
		// Optional flags: when they are absent, the field defaults stay in place (no contact icon,
		// picsin shown).
		if(intent.hasExtra("showContactIcon")){
			showContactIcon = intent.getBooleanExtra("showContactIcon", false);
			AppLog.debug("SaveExportActivity - ", "onCreate() - showContactIcon:", showContactIcon);
		}
		if(intent.hasExtra("showPicsin")){
			showPicsin = intent.getBooleanExtra("showPicsin", true);
			AppLog.debug("SaveExportActivity - ", "onCreate() - showPicsin:", showPicsin);
		}
		
    	if(intent.hasExtra("appGalleryName"))
    	{
    		appGalleryName = intent.getStringExtra("appGalleryName");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - appGalleryName:", appGalleryName);
    	}
    	if(intent.hasExtra("appType"))
    	{
    		appType = intent.getStringExtra("appType");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - appType:", appType);
    	}
    	if (intent.hasExtra("appUID"))
		{
			appUid = intent.getStringExtra("appUID");
			AppLog.debug("SaveExportActivity - ", "onCreate() - appUID:", appUid);
		}
    	if(intent.hasExtra("subject"))
    	{
    		subject = intent.getStringExtra("subject");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - subject:", subject);
    	}
    	if(intent.hasExtra("body"))
    	{
    		body = intent.getStringExtra("body");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - body:", body);
    	}
    	if(intent.hasExtra("subFolderName"))
    	{
    		subFolderName = intent.getStringExtra("subFolderName");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - subFolderName:", subFolderName);
    	}
    	
    	if(intent.hasExtra("fileAbsolutePath")){
    		filePath = intent.getStringExtra("fileAbsolutePath");
    		 AppLog.debug("SaveExportActivity - ", "onCreate() - fileAbsolutePath:", filePath);
    	}
    	if(intent.getData() != null)
    	{
			fileUri = intent.getData();
			if(filePath == null || ("").equals(filePath))
			{
				filePath = fileUri.getPath();
			}
			AppLog.debug("SaveExportActivity - ", "onCreate() - uri:", fileUri);
    	}
    	// From here on, the image service, social and gallery extras are mandatory, and each
    	// missing one throws IllegalStateException. Only the presence of the key is checked, so a
    	// key sent with a null value still passes.
    	if(intent.hasExtra("fApiKey"))
    	{
    		
    		fApiKey = intent.getStringExtra("fApiKey");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - fApiKey: ", fApiKey);
    	}
    	else
    	{
    		throw new IllegalStateException();
    	}
    	
    	if(intent.hasExtra("fApiSecret"))
    	{
    		
    		fApiSecret = intent.getStringExtra("fApiSecret");
    		// Secret values are logged as *** instead of their content.
    		AppLog.debug("SaveExportActivity - ", "onCreate() - fApiSecret: ", "***");
    	}
    	else
    	{
    		throw new IllegalStateException();
    	}
    	
    	if(intent.hasExtra("fbAppId"))
    	{
    		
    		fbAppId = intent.getStringExtra("fbAppId");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - fbAppId: ", fbAppId);
    	}
    	else
    	{
    		throw new IllegalStateException();
    	}
    	
    	if(intent.hasExtra("fbAppName"))
    	{
    		
    		fbAppName = intent.getStringExtra("fbAppName");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - fbAppName: ", fbAppName);
    	}
    	else
    	{
    		throw new IllegalStateException();
    	}
    	// The token is optional; onActivityResult refreshes it from the session after request
    	// codes 36 and 37.
    	if(intent.hasExtra("fbToken"))
    	{
    		
    		fbToken = intent.getStringExtra("fbToken");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - fbToken: ", "***");
    	}
    	if(intent.hasExtra("package"))
    	{
    		
    		appPackage = intent.getStringExtra("package");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - appPackage: ", appPackage);
    	}
    	if(intent.hasExtra("twitterConsumer"))
    	{
    		twitterConsumer = intent.getStringExtra("twitterConsumer");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - twitterConsumer: ", twitterConsumer);
    	}
    	else
    	{
    		throw new IllegalStateException();
    	}
    	if(intent.hasExtra("twitterConsumerSecret"))
    	{
    		
    		twitterConsumerSecret = intent.getStringExtra("twitterConsumerSecret");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - twitterConsumerSecret: ", "***");
    	}
    	else
    	{
    		throw new IllegalStateException();
    	}
    	
    	if(intent.hasExtra("picsInGalleryCategory")){
    		picsInGalleryCategory = intent.getStringExtra("picsInGalleryCategory");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - picsInGalleryCategory: ", picsInGalleryCategory);
    	}
    	else
    	{
    		throw new IllegalStateException();
    	}
    	
    	if(intent.hasExtra("dropboxConsumerKey")){
    		dropboxConsumerKey = intent.getStringExtra("dropboxConsumerKey");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - dropboxConsumerKey: ", dropboxConsumerKey);
    	}
    	else 
    	{
    		throw new IllegalStateException();
    	}
    	
    	if(intent.hasExtra("dropboxConsumerSecret")){
    		dropboxConsumerSecret = intent.getStringExtra("dropboxConsumerSecret");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - dropboxConsumerSecret: ", "***");
    	}
    	else 
    	{
    		throw new IllegalStateException();
    	}
    	// The extra keys use the spelling foursquareClinetId and foursquareClinetSecret, so
    	// senders must use exactly these names. Both extras are optional, and the option appears
    	// only when both are non-null.
    	if(intent.hasExtra("foursquareClinetId")){
    		foursquareClientId = intent.getStringExtra("foursquareClinetId");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - foursquareClientId: ", foursquareClientId);
    	}
    	
    	if(intent.hasExtra("foursquareClinetSecret")){
    		foursquareClientSecret = intent.getStringExtra("foursquareClinetSecret");
    		AppLog.debug("SaveExportActivity - ", "onCreate() - foursquareClientSecret: ", "***");
    	}
    	
    	 // The preference file name is sinPref_ followed by the app_name_short string resource, so
    	 // each app using this screen keeps its own picsin upload state.
    	 prefs  = getSharedPreferences("sinPref_"+getString(ResManager.getStringId(getApplicationContext(),"app_name_short")), MODE_PRIVATE);
    	
    	// 130 random bits written in base 32 give at most 26 characters. Because the value is new
    	// for each instance, an upload code stored by an earlier instance will not match it.
    	picsinCode = new BigInteger(130, new SecureRandom()).toString(32);
    	
		setContentView(R.layout.share_export);
		ListView listView = (ListView) findViewById(R.id.share_export_list_view);
		
		// Options are added in display order; the CategoryShareOptionView entries act as section
		// headers between them.
		TaldetorListAdapter adapter = new TaldetorListAdapter();
		
		CategoryShareOptionView save = new CategoryShareOptionView(SaveExportActivity.this, getString(R.string.general_save));
		adapter.addOption(save);
		
		ShareOptionView saveToSdcard = new ShareOptionView(SaveExportActivity.this, getString(R.string.export_save_to_sdcard));
		saveToSdcard.setIconResource(R.drawable.ic_share_sdcard);
		saveToSdcard.setClickListener(new SaveSdClickListener(SaveExportActivity.this));
		adapter.addOption(saveToSdcard);
		
		ShareOptionView saveAswallpaper = new ShareOptionView(SaveExportActivity.this, getString(R.string.export_as_wallpaper));
		saveAswallpaper.setIconResource(R.drawable.ic_share_wallpaper);
		saveAswallpaper.setClickListener(new WallpaperClickListener(SaveExportActivity.this));
		adapter.addOption(saveAswallpaper);
		
		CategoryShareOptionView share = new CategoryShareOptionView(SaveExportActivity.this, getString(2131231174));
		adapter.addOption(share);
		
		if(showPicsin)
		{
			
			ShareOptionView picsin = new ShareOptionView(SaveExportActivity.this, getString(R.string.export_picsin));
			picsin.setIconResource(R.drawable.ic_share_picsin);
			picsin.setClickListener(new PicsinClickListener(SaveExportActivity.this));
			adapter.addOption(picsin);
		}
		ShareOptionView menuLibrary = new ShareOptionView(SaveExportActivity.this, getString(R.string.export_app_library));
		menuLibrary.setIconResource(R.drawable.app_library_icon);
		menuLibrary.setClickListener(new ShowDialogClickListener(SaveExportActivity.this));
		adapter.addOption(menuLibrary);
		
		ShareOptionView flickr = new ShareOptionView(SaveExportActivity.this, getString(R.string.splash_flickr));
		flickr.setIconResource(R.drawable.flickr_icon);
		flickr.setClickListener(new FlickrClickListener(SaveExportActivity.this));
		
		// The Flickr view is always built but only added to the list when Reflection.isSdkAbove4
		// returns true.
		if (Reflection.isSdkAbove4()) {
			adapter.addOption(flickr);	
		}			
		
		ShareOptionView picasa = new ShareOptionView(SaveExportActivity.this, getString(R.string.export_picasa));
		picasa.setIconResource(R.drawable.picasa_icon);
		picasa.setClickListener(new PicasaClickListener(SaveExportActivity.this));
		adapter.addOption(picasa);
		
		ShareOptionView twitter = new ShareOptionView(SaveExportActivity.this, getString(R.string.export_twitter));
		twitter.setIconResource(R.drawable.ic_share_twitter);
		twitter.setClickListener(new TwitterClickListener(SaveExportActivity.this));
		adapter.addOption(twitter);
		
		if(dropboxConsumerKey != null && dropboxConsumerSecret != null)
		{
			ShareOptionView dropbox = new ShareOptionView(SaveExportActivity.this, getString(R.string.export_dropbox));
			dropbox.setIconResource(R.drawable.dropbox_icon);
			dropbox.setClickListener(new DropboxClickListener(SaveExportActivity.this));
			adapter.addOption(dropbox);
		}
		
		if(foursquareClientId != null && foursquareClientSecret != null){
			ShareOptionView foursquare = new ShareOptionView(SaveExportActivity.this, getString(R.string.export_foursquare));
			foursquare.setIconResource(R.drawable.foursquare_icon);
			// This option is wired to FacebookClickListener as written.
			foursquare.setClickListener(new FacebookClickListener(SaveExportActivity.this));
			adapter.addOption(foursquare);
		}
		
		ShareOptionView share_tumblr = new ShareOptionView(SaveExportActivity.this, getString(R.string.share_tumblr));
		share_tumblr.setIconResource(R.drawable.tumblr_icon);
		share_tumblr.setClickListener(new ShareClickListener(SaveExportActivity.this));
		adapter.addOption(share_tumblr);
		
		adapter.addOption(new CategoryShareOptionView(SaveExportActivity.this, getString(R.string.export_other_apps)));
		PackageManager pm = getPackageManager();
		TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		// The && short-circuits, so getDeviceId is only called once READ_PHONE_STATE is known to
		// be granted; without that permission the call would throw a SecurityException.
		boolean hasPhone = pm.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED && tm.getDeviceId() != null;
		if(hasPhone)
		{
			ShareOptionView setAsContact = new ShareOptionView(SaveExportActivity.this, getString(R.string.export_set_as_contact_icon));
			setAsContact.setIconResource(R.drawable.ic_share_contacts);
			setAsContact.setClickListener(new ProgressClickListener(SaveExportActivity.this));
			adapter.addOption(setAsContact);
		}
		
		// Finds every activity that can receive an image via ACTION_SEND. MATCH_DEFAULT_ONLY keeps
		// only those that accept CATEGORY_DEFAULT, as startActivity requires for implicit intents.
		Intent sendIntent = new Intent(Intent.ACTION_SEND, null);
		sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
		sendIntent.setDataAndType(null, "image/*");
		// One bare ACTION_SEND intent is shared by all the app entries; each listener also
		// receives its own ResolveInfo.
		Intent mailIntent = new Intent(Intent.ACTION_SEND);
		
		resolvedActivities = getPackageManager().queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
		for(int i=0; i<resolvedActivities.size();i++)
		{
			ResolveInfo info = (ResolveInfo) resolvedActivities.get(i);
			packageNames.add(info.activityInfo.packageName);
			
			AppLog.debug("SaveExportActivity - " + " - " + info.activityInfo.packageName);
			// Inner scan of the priority list. A package whose name is contained in this app's own
			// package name is skipped, so the app never lists itself. A package with two matching
			// activities yields two entries.
			for(int j=0; j<sharePackagesPriority.length; j++)
			{
				if (sharePackagesPriority[j].equals(info.activityInfo.packageName)
						&& !getPackageName().contains(sharePackagesPriority[j]))
				{
					ShareOptionView emailShare;
					emailShare = new ShareOptionView(SaveExportActivity.this, (String) info.activityInfo.loadLabel(getPackageManager()));
					emailShare.setIconDrawable(info.activityInfo.loadIcon(getPackageManager()));
					emailShare.setClickListener(new ShareEmailClickListener(SaveExportActivity.this, mailIntent, info));
					adapter.addOption(emailShare);
				}
			}
		}
		
		adapter.addOption(new CategoryShareOptionView(SaveExportActivity.this, getString(R.string.export_other)));
		// Second pass over the same resolver results: anything not in knownSharePackages gets a
		// generic message-share entry under the Other header.
		for(int i=0; i<resolvedActivities.size();i++)
		{
			ResolveInfo info = (ResolveInfo) resolvedActivities.get(i);
			packageNames.add(info.activityInfo.packageName);
			
			AppLog.debug("SaveExportActivity - " + " - " + info.activityInfo.packageName);
			// only apps that are not in the known share packages list get their own entry here
			boolean doneLooking = true;

			for(int j=0; j<knownSharePackages.length; j++)
			{
				if (knownSharePackages[j].equals(info.activityInfo.packageName)) {
					doneLooking = false;
					break;
				}
			}

			if (doneLooking) {
				ShareOptionView emailShare;
				emailShare = new ShareOptionView(SaveExportActivity.this, (String) info.activityInfo.loadLabel(getPackageManager()));
				emailShare.setIconDrawable(info.activityInfo.loadIcon(getPackageManager()));
				emailShare.setClickListener(new ShareMessageClickListener(SaveExportActivity.this, mailIntent, info));
				adapter.addOption(emailShare);
			}
		}
		
		// An extra app is offered only when it is not installed as a share target and is not this
		// app itself. Its icon is a resource id stored as an Integer under app_icon.
		for(int i=0; i<extraApps.size(); i++)
		{
			HashMap appInfo = (HashMap) extraApps.get(i);
			if(!packageNames.contains(appInfo.get("app_package")) && !getPackageName().contains((String) appInfo.get("app_package")))
			{
				ShareOptionView extraAppShare = new ShareOptionView(SaveExportActivity.this, (String)appInfo.get("app_name"));
				extraAppShare.setIconResource((Integer)appInfo.get("app_icon"));
				extraAppShare.setClickListener(new AppShareClickListener(SaveExportActivity.this, appInfo));
				adapter.addOption(extraAppShare);
			}
		}
				
		// The contact-icon section is added last, and only when the caller asked for it through
		// the showContactIcon extra.
		if(showContactIcon)
		{
			adapter.addOption(new CategoryShareOptionView(SaveExportActivity.this, getString(R.string.export_contact_icon)));
			ShareOptionView setContactIcon = new ShareOptionView(SaveExportActivity.this, "Contact Icon");
			setContactIcon.setIconResource(2130838208);
			setContactIcon.setClickListener(new ReloadClickListener(SaveExportActivity.this));
			adapter.addOption(setContactIcon);
		}
		adapter.setDividersEnabled(true);
		listView.setAdapter(adapter);
    }
    
    
    /**
     * Opens the name-and-folder prompt used before saving to external storage;
     * ExportNameDialogListener handles the Save button.
     */
    public void showSaveDialog()
	{
		storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		fileExtension = fileUri.getLastPathSegment().substring(fileUri.getLastPathSegment().lastIndexOf("."));
		
		saveDialog = new AlertDialog.Builder(activity).create();
		saveDialog.setTitle(R.string.export_enter_name);
		
		LayoutInflater inflater = getLayoutInflater();  
        dialogView = inflater.inflate(R.layout.export_alert, null);
		
		nameEditText = (EditText) dialogView.findViewById(R.id.export_alert_name_edit);

		nameEditText.setText(fileUri.getLastPathSegment().substring(0, fileUri.getLastPathSegment().lastIndexOf(".")));
		nameEditText.setOnClickListener(new SelectAllClickListener(SaveExportActivity.this));
		
		folderSpinner = (Spinner) dialogView.findViewById(R.id.export_alert_spinner);


		// The subfolder is created before listing so that it is among the folders offered and can
		// be preselected. mkdir just returns false when it already exists.
		File file = new File(storageDir, subFolderName);
		file.mkdir();
		
		// Only entries accepted by ExportFolderFilter become spinner choices; the selection loop
		// below indexes into this same array.
		folderNames = new File(storageDir).list(new ExportFolderFilter(SaveExportActivity.this));
		
		ExportFolderAdapter folderAdapter = new ExportFolderAdapter(SaveExportActivity.this);
				
		folderSpinner.setAdapter(folderAdapter);
		
		for(int i=0; i<folderNames.length; i++)
		{
			if(folderNames[i].equals(subFolderName))
			{
				folderSpinner.setSelection(i);
				break;
			}
		}
		saveDialog.setButton(getString(R.string.button_save),new ExportNameDialogListener(SaveExportActivity.this));
		saveDialog.setButton2(getString(R.string.button_cancel),new DismissProgressDialogListener(SaveExportActivity.this));
		
		saveDialog.setView(dialogView);
		// Showing a dialog on an activity that is finishing would fail with a bad window token, so
		// the dialog is only shown while the activity is alive.
		if(!isFinishing())
		{
			saveDialog.show();
		}
	}
    
    /**
     * Saves only when external storage is MEDIA_MOUNTED, and does the write on a SaveFileThread so
     * the UI thread is not blocked; otherwise it shows a toast and does nothing.
     */
    public void saveToSdCard(String fileName)
	{
		String state = Environment.getExternalStorageState();
		
		if(state.equals(Environment.MEDIA_MOUNTED)){
			AppLog.debug("SaveExportActivity - ", "SD card installed performing save - ", fileUri.getPath());
			SaveFileThread fireOffThread = new SaveFileThread(SaveExportActivity.this, fileName);
			fireOffThread.start();
		}
		else
		{
			AppLog.debug("SaveExportActivity - ", "No SD card available");
			ToastUtils.showToast(activity, R.string.export_sdcard_not_mounted);
		}
	}
    
    /**
     * Loads a bitmap of at most 640 by 640 once, then shows the progress dialog and starts the
     * follow-up work on a new thread. OutOfMemoryError shows an error toast and returns early. Any
     * other exception leaves thumbnail null, so no progress dialog is shown.
     */
    public void prepareThumbnail()
	{
		if(thumbnail == null)
		{
			try
			{
				thumbnail = BitmapUtils.loadBitmap(filePath, 640, 640, 0);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			catch (OutOfMemoryError e)
			{
				ToastUtils.showErrorToast(activity, R.string.export_got_problem_while_crop);
				return;
			}
		}
		
		if (thumbnail != null)
		{
			progressDialog.setMessage(getString(R.string.msg_preparing_media));
			UpdateDialogs.showDialogSafely(SaveExportActivity.this, progressDialog);
			new Thread(new ShowToastAndResetRunnable(SaveExportActivity.this)).start();
		}
	}
	
	/**
	 * Request code 72 has no case in onActivityResult, so its result only reaches
	 * ShareLauncher.handleShareResult and the progress dismissal.
	 */
	public void postToFacebook()
	{
		ShareLauncher.startFacebookUpload(fbAppId, appGalleryName, fbAppName, filePath, picsInGalleryCategory, 72, SaveExportActivity.this, showPicsin, picsinCode);
	}
	
	/**
	 * With no network, only the error toast is shown. Otherwise the progress dialog is dismissed
	 * before ShareDialogThread starts.
	 */
	public void startUpload()
	{	
		if (!NetworkUtils.isNetworkAvailable(activity))
		{
			showNetworkError();
		}
		else
		{
			try
			{
				UpdateDialogs.dismissDialogSafely(SaveExportActivity.this, progressDialog);
				ShareDialogThread thread = new ShareDialogThread(SaveExportActivity.this);
				thread.start();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Opens the Flickr OAuth screen in this package with the image path and API keys. Request code
	 * 65 routes its result in onActivityResult.
	 */
	public void uploadToFlickr()
	{
		if (NetworkUtils.isNetworkAvailable(activity))
		{
			Intent intent = new Intent();
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setClassName(getPackageName(), "com.taldetor.android.flickr.FlickrOAuthActivity");
			intent.putExtra("fUploadedImgUrl", filePath);
			intent.putExtra("fApiKey", fApiKey);
			intent.putExtra("fApiSecret", fApiSecret);
			intent.putExtra("method", "uploadPhoto");
			
			startActivityForResult(intent, 65);
		}
		else
		{
			AppLog.debug(AppLog.TAG, "Network error occurred");
			showNetworkError();
		}
	}
	
	/**
	 * Same pattern for the Picasa screen under request code 71; only the image path and method are
	 * passed, no keys.
	 */
	public void uploadToPicasa()
	{
		if (NetworkUtils.isNetworkAvailable(activity))
		{
			Intent intent = new Intent();
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setClassName(getPackageName(), "com.taldetor.android.picasa.PicasaAuthAndAlbumsActivity");
			intent.putExtra("uploadedImgPath", filePath);
			intent.putExtra("method", "post");
			startActivityForResult(intent, 71);
		}
		else
		{
			AppLog.debug(AppLog.TAG, "Network error occurred");
			showNetworkError();
		}
	}
	
	/**
	 * Facebook posts from both methods return under request code 69, so onActivityResult treats
	 * them alike.
	 */
	public void shareOnFacebook()
	{
		ShareLauncher.startFacebookWallPost(fbAppId, appGalleryName, filePath, 69, SaveExportActivity.this, showPicsin, picsinCode);
	}
	
	public void shareOnFacebookWithToken()
	{
		ShareLauncher.startFacebookFriendWallPost(fbAppId, appGalleryName, filePath, picsInGalleryCategory, null, null, null, 
				false, 69, SaveExportActivity.this, showPicsin, picsinCode);
	}
	
	public void uploadToDropbox()
	{
		ShareLauncher.startDropboxOAuth(dropboxConsumerKey, dropboxConsumerSecret, filePath, 74, SaveExportActivity.this);
	}
	
	public void shareOnFoursquare()
	{
		ShareLauncher.startFoursquareOAuth(foursquareClientId,foursquareClientSecret, filePath, 75, this);
	}
	
	public void uploadPhotoFile()
	{	
		ShareLauncher.startTumblrOAuth(filePath, 76, SaveExportActivity.this);
	}
	
	public void setAsContactPhoto()
	{
		// Tracking query for the install dialog only. For appType photo and appUid 12 it reads
		// from=photo_12&to=sinlib&campaign=sin_share&action=1.
		String url = "from=" + appType + "_" + appUid + "&to=sinlib&campaign=sin_share&action=1";
		if(ToastUtils.isPackageInstalled(activity, "com.taldetor.android.ui"))
		{
			try
			{
				Intent intent = new Intent();
				
				intent.setAction("com.taldetor.android.ui.contact.SET_AS_CONTACT_PHOTO_ACTION");
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setClassName("com.taldetor.android.ui", "com.taldetor.android.ui.contact.SetAsContactActivity");
				intent.setData(Uri.parse("file://" + fileUri.getPath()));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.putExtra("subject", subject);
				intent.putExtra("body", body);
				intent.putExtra("orientation", 0);
				AppLog.debug("SaveExportActivity - ", "Starting intent set as contact photo");
				startActivity(intent);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			InstallDialog dialog = new InstallDialog(activity, "com.taldetor.android.ui", null, 
					"This feature using Photo Studio Plugin, Please install Photo Studio plugin from the Market.", url,
					appType, appUid);
			dialog.show();
		}
	}
	
	/**
	 * When the stored upload code equals this instance's picsinCode, the image is already in the
	 * gallery, and the tweet links to it. Otherwise the folder picker opens under request code 79,
	 * whose result goes to uploadWithFolder.
	 */
	final void postToTwitter()
	{
		boolean inPicsin = false;		
		String lastCode = SaveExportActivity.this.prefs.getString("upload_item_code_key", null);
		if(lastCode != null && lastCode.equals(SaveExportActivity.this.picsinCode)){
			inPicsin = true;
		}

		if(inPicsin){
			String tId = prefs.getString("upload_item_id", null);
			String picsInUrl = "";
			String picsinBaseUlr = "http://gallery.example/";
			// A user with a username gets base + user/<name>/item/<id>; otherwise base +
			// items/<id>, where the id is upload_item_id from prefs.
			if(Session.getInstance().getCurrentUser().hasUsername()){
				picsInUrl = picsinBaseUlr + "user/"+Session.getInstance().getCurrentUser().getUsername() + "/item/"+tId;
			}
			else
			{
				picsInUrl = picsinBaseUlr + "items/"+tId;
			}
			
			String message = picsInUrl + " via PicsIn #picsin #photography #android";
			
			ShareLauncher.startTwitterPost(twitterConsumer, twitterConsumerSecret, message, 73, SaveExportActivity.this);
		}
		else
		{

			Intent picsinIntent = new Intent(SaveExportActivity.this, SaveExportPostPicsinDialogActivity.class);
			picsinIntent.putExtra("from", "twitter");
			startActivityForResult(picsinIntent, 79);
		}
	}
	
	/**
	 * Same upload check as postToTwitter, but the network is checked first and the link is sent by
	 * SMS; from=sms tells the later upload which flow started it.
	 */
	final void shareBySms()
	{
		if (!NetworkUtils.isNetworkAvailable(activity))
		{
			showNetworkError();
		}
		else
		{
			boolean inPicsin = false;
			String lastCode = SaveExportActivity.this.prefs.getString("upload_item_code_key", null);
			if(lastCode != null && lastCode.equals(SaveExportActivity.this.picsinCode)){
				inPicsin = true;
			}
			System.out.println("isInPicsin : "+inPicsin);
			if(inPicsin){
				String tId = prefs.getString("upload_item_id", null);
				String picsInUrl = "";
				String picsinBaseUlr = "http://gallery.example/";
				if(Session.getInstance().getCurrentUser().hasUsername()){
					picsInUrl = picsinBaseUlr + "user/"+Session.getInstance().getCurrentUser().getUsername() + "/item/"+tId;
				}
				else
				{
					picsInUrl = picsinBaseUlr + "items/"+tId;
				}
				
				ShareLauncher.shareBySms(activity, picsInUrl);
			}
			else
			{		
				Intent picsinIntent = new Intent(SaveExportActivity.this, SaveExportPostPicsinDialogActivity.class);
				picsinIntent.putExtra("from", "sms");
				startActivityForResult(picsinIntent, 79);
			}
		}
	}
	
	
	/**
	 * Receives the picker's button and from values and starts SendSharedImageThread behind the
	 * progress dialog; onActivityResult dismisses that dialog on the next result.
	 */
	private void uploadWithFolder(String button, String from){
		progressDialog.setMessage( getString(R.string.export_share_progress));
		UpdateDialogs.showDialogSafely(SaveExportActivity.this, progressDialog);
		SendSharedImageThread thread = new SendSharedImageThread(SaveExportActivity.this, button, from);
		thread.start();
	}
	
	/**
	 * Uploads the file at filePath to the gallery under folder, then asks the shortener for a
	 * link. It always returns a map whose status is ok or nok, with shortUrl present only on ok,
	 * and any exception becomes nok.
	 */
	final HashMap  getPicsinUploadShortUrl(String folder){
		String response = null;
		String shortUrl="";
		try
		{
			HashMap map = new HashMap();
			String file = ".jpg";
			String params = "=1&appName="+folder;
			FileInputStream fileIs = new FileInputStream(filePath);
			response = NetworkUtils.uploadFile(fileIs, "http://gallery.example/ups/upload.php", params, file);
			
			Log.i( "SaveExportActivity - ", "getPicsinUploadShortUrl : Upload to picsin.com Response : " + response);
			if(response != null){
					JSONObject obj = new JSONObject(response);
					
					boolean isSuccess = obj.getString("status").equals("ok");
					
					if(isSuccess){
						// Double encoding: the gallery image URL is encoded into
						// pic.php?url=...&package=appPackage, and that whole link is encoded again
						// as the shortener's url parameter.
						shortUrl = "http://shortlink.example/my_api.php?format=json&action=shorturl&url="+
								URLEncoder.encode("http://www.shortlink.example/pic.php?url="+
										URLEncoder.encode("http://gallery.example/ups/data/"+folder+"/"+obj.getString("imageUrl"))+"&package="+appPackage);
						obj = NetworkUtils.getJsonObject(shortUrl);
						
					
						// The statusCode is compared as a string, so both a numeric 200 and the
						// text "200" count as success.
						if(obj.has("statusCode") && "200".equals(obj.get("statusCode").toString()))
						{
							shortUrl = (obj.has("shorturl")) ? obj.getString("shorturl"): "";
							
							String baseUrl = "http://";
							if(!shortUrl.contains("www"))
							{
								baseUrl +="www.";
							}
							shortUrl = baseUrl + shortUrl.substring(shortUrl.indexOf(":")+3, shortUrl.length());
							AppLog.debug("SaveExportActivity - ","getPicsinUploadShortUrl:" , shortUrl);
							map.put("status", "ok");
							map.put("shortUrl", shortUrl);
						}
						else
						{
							map.put("status", "nok");
						}
					}
					else
					{
						map.put("status", "nok");
					}
			}
			else
			{
				AppLog.debug(AppLog.TAG, "Problem with uploading image on server : folder = " + folder);
				map.put("status", "nok");
			}
				
				return map;
			
		}
		catch (Exception e)
		{
			  e.printStackTrace();
			  HashMap map = new HashMap();
			  map.put("status", "nok");
			  return map;
		}
	
	}
	
    /**
     * Id 1 builds the export menu from R.array.export_menu; every other id falls back to the
     * platform default.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
    	Dialog dialog;
    	AlertDialog.Builder builder;
        switch(id) 
        {
        case 1:
            builder = new AlertDialog.Builder(this);
            builder.setItems(R.array.export_menu, new ExportMenuClickListener(this));
            builder.setCancelable(true);
            dialog = builder.create();
            break;
        
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }
	
	/**
	 * Posts the toast to the UI thread, so worker threads and the UI thread can both call this.
	 */
	final void showNetworkError()
	{
		runOnUiThread(new ShowNetworkErrorToast(SaveExportActivity.this));
	}
    
    /**
     * Every result first goes to ShareLauncher.handleShareResult, and the shared progress dialog
     * is dismissed. Then RESULT_OK and RESULT_CANCELED are dispatched by request code. Any other
     * result code gets no further handling.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		ShareLauncher.handleShareResult(requestCode, resultCode, data);
		
		try
		{
			// Dismissal failures are only printed, so a dialog that is already gone cannot stop
			// the result handling below.
			UpdateDialogs.dismissDialogSafely(SaveExportActivity.this, progressDialog);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}

		if (resultCode == RESULT_OK)
		{
			Bundle extras = null;
			if (data != null)
			{
				extras = data.getExtras();
			}
			
			switch (requestCode)
			{
				case 65:
				{
					runOnUiThread(new ShowNoSpaceToast(SaveExportActivity.this));
				}
				break;
				case 69:
				{
					runOnUiThread(new ShowPermissionErrorToast(SaveExportActivity.this));
				}
				break;
				case 71:
				{
					runOnUiThread(new ShowFileExistsToast(SaveExportActivity.this));
				}
				break;
				case 73:
				{
					runOnUiThread(new ShowConnectionErrorToast(SaveExportActivity.this));
				}
				break;
				case 74:
				{
					runOnUiThread(new DropboxResultRunnable(SaveExportActivity.this));
				}
				break;
				case 75:
				{
					runOnUiThread(new ShowFacebookErrorToast(SaveExportActivity.this));
				}
				break;
				case 76:
				{
					runOnUiThread(new ShowStorageErrorToast(SaveExportActivity.this));
				}
				break;
				
				case 78:
				{
					runOnUiThread(new ShowUploadErrorToast(SaveExportActivity.this));
				}
				break;
				
				// Result of the picsin folder picker started by postToTwitter or shareBySms. The
				// button and from extras are read from the returned data.
				case 79:
				{
					String button = extras.getString("button");
					String from = extras.getString("from");
					uploadWithFolder(button, from);
				}
				break;
				case 4567:
				{
					runOnUiThread(new ShowSettingsErrorToast(SaveExportActivity.this));
				}
				break;
				default:
					break;
			}
			
			// Codes 36 and 37 follow a Facebook login: the session token is copied into fbToken,
			// then the pending wall post or upload is retried. Nothing happens when the session
			// still has no token.
			if(requestCode == 36){
				if(Session.getInstance().getCurrentUser().getFacebookToken() != null)
				{
					fbToken = Session.getInstance().getCurrentUser().getFacebookToken();
					shareOnFacebook();
				}
			}
			else if(requestCode == 37){
				if(Session.getInstance().getCurrentUser().getFacebookToken() != null)
				{
					fbToken = Session.getInstance().getCurrentUser().getFacebookToken();
					postToFacebook();
				}
			}
		}
		if (resultCode == RESULT_CANCELED)
		{
			switch (requestCode)
			{
				case 69:
				{
					runOnUiThread(new ShowServerErrorToast(SaveExportActivity.this, data));
				}
				break;
	
				case 71:
					runOnUiThread(new ShowUnknownErrorToast(SaveExportActivity.this));
				break;
				case 73:
				{
					runOnUiThread(new ShowOAuthErrorToast(SaveExportActivity.this));
				}
				break;
				case 74:
				{
					runOnUiThread(new ShowSaveFailedToast(SaveExportActivity.this));
				}
				break;
				
				// For 75 and 76, a toast appears only when the cancelled activity returned extras;
				// errorMessage itself may be null.
				case 75:
				{
					if(data != null && data.getExtras() != null)
					{
						Bundle bundle = data.getExtras();
						String errorMessage = bundle.getString("errorMessage");
						runOnUiThread(new ShowMessageOrDefaultToast(SaveExportActivity.this, errorMessage));
					}
					
				}
				break;
				
				case 76:
				{
					if(data != null && data.getExtras() != null)
					{
						Bundle bundle = data.getExtras();
						String errorMessage = bundle.getString("errorMessage");
						runOnUiThread(new ShowMessageToast(SaveExportActivity.this, errorMessage));
					}
					
				}
				break;
				case 78:
				{
					runOnUiThread(new ShowRetryToast(SaveExportActivity.this));
				}
				break;
				case 4567:
				{
					runOnUiThread(new ShowUploadFailedToast(SaveExportActivity.this));
				}
				break;
				default:
					break;
			}
		}
	}
}
