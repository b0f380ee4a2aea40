/*
 * Abstract base for one share entry. It holds a view, a click listener and a selected flag that
 * starts false, and subclasses build the view in getView; nothing here attaches the listener to
 * the view.
 */
package com.taldetor.android.ui.share;

import android.view.View;

public abstract class ShareOption
{
    protected View view;
    protected View.OnClickListener clickListener;
    protected boolean selected;
    
    public ShareOption() {
        this.selected = false;
    }
    
    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    public void setSelected(final boolean selected) {
        this.selected = selected;
    }
    
    public abstract View getView();
}
