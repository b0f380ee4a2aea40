/*
 * Handles a check change on one row of the upload screen's post-to list. The row's
 * UploadPostParams position picks the service: 0 Facebook, 1 Picasa, 2 Twitter, 3 Dropbox, 4
 * Flickr. For an enabled service the checked state goes into the matching postTo flag and the
 * adapter redraws the row; otherwise that service's auth flow starts. The row index is recorded in
 * selectedPosition before any of this.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;
import android.widget.CompoundButton;

class ItemCheckChangeListener
    implements CompoundButton.OnCheckedChangeListener
{
    final GalleryUploadPostToAdapter adapter;
    private final int position;
    private final UploadPostParams params;
    private final View checkBox;

    ItemCheckChangeListener(GalleryUploadPostToAdapter adapter, int position, UploadPostParams params, View checkBox)
    {
        this.adapter = adapter;
        this.position = position;
        this.params = params;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked)
    {
        // Set for every position, including unknown ones that the default case ignores.
        adapter.activity.selectedPosition = position;
        // a service that is not connected yet starts its authorization instead
        switch (params.getPosition())
        {
        // Breaking inside the if keeps an enabled service from also starting its auth.
        case 0:
            if (params.isEnabled())
            {
                adapter.activity.postToFacebook = checked;
                adapter.updateCheckState(position, checkBox);
                break;
            }
            adapter.activity.startFacebookAuth();
            break;
        case 1:
            if (params.isEnabled())
            {
                adapter.activity.postToPicasa = checked;
                adapter.updateCheckState(position, checkBox);
                break;
            }
            adapter.activity.startPicasaAuth();
            break;
        case 2:
            if (params.isEnabled())
            {
                adapter.activity.postToTwitter = checked;
                adapter.updateCheckState(position, checkBox);
                break;
            }
            adapter.activity.startTwitterAuth();
            break;
        case 3:
            if (params.isEnabled())
            {
                adapter.activity.postToDropbox = checked;
                adapter.updateCheckState(position, checkBox);
                break;
            }
            adapter.activity.startDropboxAuth();
            break;
        case 4:
            if (params.isEnabled())
            {
                adapter.activity.postToFlickr = checked;
                adapter.updateCheckState(position, checkBox);
                break;
            }
            adapter.activity.startFlickrAuth();
            break;
        // Positions outside 0 to 4 change nothing beyond selectedPosition.
        default:
            break;
        }
    }
}
