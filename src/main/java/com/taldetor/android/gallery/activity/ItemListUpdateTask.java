/*
 * UI-thread task that shows the like and comment counts and rebuilds the interaction section: it
 * clears commentSectionLayout, adds one view per interaction in list order, then makes the section
 * visible.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import garteto.model.BaseInteraction;
import garteto.model.Comment;
import garteto.model.Rating;

class ItemListUpdateTask implements Runnable
{
    final GalleryItemActivity activity;
    private final int ratesCount;
    private final int commentsCount;
    private final ArrayList interactions;

    ItemListUpdateTask(GalleryItemActivity activity, int ratesCount, int commentsCount, ArrayList interactions)
    {
        this.activity = activity;
        this.ratesCount = ratesCount;
        this.commentsCount = commentsCount;
        this.interactions = interactions;
    }

    @Override
    public void run()
    {
        // Appending an empty string turns the int into text; setText with a bare int would be
        // taken as a string resource id.
        activity.likesView.setText(ratesCount + "");
        activity.commentCountView.setText(commentsCount + "");
        activity.commentSectionLayout.removeAllViews();
        Iterator iterator = interactions.iterator();
        while (iterator.hasNext())
        {
            // Each entry must be a BaseInteraction or the cast throws.
            BaseInteraction interaction = (BaseInteraction)iterator.next();
            View view = null;
            // 0 marks a rating, 1 a comment
            if (interaction.getExtra() == 0)
                view = activity.createCommentView((Rating)interaction);
            else if (interaction.getExtra() == 1)
                view = activity.createMessageView((Comment)interaction);
            // Interactions whose extra is neither 0 nor 1 get no view and are skipped.
            if (view != null)
                activity.commentSectionLayout.addView(view);
        }
        activity.commentSectionLayout.setVisibility(View.VISIBLE);
    }
}
