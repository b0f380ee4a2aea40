/*
 * Click handler bound to one rating's row; opens the profile of the user who left that rating
 * through openUserProfile on the item activity.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

import garteto.model.Rating;

class PhotoItemClickListener implements View.OnClickListener
{
    final GalleryItemActivity activity;
    private final Rating rating;

    PhotoItemClickListener(GalleryItemActivity activity, Rating rating)
    {
        this.activity = activity;
        this.rating = rating;
    }

    @Override
    public void onClick(View view)
    {
        activity.openUserProfile(rating.getUser());
    }
}
