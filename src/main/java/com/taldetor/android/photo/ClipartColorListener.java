/*
 * Handles a colour picked for clipart. It records an analytics page view and sets the clipart
 * border colour on the main view. It then empties a container layout and adds a new CursorView in
 * outside mode, which previews the chosen colour.
 */
package com.taldetor.android.photo;

import android.graphics.MaskFilter;
import android.widget.LinearLayout;

import com.taldetor.android.photo.dialog.ColorSelectedListener;
import com.taldetor.android.photo.view.CursorView;

import garteto.util.Analytics;

class ClipartColorListener
    implements ColorSelectedListener
{

    final MainActivity activity;

    ClipartColorListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onColorSelected(int i)
    {
        Analytics.getInstance(activity).trackPageView("clipart:change_color");
        activity.mainView.setClipartBorderColor(i);
        LinearLayout linearlayout = (LinearLayout)activity.findViewById(2131427588);
        linearlayout.removeAllViews();
        linearlayout.addView(new CursorView(activity, i, new MaskFilter(), CursorView.MODE_OUTSIDE));
    }
}
