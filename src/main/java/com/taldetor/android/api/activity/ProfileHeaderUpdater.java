/*
 * Fills the profile settings header from a User given at construction: the name fields, a
 * country/city location line and the avatar image. It sets views, so it has to run on the UI
 * thread.
 */
package com.taldetor.android.api.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldetor.android.R;

import garteto.model2.GeoLocation;
import garteto.model2.User;
import garteto.utils.CommonUtils;

class ProfileHeaderUpdater implements Runnable {
    final ProfileSettingsActivity activity;
    private final User profile;

     ProfileHeaderUpdater(ProfileSettingsActivity profileSettingsActivity, User user) {
		this.activity=profileSettingsActivity;
        this.profile = user;
    }

    @Override
    public void run() {
    	
        ((TextView) this.activity.findViewById(R.id.upload_username)).setText(this.profile.getName());
        ((TextView) this.activity.findViewById(R.id.header_displayname)).setText(this.profile.getDisplayName());
        ((TextView) this.activity.findViewById(R.id.upload_userinfo)).setText(this.profile.getDisplayName());
        ((TextView) this.activity.findViewById(R.id.upload_userloc)).setText(this.profile.getUname());
        
        GeoLocation location = this.profile.getLocation();
        // Builds "country/city". A null country or a lone double quote counts as missing, and the
        // city is appended only when it is non-empty and not a lone quote. For example, Spain and
        // Madrid give "Spain/Madrid", a missing country with Madrid gives "/Madrid", and no
        // location gives an empty line.
        String locationField = "";
        if (location != null) {
            if (location.getCountry() != null && !location.getCountry().equals("\"")) {
                locationField = location.getCountry();
            } else {
                locationField = "";
            }
            if (!(location.getCity() == null || location.getCity().equals("") || location.getCity().equals("\""))) {
                locationField = new StringBuilder(String.valueOf(locationField)).append("/").append(location.getCity()).toString();
            }
        }
        ((TextView) this.activity.findViewById(R.id.upload_userwebsite)).setText(locationField);
        Drawable avatar;
        // A null, empty or literal "null" avatar string skips loading and uses the bundled default
        // picture.
        if (this.profile.getAvatar() == null || this.profile.getAvatar().equals("null") || this.profile.getAvatar().equals("")) {
            avatar = this.activity.getResources().getDrawable(R.drawable.pic_default_avatar_big);
        } else {
            avatar = CommonUtils.loadDrawable(this.profile.getAvatar(), true);
            // Falls back to the same default when loading the given avatar returns null.
            if (avatar == null) {
                avatar = this.activity.getResources().getDrawable(R.drawable.pic_default_avatar_big);
            }
        }
        ((ImageView) this.activity.findViewById(R.id.upload_useravatar)).setImageDrawable(avatar);
    }
}
