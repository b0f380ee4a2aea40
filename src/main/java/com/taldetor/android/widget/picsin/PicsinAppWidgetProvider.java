/*
 * Wires up the home-screen widget's buttons. For each widget it inflates the widget layout into
 * RemoteViews and binds four views to PendingIntents that open the same start activity, each with
 * a different boolean extra ("openPhoto", "openDraw", "openGoo", "openKaleidoscope") plus "widget"
 * set to true. onUpdate builds these for the ids the system passes in and pushes them one widget
 * at a time. onEnabled finds this provider's ids itself and pushes the views to the whole provider
 * component. Both methods build identical views, so any change to a button has to be made in both.
 */
package com.taldetor.android.widget.picsin;

import com.taldetor.android.photo.R;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.RemoteViews;

public class PicsinAppWidgetProvider extends AppWidgetProvider{
   
	 @Override
	 public void onUpdate(Context context, AppWidgetManager appWidgetManager, 
	            int[] appWidgetIds) {
	        super.onUpdate(context, appWidgetManager, appWidgetIds);
	        // Logs the external storage state when it is not "mounted".
	        if(!Environment.getExternalStorageState().equals("mounted")){
				System.out.println("SD CARD IS _------------_______------------________----------m   " + Environment.getExternalStorageState());
				
			}
			// The storage state is printed on every update, whatever its value.
			System.out.println("SD CARD IS _------------_______------------________----------m   " + Environment.getExternalStorageState());
			
	        // Each id passed in gets its own RemoteViews; an empty array leaves every widget
	        // untouched.
	        for (int widgetId : appWidgetIds) {
				RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
				Intent intent = new Intent();
				intent.setClassName(context, "com.taldetor.android.photo.picsinphoto.StartActivity");
				intent.putExtra("openPhoto", true);
				intent.putExtra("widget", true);
				// CLEAR_TOP closes any activities above an existing start activity in its task, so
				// that instance receives the intent.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				// The request codes 1 to 4 keep the four PendingIntents apart: intents that differ
				// only in their extras count as equal, so sharing a code would make the system
				// reuse a single PendingIntent.
				PendingIntent openPhotoEditor = PendingIntent.getActivity(context, 1, intent, 0);
				remoteViews.setOnClickPendingIntent(R.id.widgetPhoto, openPhotoEditor);	
				
				intent = new Intent();
				intent.setClassName(context, "com.taldetor.android.photo.picsinphoto.StartActivity");
				intent.putExtra("openDraw", true);
				intent.putExtra("widget", true);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				PendingIntent openDrawEditor = PendingIntent.getActivity(context, 2, intent, 0);
				remoteViews.setOnClickPendingIntent(R.id.widgetDraw, openDrawEditor);	
				
				intent = new Intent();
				intent.setClassName(context, "com.taldetor.android.photo.picsinphoto.StartActivity");
				intent.putExtra("openGoo", true);
				intent.putExtra("widget", true);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				PendingIntent openGooEditor = PendingIntent.getActivity(context, 3, intent, 0);
				remoteViews.setOnClickPendingIntent(R.id.widgetGoo, openGooEditor);	
				
				 intent = new Intent();
					intent.setClassName(context, "com.taldetor.android.photo.picsinphoto.StartActivity");
					intent.putExtra("openKaleidoscope", true);
					intent.putExtra("widget", true);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					PendingIntent openKaleidoscopeEditor = PendingIntent.getActivity(context, 4, intent, 0);
					remoteViews.setOnClickPendingIntent(R.id.widgetKaleidoscope, openKaleidoscopeEditor);	

				// Only this widget id receives the finished views.
				appWidgetManager.updateAppWidget(widgetId, remoteViews);
			}
		 
	 }
	 
	 
	 
	 @Override
	 public void onEnabled(Context context) {
		 super.onEnabled(context);
		 // onEnabled receives no ids, so it asks the manager for every id registered to this
		 // provider class.
		 AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
		 ComponentName widgetComponent = new ComponentName(context, PicsinAppWidgetProvider.class);
	        int[] widgetIds = widgetManager.getAppWidgetIds(widgetComponent);
	     
	        // The loop builds the same four bindings as onUpdate, one RemoteViews per id.
	        for (int widgetId : widgetIds) {
				RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
				Intent intent = new Intent();
				intent.setClassName(context, "com.taldetor.android.photo.picsinphoto.StartActivity");
				intent.putExtra("openPhoto", true);
				intent.putExtra("widget", true);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				PendingIntent openPhotoEditor = PendingIntent.getActivity(context, 1, intent, 0);
				remoteViews.setOnClickPendingIntent(R.id.widgetPhoto, openPhotoEditor);	
				
				intent = new Intent();
				intent.setClassName(context, "com.taldetor.android.photo.picsinphoto.StartActivity");
				intent.putExtra("openDraw", true);
				intent.putExtra("widget", true);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				PendingIntent openDrawEditor = PendingIntent.getActivity(context, 2, intent, 0);
				remoteViews.setOnClickPendingIntent(R.id.widgetDraw, openDrawEditor);	
				
				intent = new Intent();
				intent.setClassName(context, "com.taldetor.android.photo.picsinphoto.StartActivity");
				intent.putExtra("openGoo", true);
				intent.putExtra("widget", true);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				PendingIntent openGooEditor = PendingIntent.getActivity(context, 3, intent, 0);
				remoteViews.setOnClickPendingIntent(R.id.widgetGoo, openGooEditor);	
				
				 intent = new Intent();
					intent.setClassName(context, "com.taldetor.android.photo.picsinphoto.StartActivity");
					intent.putExtra("openKaleidoscope", true);
					intent.putExtra("widget", true);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					PendingIntent openKaleidoscopeEditor = PendingIntent.getActivity(context, 4, intent, 0);
					remoteViews.setOnClickPendingIntent(R.id.widgetKaleidoscope, openKaleidoscopeEditor);	
				
				 AppWidgetManager widgetManager2 = AppWidgetManager.getInstance(context);
					
				// The views go to every instance of the component at once. With several ids, each
				// pass overwrites all of them, and the last pass's views remain; these match what
				// every other pass built.
				widgetManager2.updateAppWidget(widgetComponent, remoteViews);
	     }
}
}
