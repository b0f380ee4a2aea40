/*
 * Background thread that uploads the file at activity.photoPath to Flickr with the title
 * photoapp.example. It uses the activity's API key, secret and auth. The file streams are closed
 * whether or not the upload succeeds. Each checked exception the calls declare is passed to
 * activity.fail instead of being rethrown.
 */
package com.taldetor.android.flickr;

import android.util.Log;

import com.aetrion.flickr.FlickrException;
import com.aetrion.flickr.RequestContext;
import com.aetrion.flickr.uploader.UploadMetaData;
import com.aetrion.flickr.uploader.Uploader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xml.sax.SAXException;

class UploadThread extends Thread {

        final FlickrOAuthActivity activity;

        UploadThread(FlickrOAuthActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            try {
                // activity.auth is set on the request context before the Uploader is built and
                // used, so the upload runs under that authorization.
                RequestContext.getRequestContext().setAuth(activity.auth);
                Uploader uploader = new Uploader(activity.apiKey, activity.apiSecret);
                UploadMetaData metaData = new UploadMetaData();

                metaData.setTitle("photoapp.example");

                // If the file is missing, FileNotFoundException is thrown here, before the
                // try/finally, so no stream was opened and nothing needs closing.
                FileInputStream in = new FileInputStream(new File(activity.photoPath));
                BufferedInputStream bufin = new BufferedInputStream(in);

                try {
                    String response = uploader.upload(bufin, metaData);
                    Log.d("FlickrOAuth - ", "Finished uploading : photoId = " + response);
                } finally {
                    // Closing the buffered stream also closes the FileInputStream it wraps, so the
                    // following close call has nothing left to release.
                    bufin.close();
                    in.close();
                }

                // FinishTask is posted to the UI thread only after a successful upload. A caught
                // exception ends the screen through fail.
                activity.runOnUiThread(new FinishTask(this));
            } catch (FileNotFoundException e) {
                activity.fail(e);
            } catch (SAXException e) {
                activity.fail(e);
            } catch (IOException e) {
                activity.fail(e);
            } catch (FlickrException e) {
                activity.fail(e);
            }
        }
    }
