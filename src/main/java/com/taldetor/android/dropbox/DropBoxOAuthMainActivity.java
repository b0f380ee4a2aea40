/*
 * Activity that signs a user in to Dropbox and then browses folders, opens image files or uploads
 * one file, depending on the dropboxMethod extra ("dropboxMethodGet", "dropboxMethodPost" or
 * "dropboxMethodAuth"). onCreate reads the required extras and wires the login form. When an
 * access key pair is already stored in preferences, it restores the session and logs in at once.
 * Each request runs on a DropboxTaskRunner thread, and its callback calls back into this activity
 * with listings, downloads and upload results. folderPath and parentPath hold the current browsing
 * location that file paths and the back key depend on.
 */
package com.taldetor.android.dropbox;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldetor.android.AppLog;

import java.io.IOException;

import garteto.cloud.AccountInfo;
import garteto.cloud.ClientConfig;
import garteto.cloud.DropboxApiClient;
import garteto.cloud.DropboxSession;
import garteto.cloud.FileMetadata;
import garteto.cloud.OAuthRequestToken;
import garteto.util.UpdateDialogs;
import garteto.util.WindowUtils;

import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthException;

public class DropBoxOAuthMainActivity extends Activity implements DropboxHost  {    

	private static final String TAG = DropBoxOAuthMainActivity.class.getSimpleName() + " - ";
	
    /**
     * The one session shared with taskRunner; every worker thread checks its authentication before
     * sending a request.
     */
    private DropboxSession session = new DropboxSession();
    
    protected DropboxApiClient apiClient = null;
    /**
     * requestToken and apiClient are built in onLoginResult and used to sign thumbnail requests,
     * so they stay null until a login succeeds.
     */
    protected OAuthRequestToken requestToken = null;
    /**
     * Fields initialize in declaration order, so the runner receives the same session object
     * created just above.
     */
    private DropboxTaskRunner taskRunner = new DropboxTaskRunner(session);
    EntriesAdapter entriesAdapter = null;
    private ScrollView scrollView = null;
    ListView listView = null;
    private EditText emailField = null;
    private EditText passwordField = null;
    private Button loginButton = null;
    private Button postButton = null;
	/**
	 * Set from each folder listing and used as the prefix of thumbnail, download and upload paths.
	 */
	public String folderPath;
	/**
	 * Parent of the current folder; an empty value makes the back key close the activity.
	 */
	public String parentPath = "";
	public ProgressDialog progressDialog;
	private ClientConfig sessionConfig = null;
	private String consumerKey = null;
	private String consumerSecret = null;
    /**
     * This default is replaced in readIntentExtras, which throws if the extra is absent.
     */
    public String dropboxMethod = "dropboxMethodGet";//or dropboxMethodAuth method. it means -> get files from dropbox.  
    private String uploadPath = ""; //path of file for uploading to dropbox.
    /**
     * FolderUpdater keeps folders plus the files whose names end with one of these suffixes.
     */
    public static final String fileExtensions[] = new String[] {".jpg", ".jpeg", ".png", ".bmp"};
	String cacheDir = ""; //path where dropbox files will download.
	/**
	 * Name of the file last opened, stored before its metadata request starts.
	 */
	public String selectedName;

    /** Called when the activity is first created. */

    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Window features such as no-title must be requested before setContentView, which is why
        // these calls come first.
        WindowUtils.enableFullscreen(DropBoxOAuthMainActivity.this);
        WindowUtils.requestNoTitle(this);
        
        
        setContentView(R.layout.activity_gallery_browse);
        
        // Extras are read before the buttons are wired, so dropboxMethod is known when the post
        // button's visibility is set; a missing required extra makes onCreate throw
        // IllegalStateException.
        readIntentExtras();
        
        progressDialog = new ProgressDialog(this);
    	progressDialog.setMessage("Loading...");
    	progressDialog.setCancelable(true);
        
    	scrollView = (ScrollView) findViewById(R.id.form_layout);
    	listView = (ListView) findViewById(R.id.list);
    	emailField = (EditText) findViewById(R.id.email_field);
    	passwordField = (EditText) findViewById(R.id.password_field);
    	loginButton = (Button) findViewById(R.id.login_button);
    	postButton = (Button) findViewById(R.id.post_button);
    	
