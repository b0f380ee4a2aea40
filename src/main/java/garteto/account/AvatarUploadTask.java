/*
 * Uploads an avatar image file on its own thread and routes the outcome to the owning
 * UserLoginController. The multipart form carries the session's device id and current user id,
 * plus the file under the field uploadedfile. A reply that is a one-element JSON array goes to
 * AvatarUploadResultRunnable on the activity's UI thread. Any other reply, and any exception, goes
 * to the owner's task listener as a failure, called on this worker thread.
 */
package garteto.account;

import android.app.Activity;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;

import garteto.model2.ImageFormat;
import garteto.http.MultipartRequest;

import org.json.JSONArray;

class AvatarUploadTask extends Thread {

    final UserLoginController owner;
    private final File avatarFile;
    private final ImageFormat imageType;
    private final Activity activity;

    AvatarUploadTask(UserLoginController owner, File avatarFile, ImageFormat imageType, Activity activity)
    {
        super();
        this.owner = owner;
        this.avatarFile = avatarFile;
        this.imageType = imageType;
        this.activity = activity;
    }

    /**
     * Runs on a worker thread and posts success to the UI thread via runOnUiThread. Exceptions are
     * printed and reported to the listener through onTaskFailed.
     */
    @Override
    public void run()
    {
        Object response;
        Object responseResult;
        Hashtable parameters = null;
        MultipartRequest multipartRequest = new MultipartRequest();
        try {
            parameters = new Hashtable();
            // Appending each id to an empty StringBuilder turns it into its string form, whatever
            // its type.
            parameters.put("device_id", (new StringBuilder()).append(Session.getInstance().getDeviceInfo().getId()).toString());
            parameters.put("user_id", (new StringBuilder()).append(Session.getInstance().getCurrentUser().getId()).toString());
            
            // Name and type are built from imageType's string form. If it prints as png, they are
            // "avatar.png" and "image/png".
            response = multipartRequest.upload(new FileInputStream(avatarFile), "http://photos.example/api/uploadAvatar.php", parameters, "uploadedfile", (new StringBuilder()).append("avatar.").append(imageType).toString(), (new StringBuilder()).append("image/").append(imageType).toString());
            responseResult = null;
            // Any reply other than a JSONArray, null included, leaves responseResult null and ends
            // as a failure.
            if(response instanceof JSONArray){
                responseResult = (JSONArray)response;
            }
            
            // Exactly one element is required, so both an empty array and a two-entry array count
            // as a failed upload.
            if ((responseResult != null) && (((JSONArray) responseResult).length() == 1))
            {
                activity.runOnUiThread(new AvatarUploadResultRunnable(this, ((JSONArray) responseResult)));
            } else
            {
                owner.getTaskListener().onTaskFailed(owner, new Exception("faile upload avatar"));
            }
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
            owner.getTaskListener().onTaskFailed(owner, e);
        }
    }
}
