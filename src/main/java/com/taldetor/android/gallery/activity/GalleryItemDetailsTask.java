/*
 * Runnable that copies a loaded gallery item into the edit form: the location label and button,
 * the tags, the caption and the privacy radio, and then the thumbnail. It dismisses the progress
 * dialog only at the end. It writes the activity's shared location and tags fields and changes
 * views, so it has to run on the UI thread after the item load. A null galleryItem counts as a
 * failed load and closes the screen.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import garteto.model2.GeoLocation;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

import org.json.JSONException;
import org.json.JSONObject;

class GalleryItemDetailsTask implements Runnable {
        final GalleryItemEditActivity activity;

        GalleryItemDetailsTask(GalleryItemEditActivity activity) {
            this.activity = activity;
    }

        public void run() {
            // On a null item, the dialog is dismissed before finish() so it is not left showing
            // over a closed screen.
            if(activity.galleryItem == null) {
                UpdateDialogs.dismissDialogSafely(activity.activity, activity.progressDialog);
                ToastUtils.showToast(activity.activity, R.string.aviary_err_loading_data);
                activity.finish();
                return;
            }
            activity.location = activity.galleryItem.getLocation();
            if(activity.location != null) {
                try {
                    GeoLocation geoLoc = new GeoLocation(activity.location);
                    String title = activity.formatAddress(geoLoc);
                    // An empty formatted address leaves the label and the button background as
                    // they were.
                    if(!title.equals("")) {
                        ((TextView) activity.findViewById(R.id.txtLocation)).setText(title);
                        ((Button) activity.findViewById(R.id.btnMapFinder)).setBackgroundResource(2130838256);
                    }
                }
                catch(JSONException err) {
                    // A malformed location leaves the label unchanged and gives the button a
                    // different background than a successful parse does.
                    err.printStackTrace();
                    ((Button) activity.findViewById(R.id.btnMapFinder)).setBackgroundResource(2130838255);
                }
            }
            else {
                // An empty object is stored instead of null, so later reads of activity.location
                // get a non-null value.
                activity.location = new JSONObject();
            }
            // tags is assigned before updateTagsView runs.
            activity.tags = activity.galleryItem.getTags();
            activity.updateTagsView();
            ((TextView) activity.findViewById(R.id.si_ui_gallery_item_caption)).setText(activity.galleryItem.getTitle());
            // Privacy 1 checks the public radio. Any other value, including 0, checks the private
            // radio.
            if(activity.galleryItem.getPrivacy() == 1) {
                ((RadioGroup) activity.findViewById(R.id.si_ui_gallery_update_typeGroup)).check(R.id.si_ui_gallery_update_public_radio);
            }
            else {
                ((RadioGroup) activity.findViewById(R.id.si_ui_gallery_update_typeGroup)).check(R.id.si_ui_gallery_update_private_radio);
            }
            activity.ensureThumbnail();
            // Dismissing last keeps the progress dialog up until every field above is filled.
            UpdateDialogs.dismissDialogSafely(activity.activity, activity.progressDialog);
        }
    }
