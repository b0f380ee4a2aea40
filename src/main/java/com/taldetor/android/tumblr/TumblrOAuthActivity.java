/*
 * Posts one image file to Tumblr using the account's email and password. onCreate requires a path
 * extra. If credentials are saved, it shows a progress dialog and uploads at once on
 * TumblrPostThread; otherwise it shows the login form, whose thread authenticates, saves the
 * credentials and then uploads. Each upload is a multipart POST built from the saved credentials,
 * optional Bundle settings and the image. The activity ends with RESULT_OK after a 201 reply,
 * RESULT_CANCELED with an errorMessage extra on failure, and RESULT_FIRST_USER when the user backs
 * out or cancels the dialog.
 */
package com.taldetor.android.tumblr;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.taldetor.android.AppLog;
import com.taldetor.android.R;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import garteto.util.NetworkUtils;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class TumblrOAuthActivity extends Activity 
{
    private static final String TAG = TumblrOAuthActivity.class.getSimpleName() + " - ";
    
    private final String pathExtraKey = "path";
    /**
     * Key of the extra that finishWithError puts on the result intent.
     */
    private final String errorMessageExtraKey = "errorMessage";
    /**
     * Preference keys for the saved login; buildBaseParams copies both values into every upload
     * request.
     */
    private final String emailPrefKey = "user_email";
    private final String passwordPrefKey = "user_password";
    private final String prefsName = "TumblrPrefs";
    private SharedPreferences prefs = null;
    /**
     * Shared with the login listener and the worker threads, which show and dismiss it around
     * network work.
     */
    ProgressDialog progressDialog = null;
    
    String imagePath = null;
    /**
     * HTML caption added to every upload, since both upload paths pass this field to postImage.
     */
    String caption = "Taken with <a target='_blank' href='https://market.android.com/details?id=com.bramerel.picsinphoto&feature=top-free'>PicsIn Photo Studio.</a>";
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android requires window features to be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = getSharedPreferences(prefsName, 0);
        setContentView(R.layout.oauth_page);
        
        Intent extras = getIntent();
        // An image path is required; without it onCreate throws instead of opening the form.
        if (!extras.hasExtra(pathExtraKey))
            throw new IllegalStateException();
        
        imagePath = extras.getStringExtra(pathExtraKey);
        AppLog.debug(TAG, "onCreate() - path: " + imagePath);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // Cancelable so the user can back out, in which case TumblrCancelListener ends the
        // activity.
        progressDialog.setCancelable(true);
        
        progressDialog.setOnCancelListener(new TumblrCancelListener(this));
        
        try 
        {
            // Saved credentials are not checked again here; the upload uses them directly and
            // skips the login form.
            if (hasSavedCredentials()) 
            {
                if (!NetworkUtils.isNetworkAvailable(this))
                {
                    postOnUiThread();
                    finishWithError(getString(R.string.err_connection));
                }
                else 
                {
                    AppLog.debug(TAG, "user is authenticated: doing postImage()...");
                    progressDialog.setMessage("Posting...");
                    UpdateDialogs.showDialogSafely(this, progressDialog);
                    // The upload runs on its own thread because postImage blocks on the network.
                    new TumblrPostThread(this).start();
                }
            } 
            else
            {
                AppLog.debug(TAG, "user is not authenticated: calling doOAuth()...");
                showLoginForm();
            }
        }
        catch (Exception e) 
        {
            e.printStackTrace();
            // Any failure during setup ends the activity, with the exception's message as the
            // error.
            finishWithError(e.getMessage());
        }
    }

    private void showLoginForm()
    {
        ((RelativeLayout)findViewById(R.id.credentials)).setVisibility(RelativeLayout.VISIBLE);
        ((Button)findViewById(R.id.submit_cred)).setOnClickListener(new TumblrLoginClickListener(this));
    }

    /**
     * Called on TumblrLoginThread. Each failing check dismisses the progress dialog and shows a
     * toast while the form stays open. Only a successful login goes on to save the credentials and
     * upload.
     */
    void submitCredentials(EditText emailInput, EditText passwordInput)
    {
        try 
        {
            String email = emailInput.getText().toString();
            // check email address
            if ("".equals(email)) 
            {
                UpdateDialogs.dismissDialogSafely(this, progressDialog);
                ToastUtils.show(this, "Error, empty e-mail.");
            }
            else if (email.length() >= 5 && email.indexOf("@") >= 0 && email.indexOf(".") >= 0) 
            {
                // check if password is empty
                String password = passwordInput.getText().toString();
                // The password is trimmed only for this check; the untrimmed value is the one sent
                // and saved.
                if ("".equals(password.trim())) 
                {
                    UpdateDialogs.dismissDialogSafely(this, progressDialog);
                    ToastUtils.show(this, "Error, empty password.");
                }
                else 
                {
                    if (authenticate(email, password)) 
                    {
                        // Credentials are stored only after the server accepts them, and on later
                        // launches they skip the form.
                        saveCredentials(email, password);
                        UpdateDialogs.dismissDialogSafely(this, progressDialog);
                        // The dialog is dismissed and shown again so that it reappears with the
                        // posting message.
                        progressDialog.setMessage("Posting...");
                        UpdateDialogs.showDialogSafely(this, progressDialog);
                        postImage(imagePath, caption, new Bundle());
                    }
                    else 
                    {
                        UpdateDialogs.dismissDialogSafely(this, progressDialog);
                        ToastUtils.show(this, R.string.err_login_failed);
                    }
                }
            } 
            else 
            {
                UpdateDialogs.dismissDialogSafely(this, progressDialog);
                ToastUtils.show(this, "Error, invalid e-mail");
            }
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
            finishWithError(ex.getMessage());
        }
    }
    
    /**
     * Sends the email and password as a form POST to the authenticate endpoint and returns true
     * only for status 200. Any other status, and any caught exception, gives false. The finally
     * block shuts down the client's connection manager on every path.
     */
    public boolean authenticate(String email, String password) 
    {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost("https://www.tumblr.com/api/authenticate");
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("password", password));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) 
            {
                
                return true;
            } 
            else
                return false;
            
        } 
        catch (ClientProtocolException e) 
        {
            AppLog.debug(TAG,"client protocol exception", e);
        } 
        catch (IOException e) 
        {
            AppLog.debug(TAG, "io exception", e);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }       
        finally
        {
            httpclient.getConnectionManager().shutdown();
        }
        
        // Reached only after one of the exceptions above was caught.
        return false;
    }

    /**
     * Builds the multipart body from the saved credentials and postParams, then adds the type
     * photo, an optional caption, the image file and a link. It sends the body and finishes the
     * activity based on the reply: status 201 means success, and any other status finishes with
     * the reply's reason phrase.
     */
    public void postImage(String path, String caption, Bundle postParams)
    {           
        MultipartEntity postEntity = buildPostParams(postParams);

        try 
        {
            postEntity.addPart("type", new StringBody("photo"));
            // A null caption leaves the caption part out.
            if (caption != null)
                postEntity.addPart("caption", new StringBody(caption));
            File imageFile = new File(path);
            postEntity.addPart("data", new FileBody(imageFile));
            postEntity.addPart("link", new StringBody("photo-studio.example"));
        } 
        catch (UnsupportedEncodingException e) 
        {
            AppLog.debug(TAG, e.getMessage());
            finishWithError(e.getMessage());
        }
        // sendPost returns null after a transport error. The getStatusLine call below then throws
        // NullPointerException, which the catch turns into an error result.
        HttpResponse response = sendPost(postEntity);

        try 
        {
            if (response.getStatusLine().getStatusCode() == 201) 
            {
                AppLog.debug(TAG, "Image Posted successfully.");
                UpdateDialogs.dismissDialogSafely(this, progressDialog);
                setResult(RESULT_OK);
                finish();
            } 
            else 
            {
                AppLog.debug(TAG, "Image upload failed. Finishing with errorMessage..");
                finishWithError(response.getStatusLine().getReasonPhrase());
            }
        }
        catch (NullPointerException npe)
        {
            AppLog.debug(TAG, "postEntity : Response was null");
            finishWithError(npe.getMessage());
        }
    }
    

    /**
     * Starts from the credential parts and adds optional send-to-twitter, group, private, format
     * and tags parts from params. For send-to-twitter and private the Bundle value wins, and the
     * twitter and private preferences serve only as a fallback that can add 1. A null params gives
     * only the base parts.
     */
    public MultipartEntity buildPostParams(Bundle params) 
    {
        MultipartEntity postEntity = buildBaseParams(false);
        if (params != null) 
        {
            try 
            {
                if (params.containsKey("send-to-twitter")) 
                {
                    postEntity.addPart("send-to-twitter",new StringBody(params.getString("send-to-twitter")));
                    AppLog.debug(TAG, "send-to-twitter: " + params.getString("send-to-twitter"));
                }
                else 
                {
                    if (prefs.getBoolean("twitter", false)) 
                    {
                        postEntity.addPart("send-to-twitter",new StringBody("1"));
                    }
                }
                
                if (params.containsKey("group")) 
                {
                    // A group name such as myblog is sent as myblog.tumblr.com.
                    postEntity.addPart("group", new StringBody(params.getString("group") + ".tumblr.com"));
                    AppLog.debug(TAG, "group: " + params.getString("group"));
                }
                if (params.containsKey("private")) 
                {
                    postEntity.addPart("private", new StringBody(params.getString("private")));
                    AppLog.debug(TAG, "private: " + params.getString("private"));
                }
                else 
                {
                    if (prefs.getBoolean("private", false)) 
                    {
                        postEntity.addPart("private", new StringBody("1"));
                    }
                }
                
                if (params.containsKey("format")) 
                {
                    // The format is lowercased, so Markdown is sent as markdown.
                    postEntity.addPart("format", new StringBody(params.getString("format").toLowerCase()));
                    AppLog.debug(TAG, "format: " + params.getString("format").toLowerCase());
                }
                if (params.containsKey("tags")) 
                {
                    postEntity.addPart("tags", new StringBody(params.getString("tags")));
                    AppLog.debug(TAG, "tags: " + params.getString("tags"));
                }
            } 
            catch (UnsupportedEncodingException e) 
            {
                AppLog.warn(TAG, "unsupported encoding: " + e.getMessage());
                finishWithError(e.getMessage());
            }
        }
        return postEntity;
    }
    
    /**
     * Posts the entity to the write endpoint and returns the raw response. After a protocol or I/O
     * error it logs the error and returns null.
     */
    private HttpResponse sendPost(MultipartEntity parameters)
    {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://www.tumblr.com/api/write");
        try 
        {
            httpPost.setEntity(parameters);
            return httpClient.execute(httpPost);
        }
        catch (ClientProtocolException e)
        {
            AppLog.error(TAG, "client proto exception!", e);
        }
        catch (IOException e)
        {
            AppLog.error(TAG, "io exception", e);   
        }

        return null;
    }
    
    /**
     * Adds the saved email and password and an HTML generator link, which start every upload body.
     * Expects saved credentials; both callers reach this only once they exist.
     */
    private MultipartEntity buildBaseParams(Boolean isPost) 
    {
        MultipartEntity multipartEntity = new MultipartEntity();
        try {
            multipartEntity.addPart("email", new StringBody(prefs.getString(emailPrefKey, null)));
            multipartEntity.addPart("password", new StringBody(prefs.getString(passwordPrefKey, null)));
            multipartEntity.addPart("generator",new StringBody("<a href='photo-studio.example'>Picsin Photo Studio</a>"));
        } catch (UnsupportedEncodingException e) {
            AppLog.warn(TAG, e.getMessage());
        }
        return multipartEntity;
    }

    private boolean hasSavedCredentials() 
    {
        // Both the email and the password must be present for the login form to be skipped.
        return (prefs.getString(emailPrefKey, null) != null) && (prefs.getString(passwordPrefKey, null) != null);
    }

    private void saveCredentials(String email, String password) 
    {
        Editor editor = prefs.edit();
        editor.putString(emailPrefKey, email);
        editor.putString(passwordPrefKey, password);
        // commit writes synchronously, so the values are on disk before the upload starts.
        editor.commit();
    }
    
    final void postOnUiThread()
    {
        // Puts the no-connection dialog on the UI thread, so this can be called from the worker
        // threads.
        runOnUiThread(new TumblrShowDialogRunnable(this));
    }
    
    /**
     * Returns RESULT_CANCELED with the message under errorMessage; the message is null when the
     * exception had none.
     */
    void finishWithError(String errorMessage)
    {
        UpdateDialogs.dismissDialogSafely(this, progressDialog);
        Intent returnIntent = new Intent();
        returnIntent.putExtra(errorMessageExtraKey, errorMessage);
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }
    
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) 
    {
        // Back ends the activity with RESULT_FIRST_USER, the same code as a cancelled progress
        // dialog, and then the default key handling runs.
        if(keycode == KeyEvent.KEYCODE_BACK) 
        {
            AppLog.debug(TAG, "Finishing ...");
            setResult(RESULT_FIRST_USER);
            finish();
        }
    
        return super.onKeyDown(keycode, e);
    }
    
}
