/*
 * Switches the collage between two border layouts when one of two radio buttons is checked. One id
 * selects the main layout and hides a related view. The other selects the alternate layout and
 * shows that view. Each logs its own event, and any other checked id changes nothing.
 */
package com.taldetor.android.photo.collage;

import android.view.View;
import android.widget.RadioGroup;

import garteto.util.Analytics;

class CollagePreviewBorderListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {

	final CollagePreviewActivity activity;
	
	CollagePreviewBorderListener(CollagePreviewActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, final int n) {
        if (n == 2131427995) {
            this.activity.collageView.useMainBorderLayout();
            this.activity.findViewById(2131427999).setVisibility(View.GONE);
            Analytics.getInstance(this.activity).trackEvent("collagePreview:border_outer");
        }
        if (n == 2131427994) {
            this.activity.collageView.useAltBorderLayout();
            this.activity.findViewById(2131427999).setVisibility(View.VISIBLE);
            Analytics.getInstance(this.activity).trackEvent("collagePreview:border_inner");
        }
    }
}
