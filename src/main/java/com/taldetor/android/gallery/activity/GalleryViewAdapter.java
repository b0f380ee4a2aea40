/*
 * Album list adapter for GalleryView. Each row shows the album title followed by a picture count
 * in parentheses, and the row at the view's pageIndex is highlighted. The count is the total on
 * the user's own profile and the public count otherwise.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import garteto.model.Album;

class GalleryViewAdapter extends ArrayAdapter {
    final GalleryView galleryView;
    
    public GalleryViewAdapter(GalleryView galleryView, Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);
        this.galleryView = galleryView;
    }
    
    /**
     * Declares stable ids. ArrayAdapter's getItemId returns the position.
     */
    public boolean hasStableIds() {
        return true;
    }
    
    public View getView(int index, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so highlight
        // styling from an earlier row never carries over.
        View row = galleryView.hostActivity.getLayoutInflater().inflate(R.layout.gallery_tagdf_row, null);
        TextView frTitle = (TextView) row.findViewById(R.id.frtitle);
        if(galleryView.isLoading) {
            frTitle.setTextColor(galleryView.getResources().getColor(R.color.aviary_lt_gray));
        }
        else {
            frTitle.setTextColor(galleryView.getResources().getColor(R.color.aviary_lt_gray));
        }
        // The selected row gets a blue background and black title. These are set after the default
        // color, so they take effect.
        if(index == galleryView.pageIndex) {
            ((LinearLayout) row.findViewById(R.id.frmain)).setBackgroundColor(galleryView.getResources().getColor(R.color.NewBlueColor));
            frTitle.setTextColor(galleryView.getResources().getColor(R.color.BlackColor));
        }
        // Items must be Album instances or this cast throws.
        Album album = (Album)getItem(index);
        // For example, an album with 12 pictures, 5 of them public, shows Title(12) to its owner
        // and Title(5) to anyone else.
        int itemCount = galleryView.isOwnProfile ? album.getPicCount() : album.getPublicPicCount();
        ((TextView) row.findViewById(R.id.frtitle)).setText(album.getTitle() + "(" + itemCount + ")");
        return row;
    }
}
