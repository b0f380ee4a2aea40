/*
 * Holds references to an item's thumbnail, title and badge views.
 */
package com.taldetor.android.photo.shop;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder
{
    ImageView thumbnailView;
    TextView titleView;
    ImageView badgeView;
}
