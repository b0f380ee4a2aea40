/*
 * UI-thread task that shows the upload form once loading finishes: it dismisses the progress
 * dialog, shows a scaled preview of the photo at activity.imagePath, and then either fills the
 * album spinner or hides it. The creator passes a hide flag, a count and the album list. When
 * hideSpinner is false, the first itemCount entries of items must be AlbumEntry objects, or the
 * cast throws.
 */
package com.taldetor.android.picasa.upload;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.List;

import garteto.picasa.AlbumEntry;
import garteto.util.BitmapUtils;
import garteto.util.ToastUtils;

class UploadViewUpdater implements Runnable {

    private final boolean hideSpinner;
    private final int itemCount;
    private final List items;
    final PicasaUploadPhotoActivity activity;

    UploadViewUpdater(PicasaUploadPhotoActivity activity, boolean hideSpinner, int itemCount, List items) {
        this.activity = activity;
        this.hideSpinner = hideSpinner;
        this.itemCount = itemCount;
        this.items = items;
    }

    @Override
    public void run() {
        // The dismiss is skipped once the activity is finishing; any other error from dismiss is
        // ignored.
        if (!activity.isFinishing() && activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }

        // Preview thumbnail of the photo being uploaded
        Bitmap bitmap = BitmapUtils.decodeScaled(activity.imagePath, 120, 120, 90, 90, 0);
        // If the photo cannot be decoded, only a toast appears, and every form view keeps its
        // earlier visibility.
        if (bitmap == null) {
            ToastUtils.showToast(activity, activity.getString(2131230731));
        } else {

            final BitmapDrawable bd = new BitmapDrawable(bitmap);
            activity.previewImage.setBackgroundDrawable(bd);
            if (!this.hideSpinner) {
                // Fill the album spinner with the album titles
                final String[] menuItems = new String[itemCount];
                for (int i = 0; i < this.itemCount; i++) {

                    final AlbumEntry albumentry = (AlbumEntry) this.items.get(i);
                    menuItems[i] = albumentry.title;
                }

                ArrayAdapter menuAdapter = new ArrayAdapter(activity.context,
                        android.R.layout.simple_spinner_item, menuItems);
                menuAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                activity.albumSpinner.setAdapter(menuAdapter);
                // Preselects the first album title.
                activity.albumSpinner.setSelection(0);
                activity.albumSpinner.setScrollBarStyle(2);
                activity.previewImage.setVisibility(View.VISIBLE);
                activity.uploadLayout.setVisibility(View.VISIBLE);
                activity.statusText.setVisibility(View.VISIBLE);
                activity.albumSpinner.setVisibility(View.VISIBLE);
                activity.submitButton.setVisibility(View.VISIBLE);

                activity.findViewById(2131427920).setVisibility(View.VISIBLE);

            } else {
                // The spinner and status text are removed from the layout with GONE, while the
                // submit button only becomes INVISIBLE and keeps its space.
                activity.previewImage.setVisibility(View.VISIBLE);
                activity.uploadLayout.setVisibility(View.VISIBLE);
                activity.submitButton.setVisibility(View.INVISIBLE);

                activity.findViewById(2131427920).setVisibility(View.VISIBLE);
                activity.statusText.setVisibility(View.GONE);
                activity.albumSpinner.setVisibility(View.GONE);

            }
        }
    }
}
