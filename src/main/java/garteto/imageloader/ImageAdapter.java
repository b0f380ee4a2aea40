/*
 * Supplies a list with one row view per feed entry and builds each row only once, keeping it in an
 * array slot indexed by position instead of recycling the view it is given. Read entries that
 * already carry an icon use it directly. Unread entries without a picture URL get a drawable
 * chosen by their type. All other rows show a loading placeholder while an IconLoaderThread is
 * started with this adapter, the entry, the callback and the icon view. loadBitmap reads an image
 * from the file cache or over HTTP, decodes at lower resolution when memory runs out, and returns
 * null when every attempt fails.
 */
package garteto.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldetor.android.AppLog;
import com.taldetor.android.R;
import com.taldetor.android.photo.AppState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import garteto.util.PackedJsonReader;
import garteto.util.ViewMonitor;

public class ImageAdapter extends BaseAdapter {

    Context context;
    /**
     * Public and appended to by addItem; getCount, getItem and getView all index it by the same
     * position as viewCache.
     */
    public ArrayList<FeedEntry> items = new ArrayList<FeedEntry>();
    private int layoutId = 0;
    private IconLoadCallback loader;
    /**
     * Rows at positions below this count get the overlay shown; -1 turns the overlay off.
     */
    private int visibleLimit = 0;
    /**
     * Set to true once any row with a non-null name has been built, and never reset here.
     */
    boolean textShown = false;
    /**
     * Built rows by position; its length, the constructor's limit, bounds the positions getView
     * accepts, since a position at or past it lies outside the array.
     */
    private View[] viewCache;
    /**
     * Taken from the constructor and not read by any method here.
     */
    int selectedPosition = -1;
    /**
     * Stays null unless the constructor finds a readable index file; flushCache does nothing while
     * it is null.
     */
    PackedJsonReader diskCache = null;

    public ImageAdapter(Context c, IconLoadCallback loader, int limit, int _lid, int vl, int pos, String cahceIndexPath) {
        this.context = c;
        layoutId = _lid;
        this.loader = loader;
        visibleLimit = vl;
        selectedPosition = pos;
        viewCache = new View[limit];
        // A null or empty path skips the disk index altogether.
        if (cahceIndexPath != null && !cahceIndexPath.equals("")) {
            File idb = new File(cahceIndexPath);
            if (idb.exists() && idb.canRead())
                diskCache = PackedJsonReader.open(idb);
        }

    }

