/*
 * Worker thread that fetches the icon bitmap for one FeedEntry and hands a BitmapDisplayTask for
 * the target view to a callback. Icons are cached under a directory built from string resources,
 * with a per-position folder when host.selectedPosition is not -1. Entries marked read come from a
 * cache file or, on a miss, from an archive entry that is then saved to the cache. Other entries
 * go through host.loadBitmap, with a cache name taken from the URL.
 */
package garteto.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.taldetor.android.photo.R;
import com.taldetor.android.AppLog;
import com.taldetor.android.photo.shop.ShopDataLoader;

import java.io.ByteArrayInputStream;
import java.io.File;

import garteto.util.FileCache;

public class IconLoaderThread extends Thread {
    FeedEntry entry;
    IconLoadCallback callback;
    ImageView target;
    final ImageAdapter host;

    public IconLoaderThread(ImageAdapter host, FeedEntry entry, IconLoadCallback callback, ImageView target) {
        this.host = host;
        this.entry = entry;
        this.callback = callback;
        this.target = target;
        // start() comes last, after every field is set, so creating an instance is enough to
        // launch the load.
        start();
    }

    @Override
    public void run() {
        String iconDir = null;
        Bitmap b = null;

        // E.g. selectedPosition 2 uses a folder named "icons_2", while -1 uses "icons".
        if (host.selectedPosition != -1) {
            iconDir = host.context.getString(R.string.GALLERY_TEMP_CACHE_DIR) + "/" +
                    host.context.getString(R.string.GALLERY_TEMP_CACHE_SUB_DIR) + "/" +
                    "icons_" + host.selectedPosition;
        } else {
            iconDir = host.context.getString(R.string.GALLERY_TEMP_CACHE_DIR) + "/" +
                    host.context.getString(R.string.GALLERY_TEMP_CACHE_SUB_DIR) + "/" +
                    "icons";
        }

        if (entry.isRead()) {
            try {
                String fileName = iconDir + "/" + entry.getExtra();
                File cacheFile = FileCache.getFile(fileName, entry.getTime());

                try {
                    // A decode error is logged after a gc request and leaves b null, so the
                    // archive branch below runs. decodeFile also returns null for a missing or
                    // unreadable file.
                    b = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                } catch (Exception error) {
                    System.gc();
                    AppLog.debug(error.toString());
                }

                if (b != null) {
                    AppLog.debug("Cache Hit - ", cacheFile.getAbsolutePath());
                } else {
                    // Read from package - and cache icon
                    AppLog.debug("Read from package dir - ", entry.getCaption());
                    // The archive entry named by the caption is written to the cache path and then
                    // decoded from the saved file.
                    ByteArrayInputStream iStream = ShopDataLoader.openArchiveEntryStream(host.diskCache, entry.getCaption(), entry.getTime());
                    cacheFile = FileCache.saveFile(fileName, entry.getTime(), iStream);

                    String filePath = cacheFile.getAbsolutePath();
                    b = BitmapFactory.decodeFile(filePath);
                }
            } catch (Exception error) {
                // A failure here is only printed. If b ends up null, no callback is made.
                error.printStackTrace();
            }
        } else {
            String url = entry.getPicUrl();
            // The cache name is the last path segment without its extension, e.g. "a/b/icon.png"
            // gives "icon". Without a dot after the last slash, the whole segment is used.
            int startPos = url.lastIndexOf("/") + 1;
            int endPos = url.lastIndexOf(".");
            // A URL without a slash gives startPos 0, so "icon.png" yields "icon".
            if (endPos < startPos) endPos = url.length();
            String cacheName = url.substring(startPos, endPos);
            b = host.loadBitmap(url, true, iconDir, cacheName);
        }

        if (b != null) {
            // The callback runs on this worker thread. BitmapDisplayTask.run touches views, so it
            // has to be moved to the UI thread.
            BitmapDisplayTask displayTask = new BitmapDisplayTask(target, b, host.textShown);
            if (callback != null)
                callback.onIconLoaded(displayTask);
        }
    }

}
