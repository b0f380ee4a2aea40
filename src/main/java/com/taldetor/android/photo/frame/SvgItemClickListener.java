/*
 * Returns the tapped SVG frame to the caller. The grid position indexes FrameData.svgFrameIds, the
 * resource id goes in the resId extra of an OK result, and the picker finishes.
 */
package com.taldetor.android.photo.frame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garteto.util.Analytics;

class SvgItemClickListener implements AdapterView.OnItemClickListener {

    final SelectSvgFrameActivity activity;

    SvgItemClickListener(SelectSvgFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intent i = new Intent();

        // The position is used directly, so svgFrameIds must line up entry for entry with the
        // svgThumbIds shown by SvgFrameAdapter.
        int svgResId = FrameData.svgFrameIds[position];
        i.putExtra("resId", svgResId);

        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
        Analytics.getInstance(activity).sendEvent("frameSvgCategory:done");
    }

}
