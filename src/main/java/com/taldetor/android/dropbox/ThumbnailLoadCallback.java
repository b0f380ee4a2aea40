/*
 * Posts ThumbnailSetTask and PlaceholderSetTask through the activity's runOnUiThread, so that the
 * thumbnail and placeholder view changes run on the UI thread. The remaining callback methods come
 * from BaseDropBoxCallback.
 */
package com.taldetor.android.dropbox;

import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;

public class ThumbnailLoadCallback extends BaseDropBoxCallback {

    final DropBoxOAuthMainActivity activity;

    public ThumbnailLoadCallback(DropBoxOAuthMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onThumbnail(InputStream inputStream, ImageView imageView) {
        activity.runOnUiThread(new ThumbnailSetTask(this, inputStream,
                imageView));
    }

    @Override
    public void setPlaceholder(View view) {
        activity.runOnUiThread(new PlaceholderSetTask(view));
    }
}