    public void addItem(FeedEntry it) {
        this.items.add(it);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public boolean hasStableIds() {
        return true;
    }

    public void flushCache() {
        if (diskCache != null) {
            try {
                // An IOException is only printed, so callers get no sign that the flush failed.
                diskCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewMonitor.onGetView();
        // A row is built at most once per slot; later calls return the cached view until its slot
        // is cleared.
        if (viewCache[position] == null) {
            View rowView = LayoutInflater.from(context).inflate(layoutId, null);
            final ImageHolder holder = new ImageHolder();
            holder.icon = ((ImageView) rowView.findViewById(R.id.feed_entry_icon));

            FeedEntry feedData = items.get(position);

            if (feedData.getName() != null) {
                ((TextView) rowView.findViewById(R.id.feed_entry_text)).setText(feedData.getName());
                textShown = true;
            }
            if (feedData.isRead()) // if read 
            {
                // A read entry with a ready icon sets it as the background and starts no loader.
                if (feedData.getIcon() != null) {
                    ((ImageView) rowView.findViewById(R.id.feed_entry_icon))
                            .setBackgroundDrawable(feedData.getIcon());
                    viewCache[position] = rowView;
                } else {
                    holder.icon.setImageResource(R.drawable.favorite_loading_thumb);
                    // The placeholder stays until the loader thread replaces it; the slot is
                    // filled at once so a repeat call does not start a second thread.
                    new IconLoaderThread(this, feedData, this.loader, holder.icon);
                    viewCache[position] = rowView;
                    // Building position 73 this way clears slot 23, so that row is inflated again
                    // if requested later. Only rows that start a loader thread do this clearing.
                    int clear_cache_at = position - 50;
                    if (clear_cache_at >= 0) {
                        AppLog.debug("Adapter.clear cache at pos:", clear_cache_at + "");
                        viewCache[clear_cache_at] = null;
                    }
                }
                // With visibleLimit 3, positions 0, 1 and 2 get the overlay.
                if (position < this.visibleLimit && this.visibleLimit != -1) {
                    ((RelativeLayout) rowView.findViewById(R.id.feed_item_overlay))
                            .setVisibility(View.VISIBLE);
                }
            } else // if not, set default icon and start thread
            {
                // Without a URL the entry's type is used directly as a drawable resource id.
                if (feedData.getPicUrl() == null) {
                    try {
                        ((ImageView) rowView.findViewById(R.id.feed_entry_icon))
                                .setImageResource(feedData.getType());
                    } catch (OutOfMemoryError e) {
                        // On OutOfMemoryError the same resource is decoded at inSampleSize 2: half
                        // the width and half the height, a quarter of the pixels.
                        System.gc();
                        final BitmapFactory.Options optss = new BitmapFactory.Options();
                        optss.inSampleSize = 2;
                        ((ImageView) rowView.findViewById(R.id.feed_entry_icon))
                                .setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                                        feedData.getType(), optss));
                    }
                    viewCache[position] = rowView;

                } else {
                    holder.icon.setImageResource(R.drawable.favorite_loading_thumb);
                    new IconLoaderThread(this, feedData, this.loader, holder.icon);
                    viewCache[position] = rowView;
                    int clear_cache_at = position - 50;
                    if (clear_cache_at >= 0) {
                        AppLog.debug("Adapter.clear cache at pos:", clear_cache_at + "");
                        viewCache[clear_cache_at] = null;
                    }
                }
            }

        }
        return viewCache[position];
    }

    /**
     * When cache is true, the file named by cacheDir and cacheName is tried first, then the URL is
     * downloaded. Returns null if neither gives a bitmap.
     */
    final Bitmap loadBitmap(String url, boolean cache, String cacheDir, String cacheName) {
        Bitmap pic = null;
        BitmapFactory.Options opss = new BitmapFactory.Options();
        // The global setting halves each dimension for every decode in this call.
        if (AppState.sampleSize == 2) {
            opss.inSampleSize = 2;
        }

        // -------------- Search in cache dir
        if (cache) {
            File ff = garteto.util.FileCache.getFile(cacheDir, cacheName);
            try {
                // decodeFile returns null for a missing or unreadable file, and that null falls
                // through to the download.
                pic = BitmapFactory.decodeFile(ff.getAbsolutePath(), opss);
            } catch (Exception e) {
                System.gc();
                AppLog.debug(e.toString());
            } catch (OutOfMemoryError e) {
                // Retries up to two times at inSampleSize 2; an ordinary exception ends the loop
                // with pic null.
                boolean f = true;
                System.gc();
                int attempts_hires = 2;
                while (attempts_hires != 0 && f == true) {
                    try {
                        System.gc();
                        try {
                            opss.inSampleSize = 2;
                            pic = BitmapFactory.decodeFile(ff.getAbsolutePath(), opss);
                            f = false;
                        } catch (Exception e1) {
                            f = false;
                            pic = null;
                        }
                    } catch (OutOfMemoryError e0) {
                        attempts_hires--;
                    }
                }
                AppLog.debug(e.toString());
            }
            if (pic != null) {
                AppLog.debug("Cache Hit - ", ff.getAbsolutePath());
            }
        }

        if (pic == null) {
            AppLog.debug("No Cach - download from - ", url, " cache as - ", cacheName);
            try {

                URL urlObj = new URL(url);
                HttpURLConnection u = (HttpURLConnection) urlObj.openConnection();
                u.setDoInput(true);
                // Both cache settings are off, so each download goes to the network.
                u.setDefaultUseCaches(false);
                u.setUseCaches(false);
                u.connect();
                InputStream is = null;
                try {
                    is = u.getInputStream();
                    if (!cache)
                        pic = BitmapFactory.decodeStream(is, null, opss);
                    else {
                        // The stream is written to the cache and the bitmap is decoded from the
                        // saved file.
                        File f = garteto.util.FileCache.save(cacheDir, cacheName, is);
                        if (f == null) {
                            pic = BitmapFactory.decodeStream(is, null, opss);
                        } else {
                            try {
                                pic = BitmapFactory.decodeFile(f.getAbsolutePath(), opss);
                            } catch (OutOfMemoryError oome) {
                                // inSampleSize grows by one before each of up to three retries;
                                // starting from the global 2, the tries use 3, 4 and 5.
                                System.gc();
                                // retry with a growing sample size, at most three times
                                int attempts_hires = 0;
                                while (attempts_hires < 3 && pic == null) {
                                    opss.inSampleSize++;
                                    try {
                                        pic = BitmapFactory.decodeFile(f.getAbsolutePath(), opss);
                                    } catch (OutOfMemoryError e) {
                                    }
                                    attempts_hires++;
                                }
                            }
                        }
                        AppLog.debug("Clipart - put in cache ");
                    }
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    // disconnect runs whether the decode succeeded or threw.
                    u.disconnect();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return pic;
    }
}
