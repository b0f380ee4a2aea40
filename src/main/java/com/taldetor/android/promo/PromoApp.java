/*
 * Plain data holder for one promoted app's texts, URLs and images. PromoManager.parsePromoApp
 * builds it from a JSON entry. PromoActivity reads it for display, PromoInstallListener uses it to
 * start an install, and PromoImageLoader preloads its image URLs.
 */
package com.taldetor.android.promo;

import android.graphics.drawable.Drawable;

public class PromoApp 
{
    private String title="";
    
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String subtitle="";

    /**
     * packageName and url start as null, unlike the text fields, which start empty, so readers
     * must allow for null until they are set.
     */
    private String packageName = null;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private String url = null;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String description = "";

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    private String trackingUrl = "";

    private String iconUrl = null;
    private String bannerUrl = null;
    
    /**
     * The class has no setters for the drawables, so getIcon and getBanner return null, and
     * PromoActivity loads the images from their URLs.
     */
    private Drawable icon = null;
    private Drawable banner = null;

    public PromoApp() {
        super();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getBanner() {
        return banner;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

}
