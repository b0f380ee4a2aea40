// Stand-in for the ad service (outside code, not rebuilt): only the members the app calls.
package com.taldetor.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A plain placeholder banner where an ad would stand. */
public class TaldetorAdView extends TextView
{
	public TaldetorAdView(final Context context)
	{
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.DKGRAY);
		setBackgroundColor(Color.LTGRAY);
		setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}
}
