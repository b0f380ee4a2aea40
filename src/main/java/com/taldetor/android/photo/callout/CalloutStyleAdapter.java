/*
 * Feeds the icon-set grid with one cell for each entry in CalloutResourceIds.iconSets. Each cell
 * is a fixed-size LinearLayout holding a CalloutItemView preview drawn with inverseStyle. All
 * sizes are converted from dp to pixels once, in the constructor. While the activity's
 * loadingCallouts flag is set, cells come back empty but keep their size.
 */
package com.taldetor.android.photo.callout;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class CalloutStyleAdapter extends BaseAdapter {
   final SelectCalloutActivity activity;
   private int calloutWidth;
   private int textSize;
   private int padding;
   private int cellWidth;
   private int cellHeight;

   public CalloutStyleAdapter(SelectCalloutActivity activity) {
      this.activity = activity;
      // The int cast truncates, so 70 dp at density 1.5
      // gives 105 px.
      this.calloutWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0F, activity.getResources().getDisplayMetrics());
      // 17 dp at density 1.5 gives 25.5, which truncates to 25 px.
      this.textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17.0F, activity.getResources().getDisplayMetrics());
      // 5 dp at density 1.5 gives 7.5, which truncates to 7 px, and is passed for both padding
      // arguments.
      this.padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, activity.getResources().getDisplayMetrics());
      // At density 1.5 a cell is 120 by 90 px, 15 px wider than the 105 px callout width.
      this.cellWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80.0F, activity.getResources().getDisplayMetrics());
      this.cellHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0F, activity.getResources().getDisplayMetrics());
   }

   public View getView(int pos, View v, ViewGroup parent) {
      // A new layout is built on every call, and the recycled view v is not reused.
      LinearLayout l = new LinearLayout(this.activity);
      l.setLayoutParams(new AbsListView.LayoutParams(this.cellWidth, this.cellHeight));
      if(!this.activity.loadingCallouts) {
         CalloutItemView callout = new CalloutItemView(this.activity);
         callout.setupCallout(CalloutStyles.inverseStyle, CalloutResourceIds.iconSets[pos], "ABC", this.calloutWidth, this.textSize, this.padding, this.padding, false, pos);
         l.addView(callout);
      }

      return l;
   }

   /**
    * The count follows iconSets.length, so every position the grid asks for indexes a real icon
    * set.
    */
   public final int getCount() {
      return CalloutResourceIds.iconSets.length;
   }

   public final Object getItem(int position) {
      return CalloutResourceIds.iconSets[position];
   }

   public final long getItemId(int position) {
      return (long)position;
   }
}
