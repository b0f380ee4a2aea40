/*
 * List adapter for the users shown on the public profile screen. Each row gets the user's name and
 * an avatar; when the user has a usable photo URL a background thread loads it into the row's
 * avatar view, otherwise the default avatar drawable is used.
 */
package com.taldetor.android.api.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import garteto.imageloader.UserPhotoLoadThread;
import garteto.model2.User;

class ProfileItemAdapter extends ArrayAdapter {
    final UserPublicProfileActivity activity;

public ProfileItemAdapter(UserPublicProfileActivity fuheicontnt2Activity, Context context, int resource, ArrayList foundUsers) {
        super(context, resource, foundUsers);
        this.activity = fuheicontnt2Activity;
    }

    @Override
    public boolean hasStableIds(){
        return(true);
    }

    @Override
    public long getItemId(int position){
        // Each item's id is its position, e.g. the third row has id 2.
        return(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, so every row starts its own photo load.
        View row = activity.getLayoutInflater().inflate(2130903216, null);
        User data = (User) this.getItem(position);
        Drawable photo;
        // A null URL, the text "null" or an empty string all count as no photo and take the
        // default avatar branch.
        if (data.getPhotoUrl()!=null&&!data.getPhotoUrl().equals("null")&&!data.getPhotoUrl().equals("")) {
            // The photo is downloaded off the UI thread and replaces the default avatar when it arrives.
            new UserPhotoLoadThread(row.findViewById(2131428367), data.getPhotoUrl()).start();
            photo = null;
        }else {
            photo=activity.getResources().getDrawable(2130838188);
        }
        // Until the photo arrives, and when it does not load, the default avatar shows.
        if (photo==null) {
            photo = activity.getResources().getDrawable(2130838188);
        }

        ImageView avatarHolder = (ImageView) row.findViewById(2131428367);
        avatarHolder.setBackgroundDrawable(photo);
        // Prefixing "" makes a null name show as the text "null" instead of throwing.
        String name= ""+data.getName();
        TextView nameHolder = (TextView) row.findViewById(2131428368);
        nameHolder.setText(name);
        return row;
    }
}
