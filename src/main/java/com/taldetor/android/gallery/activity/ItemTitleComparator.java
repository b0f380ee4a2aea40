/*
 * Orders BaseInteraction objects by ascending getCreatedAt, not by title; compare casts both
 * arguments, so other types throw ClassCastException.
 */
package com.taldetor.android.gallery.activity;

import java.util.Comparator;

import garteto.model.BaseInteraction;

class ItemTitleComparator
    implements Comparator
{
    final GalleryItemActivity activity;

    ItemTitleComparator(GalleryItemActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int compare(Object first, Object second)
    {
        return compareByCreatedAt((BaseInteraction)first, (BaseInteraction)second);
    }

    public int compareByCreatedAt(BaseInteraction first, BaseInteraction second)
    {
        // Negative, zero or positive as the first createdAt sorts before, equal to or after the
        // second.
        return first.getCreatedAt().compareTo(second.getCreatedAt());
    }
}
