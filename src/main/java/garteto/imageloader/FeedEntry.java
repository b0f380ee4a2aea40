/*
 * Mutable data holder for one feed row, with a getter and setter per field; every field starts as
 * null, 0 or false. IconLoaderThread uses read to pick where the icon comes from. It uses extra as
 * the cached file name, time with FileCache and ShopDataLoader, caption as the archive entry name,
 * and picUrl for remote icons.
 */
package garteto.imageloader;

import android.graphics.drawable.Drawable;

public class FeedEntry {

    private int type = 0;
    private String picUrl = null;
    private String name = null;
    private Drawable icon = null;
    /**
     * When true, IconLoaderThread loads the icon from the cache file or the archive instead of
     * from picUrl.
     */
    private boolean read = false;
    private String caption = null;
    private String extra = null;
    private String time = null;
    private String data = null;
    private String label = null;
    private String subtitle = null;
    private String category = null;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads the same field as getName, so setName and setDisplayName overwrite each other.
     */
    public String getDisplayName() {
        return name;
    }

    public void setDisplayName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * FeedAdapter sets this as the row icon's background.
     */
    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
