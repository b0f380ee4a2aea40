/*
 * Reads shop content packages stored as packed JSON files under the external storage shop folder
 * and turns them into feed entries and adapter rows. The static methods find a named entry in a
 * package's index, read it as a string and parse it with org.json into clipart, frame or collage
 * background items or into text styles. loadShopCategories and loadTryItems walk a list of
 * purchases or categories and add or update one adapter row per matching package. When a package
 * cannot be read on a first load, they add a placeholder row and either start its download or, if
 * ShopImageCache.packageCache says one was already started, schedule a timer task every 500 ms.
 */
package com.taldetor.android.photo.shop;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.taldetor.android.AppLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import garteto.imageloader.FeedAdapter;
import garteto.imageloader.FeedEntry;
import garteto.model2.Purchase;
import garteto.model2.ShopCategoryInfo;
import garteto.ads.AdConfig;
import garteto.util.FileCache;
import garteto.util.PackedJsonReader;
import garteto.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; the instance is passed to each download and timer task it creates.
 */
public class ShopDataLoader {
  
    /**
     * Shows a horizontal progress dialog with range 0 to 100 and downloads packagePath on a
     * background task that is given the dialog and completionCallback; context must be able to
     * host a dialog.
     */
    public void downloadWithProgress(Context context, String packagePath, boolean showProgressDialog,
                    String basePath, String itemType, final ShopCompletionCallback completionCallback) {
        ProgressDialog queueDialog = new ProgressDialog(context);
        queueDialog.setMessage("Downloading");
        queueDialog.setIndeterminate(false);
        queueDialog.setMax(100);
        queueDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        final ShopFileDownloadTask shopFileDownloadTask = new DialogDownloadTask(
            this,basePath,itemType, null,null, queueDialog,completionCallback);
        // The dialog is shown before the task starts, so it is already visible when the task
        // begins working.
        queueDialog.show();
        shopFileDownloadTask.execute(new String[]{packagePath});
    }

