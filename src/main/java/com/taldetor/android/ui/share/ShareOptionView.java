/*
 * Builds the row for one share target: it inflates a layout, sets the title, an optional
 * background and an icon, and attaches the click listener inherited from ShareOption. A selected
 * option keeps its built row and returns it on later calls, while others rebuild each time.
 */
package com.taldetor.android.ui.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShareOptionView extends ShareOption
{
    private int backgroundResId;
    private Context context;
    private Drawable iconDrawable;
    /**
     * 0 means no icon resource was set.
     */
    private int iconResId;
    private String title;

    public ShareOptionView(final Context context, final String title) {
        this.backgroundResId = 0;
        this.iconResId = 0;
        this.context = context;
        this.title = title;
    }

    /**
     * Takes effect only while no drawable is set, since the drawable wins in getView.
     */
    public void setIconResource(final int iconResId) {
        this.iconResId = iconResId;
    }

    public void setIconDrawable(final Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    @Override
    public View getView() {
        if (this.selected && this.view != null) {
            return this.view;
        }
        final View view = LayoutInflater.from(this.context).inflate(2130903145, null);
        ((TextView)view.findViewById(2131427954)).setText(this.title);
        if (this.backgroundResId != 0) {
            ((LinearLayout)view.findViewById(2131427951)).setBackgroundResource(this.backgroundResId);
        }
        // Icon choice order: the drawable if set, else the resource id if nonzero, else a default
        // image.
        if (this.iconDrawable != null) {
            ((ImageView)view.findViewById(2131427953)).setBackgroundDrawable(this.iconDrawable);
        }
        else if (this.iconResId != 0) {
            // If applying the resource id throws, the trace is printed and the default image is
            // used instead.
            try {
                ((ImageView)view.findViewById(2131427953)).setBackgroundResource(this.iconResId);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                ((ImageView)view.findViewById(2131427953)).setBackgroundResource(2130838214);
            }
        }
        else {
            ((ImageView)view.findViewById(2131427953)).setBackgroundResource(2130838214);
        }
        if (this.clickListener != null) {
            view.setOnClickListener(this.clickListener);
        }
        if (this.selected) {
            this.view = view;
        }
        return view;
    }
}
