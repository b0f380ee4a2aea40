/*
 * Handles a tap on a row of the frame category list. If the shop image cache flags that row's
 * package as still loading, it shows a processing toast and the screen stays open. Otherwise it
 * returns the tapped row to the caller as an OK result and closes the category screen.
 */
package com.taldetor.android.photo.frame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taldetor.android.photo.R;
import com.taldetor.android.photo.shop.ShopImageCache;

import garteto.util.Analytics;
import garteto.util.ToastUtils;

class FrameCategoryItemClickListener implements AdapterView.OnItemClickListener {

    final SelectFrameCategoryActivity activity;

    FrameCategoryItemClickListener(SelectFrameCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
    	
    	// the package is still being loaded
    	if(ShopImageCache.packageCache.get(activity.categoryAdapter.getLabel(position)) != null && (Boolean) ShopImageCache.packageCache.get(activity.categoryAdapter.getLabel(position))) { 
    	   ToastUtils.showToast(activity, R.string.processing);
        }  else {
        	Intent i = new Intent();
        	// The counts of rows added by the two shop loader calls are subtracted, so the first
        	// built-in category gets index 0. For example, firstCount 2, secondCount 3 and
        	// position 5 give 0.
        	i.putExtra("selectedCategory", position - activity.secondCount - activity.firstCount);
        	i.putExtra("packageName", activity.categoryAdapter.getLabel(position));
        	// The row's id is sent as freeCount. Built-in category rows were given id -1 by the
        	// category screen.
        	i.putExtra("freeCount", activity.categoryAdapter.getId(position));
        	activity.setResult(Activity.RESULT_OK, i);
        	activity.finish();
        	Analytics.getInstance(activity).sendEvent("frameCategory:done");
        }
    }

}