    	loginButton.setOnClickListener(new LogoutClickListener(this));
    	// The post button is visible only in upload mode.
    	postButton.setVisibility(dropboxMethod.equals("dropboxMethodPost") ? View.VISIBLE : View.GONE);
    	postButton.setOnClickListener(new LoginClickListener(this));
        
        
        // When both keys are stored, restoreSession checks them and login runs only if they are
        // accepted; when neither pair is stored, the login form is shown instead.
        String[] stored = loadStoredKeys();
        if (stored != null) {
            AppLog.debug(TAG, "Logged in already");
            if(restoreSession(stored)) {
            	login();
            }
            
        } else {
        	AppLog.debug(TAG, "not logged in .");
        	scrollView.setVisibility(View.VISIBLE);
        }
    }

    
// login stuff

    final void login() {
    	
    	// The dialog is shown first, and each validation failure below dismisses it before showing
    	// its toast.
    	UpdateDialogs.showDialogSafely(DropBoxOAuthMainActivity.this, progressDialog);
    	
        
        // An already authenticated session logs in with null credentials and relies on the tokens
        // held in the session config.
        if (session.isAuthenticated()) {
        	
        	new LoginTask(DropBoxOAuthMainActivity.this, null, null, getSessionConfig()).execute();
			
        } else {
        	
            String email = emailField.getText().toString();
            if ("".equals(email.trim())) {
            	
            	UpdateDialogs.dismissDialogSafely(DropBoxOAuthMainActivity.this, progressDialog);
            	
            	showToast("Error, empty e-mail.");
        		
            } else if (email.length() < 5 || email.indexOf("@") < 0 || email.indexOf(".") < 0) {
            	
            	UpdateDialogs.dismissDialogSafely(DropBoxOAuthMainActivity.this, progressDialog);
            	
            	showToast("Error, invalid e-mail");
        		
            } else {
            	
                String password = passwordField.getText().toString();
                // The password must not be blank and must be at least 6 characters long, and the
                // length counts surrounding spaces, so "  abcd" passes.
                if ("".equals(password.trim())) {
                	
                	UpdateDialogs.dismissDialogSafely(DropBoxOAuthMainActivity.this, progressDialog);
                	
            		showToast("Error, empty password.");
            		
            	} else if (password.length() < 6) {
            		
            		UpdateDialogs.dismissDialogSafely(DropBoxOAuthMainActivity.this, progressDialog);
            		
                    showToast("Error, password too short");
                    
            	} else {
            		
            		new LoginTask(DropBoxOAuthMainActivity.this, email, password, getSessionConfig()).execute();
            	}
            }
        }
    }
    
    

    /**
     * A null account only hides the dialog and leaves the form as it is.
     */
    public void onLoginResult(AccountInfo acctInfo) {
    	
    	UpdateDialogs.dismissDialogSafely(DropBoxOAuthMainActivity.this, progressDialog);
        
        if (acctInfo != null) {
        	
        	// In auth mode a successful login only returns RESULT_OK to the caller, and no
        	// browsing view is shown.
        	if(dropboxMethod.equals("dropboxMethodAuth")) {
        		//if call from auth func then finish this activity.
        		setResult(Activity.RESULT_OK);
            	this.finish();
        		
        	} else {
        		scrollView.setVisibility(View.GONE);
        		
        		//show the browsing layouts.
        		((RelativeLayout) findViewById(R.id.top_layout)).setVisibility(View.VISIBLE);
        		((RelativeLayout) findViewById(R.id.bottom_layout)).setVisibility(View.VISIBLE);
        		
        		//show user displayName.
    			((TextView) findViewById(R.id.login_list_title)).setText(acctInfo.displayName);
    			
    			// The post button is shown here as well, because in upload mode the browsing view
    			// is what offers the upload.
    			if("dropboxMethodPost".equals(dropboxMethod)) {
    				//if call for uploading then show 'post' button. 
    				((Button) findViewById(R.id.post_button)).setVisibility(View.VISIBLE);
    			}
    			
    			// Token and client are built from the session config to sign thumbnail downloads;
    			// if building them fails, the stack trace is printed and both keep their earlier
    			// values.
    			try {
    				ClientConfig clCnf = sessionConfig;
    				requestToken = new OAuthRequestToken(clCnf.toMap());
    				apiClient = new DropboxApiClient(clCnf.toMap(), requestToken);
    			} catch (OAuthCommunicationException e) {
    				e.printStackTrace();
    			} catch (IOException e) {
    				e.printStackTrace();
    			} catch (OAuthException e) {
    				e.printStackTrace();
    			}
    			
    			//browse dropbox root folder.
    			browseFolder("dropbox", "/");//--> root folder
        	}
        }
    }
    
 // browseFolder stuff
    
    public void browseFolder(String root, String path) {
        
    	// Lists the folder on a worker thread with limit 0, a null hash and the flag true;
    	// FolderListingCallback receives the result and updates the list on the UI thread.
    	taskRunner.loadFolder(root, path, 0, null, true, new FolderListingCallback(this));
        
    }
    
    
 // thumbnails stuff
    
    public void loadThumbnail(FileMetadata fm, ImageView view) {
       
    	// Files with no server thumbnail are skipped, so their ImageView keeps the transparent
    	// image set by EntriesAdapter.
    	if (fm.thumbExists) {
    		
    		// The path is the current folder, then "/", then the file name; for example folder
    		// "/Photos" and "a.jpg" give "/Photos/a.jpg", requested at size "medium" in format
    		// "JPEG".
    		taskRunner.downloadThumbnail("dropbox", getFolderPath() + "/"
    				+ fm.getFileName(), "medium", "JPEG", requestToken, apiClient,
    				view, new ThumbnailLoadCallback(this));
    	}
    }
    
  //upload to droxbox
    
    public void uploadFile() {
    	
    	// The dialog message is changed here and not set back, so later uses of the same dialog
    	// also show it.
    	progressDialog.setMessage("Uploading, please wait...");
    	UpdateDialogs.showDialogSafely(DropBoxOAuthMainActivity.this, progressDialog);
        
    	// Uploads the local file at uploadPath into the current folder; UploadCallback then closes
    	// the activity with RESULT_OK or RESULT_CANCELED.
    	taskRunner.uploadFile("dropbox", getFolderPath(), uploadPath, new UploadCallback(this));
    	
    }
    
       
 // open file    
    
    public void openEntry(String fileName) {
    	UpdateDialogs.showDialogSafely(DropBoxOAuthMainActivity.this, progressDialog);
    	selectedName = fileName;
    	// Runs a metadata request through MetadataThread for folderPath plus "/" plus the name,
    	// with a null revision, and FileDownloadCallback receives the response.
    	taskRunner.callApi("dropbox", getFolderPath() + "/" + fileName, null, new FileDownloadCallback(this));
    }
    
    

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves up one folder. At the root, where parentPath is empty, it returns result code
        // 1 and closes. Returning true consumes the key, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("".equals(getParentPath())) {
            	setResult(1);
            	finish();
            }
            else
            	browseFolder("dropbox", getParentPath());
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    
 // Other stuff

    protected boolean restoreSession(String[] stored) {
      // The config is created first so that authenticateToken receives the consumer key and
      // secret.
      if (sessionConfig == null) 
    	  sessionConfig = getSessionConfig();
	  if (stored != null) {
	      // authenticateToken returns the config to use from now on. A null result means the
	      // stored tokens were rejected, which clears the preferences and returns false.
	      sessionConfig = session.authenticateToken(stored[0], stored[1], sessionConfig);
	      if (sessionConfig != null) return true;
	  }
      AppLog.debug(TAG, "Failed user authentication for stored login tokens.");
      clearKeys();
      return false;
    }
    
    protected ClientConfig getSessionConfig() {
      // The config is built once and reused afterwards. Because the consumer values come from
      // intent extras, readIntentExtras must run before the first call.
      if (sessionConfig == null) {
    	  sessionConfig = session.createConfig(null, false);
          sessionConfig.consumerKey = consumerKey;
          sessionConfig.consumerSecret = consumerSecret;
          sessionConfig.server = "api.dropbox.com";
          sessionConfig.contentServer = "api-content.dropbox.com";
          sessionConfig.port = 80;
      }
      return sessionConfig;
    }
    
    /**
     * Replaces the config that getSessionConfig would otherwise build.
     */
    public void setSessionConfig(ClientConfig sessionConfig) {
    	
    	this.sessionConfig = sessionConfig;
    }
    public void setParentPath(String parentPath) {
    	this.parentPath = parentPath;
    }
    
    public String getParentPath() {
    	return parentPath;
    }
    
    public void setFolderPath(String folderPath) {
    	this.folderPath = folderPath;
    }
    
    public String getFolderPath() {
    	return folderPath;
    }
    
    public DropboxSession getSession() {
    	
    	return session;
    }
    
    //stored keys stuff
    
    public String[] loadStoredKeys() {
        // Returns {key, secret} only when both are stored; if either is missing the result is
        // null, which callers treat as logged out.
        SharedPreferences prefs = getSharedPreferences("prefs", 0);
        String key = prefs.getString("ACCESS_KEY", null);
        String secret = prefs.getString("ACCESS_SECRET", null);
        if (key != null && secret != null) {
        	String[] ret = new String[2];
        	ret[0] = key;
        	ret[1] = secret;
        	return ret;
        } else {
        	return null;
        }
    }

    /**
     * commit writes at once, so the next loadStoredKeys sees both values.
     */
    public void storeKeys(String key, String secret) {
        SharedPreferences prefs = getSharedPreferences("prefs", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ACCESS_KEY", key);
        editor.putString("ACCESS_SECRET", secret);
        editor.commit();
    }

    /**
     * Clears the whole "prefs" file, including any other values saved in it.
     */
    public void clearKeys() {
        SharedPreferences prefs = getSharedPreferences("prefs", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }
    
    //get config parameters from intent
    private void readIntentExtras() {
    	
    	Intent intent = getIntent();
        // With a null intent every check is skipped, and the defaults remain: dropboxMethod
        // "dropboxMethodGet" and an empty cacheDir.
        if (intent != null) {
            // Consumer key, consumer secret and method are required in every mode, and each
            // missing one throws IllegalStateException.
            if (intent.hasExtra("dropboxConsumerKey")) {
                consumerKey = intent.getStringExtra("dropboxConsumerKey");
                AppLog.debug(TAG, "onCreate() - consumerKey: " + consumerKey);
            } else {
                throw new IllegalStateException();
            }
            
            if (intent.hasExtra("dropboxConsumerSecret")) {
                consumerSecret = intent.getStringExtra("dropboxConsumerSecret");
            } else {
                throw new IllegalStateException();
            }
            
            if (intent.hasExtra("dropboxMethod")) {
                dropboxMethod = intent.getStringExtra("dropboxMethod");
                AppLog.debug(TAG, "onCreate() - method: " + dropboxMethod);
            } else {
                throw new IllegalStateException();
            }
            
            // Get mode also requires the cache folder and post mode requires the upload path,
            // while auth mode needs nothing more.
            if("dropboxMethodGet".equals(dropboxMethod)) {
            	if (intent.hasExtra("dropboxCacheDir")) {
                    cacheDir = intent.getStringExtra("dropboxCacheDir");
                    AppLog.debug(TAG, "onCreate() - dropboxCacheDir: " + cacheDir);
                } else {
                    throw new IllegalStateException();
                }
            }
            
            if("dropboxMethodPost".equals(dropboxMethod)) {
            	if (intent.hasExtra("path")) {
            		uploadPath = intent.getStringExtra("path");
                    AppLog.debug(TAG, "onCreate() - path: " + uploadPath);
                } else {
                    throw new IllegalStateException();
                }
            }
        }
    }
    
    /**
     * Worker threads reach this only through runOnUiThread, as FolderUpdater does, since a toast
     * is created on the UI thread.
     */
    public void showToast(String msg) {
		Toast error = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		error.show();
	}
}
