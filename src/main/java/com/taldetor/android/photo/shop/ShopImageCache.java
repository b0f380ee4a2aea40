/*
 * Static maps shared process-wide; packageCache marks IDs whose package download ShopDataLoader
 * started.
 */
package com.taldetor.android.photo.shop;

import java.util.HashMap;

public class ShopImageCache {
    public static HashMap packageCache = new HashMap();
    public static HashMap categoryCache = new HashMap();
}
