/*
 * Opens the map compass activity for a result, with request code 0, when the SDK level is above 4.
 * On older devices it shows a toast instead.
 */
package com.taldetor.android.gallery.activity;

import android.content.Intent;
import android.view.View;

class LocationClickListener implements View.OnClickListener {
    final GalleryItemTagActivity owner;

    LocationClickListener(GalleryItemTagActivity galleryitemtagactivity) {
        owner = galleryitemtagactivity;
    }

    public void onClick(View view) {
        try {
            if (garteto.util.Reflection.getSdkInt() > 4) {
            	// If the class cannot be loaded, the catch below prints the stack trace and
            	// nothing opens.
            	final Class<?> targetActivityClass = Class.forName("com.taldetor.android.maps.MapCompassActivity");
            	final Intent intent = new Intent();
                // The class is resolved inside this app's own package name, so it must be packaged
                // with the app.
                intent.setClassName(owner.getPackageName(), targetActivityClass.getName());
                owner.startActivityForResult(intent, 0);
            } else {
            	 garteto.util.ToastUtils.show(owner, "Sorry,your phone does not support location detection!");
            }
        } catch (final ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
