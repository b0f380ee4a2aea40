/*
 * Background thread that downloads the current item's original image, saves it as a timestamped
 * PNG and passes the saved path to the activity's openSaveExport. Storage is checked first and
 * connectivity second. Each failure path ends in an error shown to the user, and every path except
 * the offline one also dismisses the progress dialog.
 */
package com.taldetor.android.gallery.activity;

import java.io.File;
import java.io.InputStream;

import com.taldetor.android.photo.R;

import garteto.util.BitmapUtils;
import garteto.util.NetworkUtils;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class ImageDownloadThread extends Thread {
    final GalleryItemActivity activity;

    ImageDownloadThread(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void run() {
        if (BitmapUtils.isStorageAvailable(activity)) {
            // The file name joins a string resource, an underscore and the current time in
            // milliseconds, giving <prefix>_<millis>.png, so repeated saves get distinct names.
            String picName = activity.getResources().getString(2131230851) + "_" + System.currentTimeMillis() + ".png";
            if (NetworkUtils.isConnected(activity)) {
                try {
                    String url = "http://gallery.example/items/" + activity.galleryItem.getId() + "/orig";
                    InputStream is = NetworkUtils.openStream(url);

                    // Any exception from opening the stream or saving the file lands in the catch
                    // below, which dismisses the dialog and shows a loading-error toast.
                    File imageFile = BitmapUtils.saveStream(activity, activity.getResources().getString(2131230854), picName, is, false);
                    UpdateDialogs.dismiss(activity, activity.progressDialog);
                    // openSaveExport is called directly on this worker thread, not posted to the
                    // UI thread.
                    activity.openSaveExport(imageFile.getAbsolutePath());

                } catch (Exception ex) {
                    ex.printStackTrace();
                    UpdateDialogs.dismiss(activity, activity.progressDialog);
                    ToastUtils.showToast(activity, R.string.aviary_err_loading_data);
                }
            } else {
                activity.showNetworkError();
            }
        } else {
            UpdateDialogs.dismiss(activity, activity.progressDialog);
            // When storage is unavailable, the toast is posted through ShowToastTask because this
            // code runs on a worker thread.
            activity.runOnUiThread(new ShowToastTask(this));
        }
    }
}
