/*
 * List adapter that shows FindFriendsActivity's search results, one User per row, from the
 * ArrayList the activity passes in. Each row gets the default avatar at once while a
 * UserPhotoLoadThread fetches the user's photo into the same image view. Its label is the name
 * plus markers for the current user and for existing friends.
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

class FriendsListAdapter extends ArrayAdapter<User> 
{
    final FindFriendsActivity activity;
    /**
     * Read directly by getCount, getItem and getView, so the rows always reflect what the caller
     * has put in this list.
     */
    private ArrayList<User> items;
    
    public FriendsListAdapter(FindFriendsActivity activity, Context _context, int textViewResourceId, ArrayList<User> items)
    {
        super(_context, textViewResourceId, items);
        this.activity = activity;
        this.items = items;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
    @Override
    public User getItem(int position) {
        return (User)items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return (long)position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is not reused.
        View v = activity.getLayoutInflater().inflate(2130903216, null);
        Drawable avatar = null;
        User userObj = (User)items.get(position);
        // The literal string "null" counts the same as a missing or empty URL, so such users only
        // ever get the default drawable.
        if (userObj.getAvatarUrl() != null && !userObj.getAvatarUrl().equals("null") && !userObj.getAvatarUrl().equals(""))
        {
            // The avatar is downloaded off the UI thread and replaces the default one when it arrives.
            new UserPhotoLoadThread(v.findViewById(2131428367), userObj.getAvatarUrl()).start();
            if (avatar == null)
                avatar = activity.getResources().getDrawable(2130838188);
        }
        else
            avatar = activity.getResources().getDrawable(2130838188);
        ((ImageView)v.findViewById(2131428367)).setBackgroundDrawable(avatar);
        CharSequence userText = "" + userObj.getName();
        // Ids are compared by intValue; a row whose id equals the current user's gets "(me)"
        // appended right after the name, with no space.
        String userName = userText + (userObj.getId().intValue() == activity.currentUser.getId().intValue() ? "(me)" : "");
        // "(Friend)" is added only when the user's JSON has is_friend equal to the string "true";
        // the current user's own row could read "N(me)(Friend)".
        userName = userName + (userObj.getJson().optString("is_friend") != null && userObj.getJson().optString("is_friend").equals("true") ? "(Friend)" : "");
        ((TextView)v.findViewById(2131428368)).setText(userName);
        return v;
    }
}
