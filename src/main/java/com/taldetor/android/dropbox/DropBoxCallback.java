/*
 * Callback contract for asynchronous cloud-storage results, with one method per outcome (empty
 * listing, error, file bytes, metadata map, thumbnail) plus a hook for a placeholder view.
 */
package com.taldetor.android.dropbox;

import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.HashMap;

public interface DropBoxCallback {

    void onEmpty();

    void onError(Exception exception);

    void onFile(InputStream inputStream);

    void onMetadata(HashMap map);

    void onThumbnail(InputStream inputStream, ImageView imageView);

    void setPlaceholder(View view);
}