    /**
     * Builds one FeedEntry per element of an array in the entry named packageName + ".json" inside
     * the packed file at path itemType. Returns an empty list when itemType is null; a
     * JSONException ends parsing but keeps the entries already added.
     */
    public static ArrayList loadCategoryItems(Context c, String itemType, String packageName, int parentCategory) {
        ArrayList items = new ArrayList();
        
        if (itemType != null) {
            ByteArrayInputStream entryStream = null;
            
            try {
                // itemType serves as the packed file's path here; if opening fails, entryStream
                // stays null and the read below goes ahead with it.
                entryStream = openJsonEntryStream(itemType, packageName + ".json");
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            String data = FileCache.readStreamToString(entryStream);

            try {
                JSONObject json = new JSONObject(data);
                final String categoryName = json.optString("name");
                final String categoryIcon = json.optString("icon");

                JSONArray array = null;

                // 1: cliparts, 2: frames, 3: collage backgrounds
                switch (parentCategory) {
                    case 1:
                        array = json.getJSONArray("cliparts");
                        break;
                    case 2:
                        array = json.getJSONArray("frames");
                        break;
                    case 3:
                        array = json.getJSONArray("collage_backgrounds");
                        break;
                }

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonItem = array.getJSONObject(i);
                    final String previewIcon = jsonItem.getString("icon");
                    final String itemName = jsonItem.getString("item");
                    final String itemType2 = jsonItem.getString("type");
                    // A missing fill_type throws in the block below and leaves this default of
                    // "mask".
                    String fillType = "mask";

                    try {
                        fillType = jsonItem.getString("fill_type");
                    } catch (Exception e) {}

                    // FeedEntry fields are reused to carry item data: caption holds the packed
                    // file path, extra the package name, time the preview icon entry, data the
                    // item entry name, subtitle the item type and category the fill type.
                    FeedEntry feedEntry = new FeedEntry();
                    feedEntry.setCaption(itemType);
                    feedEntry.setExtra(packageName);
                    feedEntry.setTime(previewIcon);
                    feedEntry.setData(itemName);
                    feedEntry.setSubtitle(itemType2);
                    feedEntry.setCategory(fillType);
                    feedEntry.setRead(true);
                    items.add(feedEntry);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return items;
    }
    
    /**
     * Parses each element of the "texts" array in the package's JSON entry into a TextStyleParams
     * built from itemType and that element. A JSONException ends parsing and returns the styles
     * built so far.
     */
    public static ArrayList loadTextItems(String itemType, String packageName) {
        ArrayList items = new ArrayList();

        ByteArrayInputStream entryStream = null;
        
        try {
            entryStream = openJsonEntryStream(itemType, packageName + ".json");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        String data = FileCache.readStreamToString(entryStream);

        try {
            JSONObject json = new JSONObject(data);
            JSONArray array = json.getJSONArray("texts");

            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonItem = array.getJSONObject(i);
                TextStyleParams textStyle = new TextStyleParams(itemType, jsonItem);
                items.add(textStyle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return items;
    }
    
    // Looks up an entry by name in the packed file's index and returns its content
    public static ByteArrayInputStream openJsonEntryStream(String jsonPath, String entryName) {
        // Returns null when the file is missing or unreadable or no index entry has the name; the
        // loop does not stop at a match, so if names repeat, the last one wins.
        ByteArrayInputStream stream = null;
        final File jsonFile = new File(jsonPath);
        
        if (jsonFile.exists() && jsonFile.canRead()) {
            JSONArray index = PackedJsonReader.readIndexLine(jsonFile);

            // Position i in the index line is the key for openEntryStream, so the index and the
            // entries are read by the same numbering.
            for (int i = 0; i < index.length(); i++) {
                try {
                    JSONObject entry = index.getJSONObject(i);
                    if (entry.getString("name").equals(entryName)) {
                        stream = PackedJsonReader.openEntryStream(i, jsonFile);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            stream = null;
        }
        
        return stream;
    }

    /**
     * Same lookup as openJsonEntryStream but on an already opened reader, so several entries can
     * be read without reopening the file; with a null reader it falls back to reading jsonPath by
     * path.
     */
    public static ByteArrayInputStream openArchiveEntryStream(PackedJsonReader reader, String jsonPath, String entryName) {
        ByteArrayInputStream stream = null;
        
        if (reader != null) {
            JSONArray index = reader.getIndex();
            
            for (int i = 0; i < index.length(); i++) {
                try {
                    JSONObject entry = index.getJSONObject(i);
                    if (entry.getString("name").equals(entryName)) {
                        stream = reader.entryStream(i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            stream = openJsonEntryStream(jsonPath, entryName);
        }
        
        return stream;
    }
    
    /**
     * Adds one row per purchase whose props flag content for categoryId (1 clipart, 2 frame),
     * taking the row's name and icon from the stored package. With refresh false rows are
     * appended; with refresh true the row whose label is the purchase's item type is updated in
     * place, so a refresh must follow a first load that added it.
     */
    public void loadShopCategories(Activity context, FeedAdapter items, boolean refresh, int categoryId) {
        // Relative shop folder built from string resources; it is appended to the external storage
        // root below and handed to downloads.
        String basePath = context.getString(R.string.media_path) + "/" + context.getString(R.string.sub_path)
                        + "/" + context.getString(R.string.shop);
        ArrayList shopItems = new ArrayList();

        try {
            ToastUtils.startTiming();
            // A JSON or parse error leaves shopItems as the empty list, so no rows are added; a
            // null result is caught by the check below.
            shopItems = AdConfig.loadPurchases();
            ToastUtils.logTiming("readShopItems");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(shopItems != null) {
            final int count = shopItems.size();
            // Walks from the last purchase to the first, so purchases A, B, C become rows C, B, A.
            for (int i = count - 1; i >= 0; i--) {
                Purchase purchase = (Purchase) shopItems.get(i);
                JSONObject props;

                try {
                    props = new JSONObject(purchase.getPropsJson());
                    boolean match = false;

                    // Any other categoryId leaves match false and skips the purchase; props
                    // missing the flag throw and skip it through the outer catch.
                    if (categoryId == 1) {
                        match = props.getBoolean("has_clipart");
                    }
                    if (categoryId == 2) {
                        match = props.getBoolean("has_frame");
                    }

                    if (match) {
                        // Each package is a packed file named after the item type inside the shop
                        // folder on external storage.
                        String itemTypePath = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/" + basePath + "/" + purchase.getItemType();
                        
                        PackedJsonReader purchaseArchive = null;
                        
                        try {
                            final File jsonFile = new File(itemTypePath);
                            
                            // If the file is absent, the reader stays null and both lookups below
                            // fall back to reading by path.
                            if (jsonFile.exists() && jsonFile.canRead()) {
                                purchaseArchive = PackedJsonReader.open(jsonFile);
                            }
                            
                            ToastUtils.startTiming();
                            // The package's own entry is named after the item type plus ".json"
                            // and must hold category_name and category_icon, the latter being the
                            // name of another entry in the same package.
                            ByteArrayInputStream stream = openArchiveEntryStream(purchaseArchive, 
                                            itemTypePath, purchase.getItemType() + ".json");
                            ToastUtils.logTiming("readShopJson");
                            final String data = FileCache.readStreamToString(stream);

                            JSONObject json = new JSONObject(data);
                            final String categoryName = json.getString("category_name");
                            final String categoryIcon = json.getString("category_icon");

                            ToastUtils.startTiming();
                            Drawable bmp = BitmapDrawable.createFromStream(
                                            openArchiveEntryStream(purchaseArchive, itemTypePath, categoryIcon), categoryIcon);
                            ToastUtils.logTiming("readShopIcon");

                            // addItem, addLabel and addId are called together so the label and id
                            // at each index belong to the item there, which the indexOfLabel
                            // lookup on refresh relies on.
                            if (!refresh) {
                                FeedEntry itemEntry = new FeedEntry();
                                itemEntry.setDisplayName(categoryName);
                                itemEntry.setIcon(bmp);

                                items.addItem(itemEntry);
                                items.addLabel(purchase.getItemType()); 
                                items.addId(-1);
                            } else {
                                FeedEntry feedItem = (FeedEntry) items.getItem(items.indexOfLabel(purchase.getItemType()));
                                feedItem.setDisplayName(categoryName);
                                feedItem.setIcon(bmp);
                            }
                            
                            // Closed only after both the JSON and the icon have been read through
                            // it.
                            purchaseArchive.close();
                        } catch (Exception e1) {
                            // Any exception above, including a missing package, lands here; on a
                            // first load a placeholder row with the purchase name and a stock
                            // drawable is added before the download is started or tracked.
                            AppLog.logMessage("File dosn't exists or something was wrong");

                            if (!refresh) {
                                FeedEntry itemEntry = new FeedEntry();
                                itemEntry.setDisplayName(purchase.getName());
                                itemEntry.setIcon(context.getResources().getDrawable(R.drawable.shop_item_ad_remover));

                                items.addItem(itemEntry);
                                items.addLabel(purchase.getItemType());
                                items.addId(-1);

                                // packageCache holds true for item types whose download this class
                                // already started; for those a timer task is scheduled instead of
                                // a second download.
                                if (ShopImageCache.packageCache.get(purchase.getItemType()) != null
                                                && (Boolean) ShopImageCache.packageCache.get(purchase.getItemType())) {

                                    Timer timer = new Timer();
                                    TimerTask task = new DownloadProgressTask(this, purchase, context, 
                                                    items, categoryId);

                                    // First run after 10 ms, then every 500 ms until the task
                                    // cancels itself or the timer.
                                    timer.schedule(task, 10, 500);
                                } else {
                                    // Package URL is the purchase's base URL followed by
                                    // "package/" and the item type, so the base URL must end with
                                    // a slash.
                                    String packagePath = purchase.getBaseUrl() + "package/" + purchase.getItemType();
                                    downloadPackage(context, items, purchase.getItemType(), packagePath, 
                                                    basePath, purchase.getItemType(), categoryId);
                                    // Set after the download starts; the map is static, so later
                                    // loads in the same process take the timer branch for this
                                    // item type.
                                    ShopImageCache.packageCache.put(purchase.getItemType(), true);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Starts a background ProgressDownloadTask for packagePath, passing key twice together with
     * the shared categoryCache, the adapter, the activity and the parent category.
     */
    private void downloadPackage(Activity c, FeedAdapter items, String key, String packagePath, String basePath, String itemType, int parentCategory) {
        final ShopFileDownloadTask queueDownload = new ProgressDownloadTask(this, basePath, 
                        itemType, key, ShopImageCache.categoryCache, items, key, c, parentCategory);
        queueDownload.execute(new String[]{packagePath});
    }
    
    /**
     * Same row flow as loadShopCategories, driven by ShopCategoryInfo entries and keyed by
     * category ID. The row id is the free item count for a category the user does not own and 0
     * otherwise; for example, an unowned category with clipart_free_count 5 gets id 5 in clipart
     * mode, and a missing count gives 0.
     */
    public void loadTryItems(Activity context, FeedAdapter items, boolean refresh, int categoryId, ArrayList shop_items) {        
        String basePath = context.getString(R.string.media_path) + "/" + context.getString(R.string.sub_path) 
                        + "/" + context.getString(R.string.shop);
        
        if(shop_items != null) {
            final int count = shop_items.size();
            for (int i = count - 1; i >= 0; i--) {
                ShopCategoryInfo category = (ShopCategoryInfo) shop_items.get(i);
                JSONObject props;

                try {
                    props = new JSONObject(category.getPropsJson());
                    boolean match = false;
                    Integer freeItemsCount = 0;

                    if (categoryId == 1) {
                        match = props.getBoolean("has_clipart");
                        final boolean item_privated = !AdConfig.isItemOwned(category.getId());
                        freeItemsCount = (item_privated) ? props.optInt("clipart_free_count") : 0;  
                    }
                    if (categoryId == 2) {
                        match = props.getBoolean("has_frame");
                        final boolean item_privated = !AdConfig.isItemOwned(category.getId());
                        freeItemsCount = (item_privated) ? props.optInt("frame_free_count") : 0; 
                    }

                    if (match) {
                        String itemTypePath = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/" + basePath + "/" + category.getId();
                        
                        try {         
                            ToastUtils.startTiming();
                            // No reader is kept here, so the JSON and the icon lookups each reopen
                            // the packed file by path.
                            ByteArrayInputStream stream = openJsonEntryStream(itemTypePath, 
                                            category.getId() + ".json");
                            ToastUtils.logTiming("readTryJson");
                            final String data = FileCache.readStreamToString(stream);

                            JSONObject json = new JSONObject(data);
                            final String categoryName = json.getString("category_name");
                            final String categoryIcon = json.getString("category_icon");
                            
                            ToastUtils.startTiming();
                            Drawable bmp = BitmapDrawable.createFromStream(
                                            openJsonEntryStream(itemTypePath, categoryIcon), categoryIcon);
                            ToastUtils.logTiming("readTryIcon");

                            if (!refresh) {
                                FeedEntry itemEntry = new FeedEntry();
                                itemEntry.setDisplayName(categoryName);
                                itemEntry.setIcon(bmp);

                                items.addItem(itemEntry);
                                items.addLabel(category.getId()); 
                                items.addId(freeItemsCount);
                            } else {
                                FeedEntry feedItem = (FeedEntry) items.getItem(items.indexOfLabel(category.getId()));
                                feedItem.setDisplayName(categoryName);
                                feedItem.setIcon(bmp);
                            }
                        } catch (Exception e1) {
                            AppLog.logMessage("File dosn't exists or something was wrong");

                            if (!refresh) {
                                FeedEntry itemEntry = new FeedEntry();
                                itemEntry.setDisplayName(category.getName());
                                itemEntry.setIcon(context.getResources().getDrawable(R.drawable.shop_item_ad_remover));

                                items.addItem(itemEntry);
                                items.addLabel(category.getId());
                                items.addId(freeItemsCount);

                                // A category whose download was already started gets an
                                // ItemProgressTask on a timer instead of a second download.
                                if (ShopImageCache.packageCache.get(category.getId()) != null
                                                && (Boolean) ShopImageCache.packageCache.get(category.getId())) {

                                    Timer timer = new Timer();
                                    TimerTask task = new ItemProgressTask(this, category, context, 
                                                    items, categoryId);

                                    timer.schedule(task, 10, 500);
                                } else {
                                    String packagePath = category.getBaseUrl() + "package/" + category.getId();
                                    downloadPackage(context, items, category.getId(), packagePath, 
                                                    basePath, category.getId(), categoryId);
                                    // Set after the download starts, so later loads in this
                                    // process take the timer branch for this category.
                                    ShopImageCache.packageCache.put(category.getId(), true);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
