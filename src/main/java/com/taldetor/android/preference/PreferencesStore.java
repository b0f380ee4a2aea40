/*
 * Stores a few app-wide values, two counters and three image paths, in one private
 * SharedPreferences file. Every accessor rebuilds the file name from the prefix "sinPref_" and the
 * app_name_short string resolved through ResManager. All the methods therefore share one file as
 * long as that string stays the same. Each setter writes a single key and commits it synchronously
 * before returning, and the getters return 0 or null until a value has been stored.
 */
package com.taldetor.android.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import garteto.util.ResManager;

public class PreferencesStore{
	/**
	 * Used on every call to resolve the file name and open the preferences.
	 */
	private Context context = null;
	
	public PreferencesStore(final Context context) {
		this.context = context;
	}
	
	//done actions count
	public void incrementDoneActionCount(){
		// Reads the current count first: with 3 stored, 4 is committed; with nothing stored, the
		// read gives 0 and 1 is written.
		int oldVal = getDoneActionCount();
		// Mode 0 is Context.MODE_PRIVATE.
		final SharedPreferences pref = context.getSharedPreferences("sinPref_" + context.getResources().getString(ResManager.getStringId(context, "app_name_short")), 0);
		Editor editor = pref.edit();
		editor.putInt("doneActionCount", ++oldVal);
		editor.commit();
	}
	public int getDoneActionCount(){
		return context.getSharedPreferences("sinPref_" + context.getResources().getString(ResManager.getStringId(context, "app_name_short")), 0).getInt("doneActionCount", 0);
	}
	
	//original image
	public String getOriginalImagePath(){
		// Null means no path has been stored yet.
		return context.getSharedPreferences("sinPref_" + context.getResources().getString(ResManager.getStringId(context, "app_name_short")), 0).getString("originalImagePath", null);
	}
	public void setOriginalImagePath(final String pathToImage){
		final SharedPreferences pref = context.getSharedPreferences("sinPref_" + context.getResources().getString(ResManager.getStringId(context, "app_name_short")), 0);
		Editor editor = pref.edit();
		editor.putString("originalImagePath", pathToImage);
		editor.commit();
	}
	
	//recent image
	public void setRecentImagePath(final String pathToImage){
		final SharedPreferences pref = context.getSharedPreferences("sinPref_" + context.getResources().getString(ResManager.getStringId(context, "app_name_short")), 0);
		Editor editor = pref.edit();
		editor.putString("recentImagePath", pathToImage);
		editor.commit();
	}
	public String getRecentImagePath(){
		return context.getSharedPreferences("sinPref_" + context.getResources().getString(ResManager.getStringId(context, "app_name_short")), 0).getString("recentImagePath", null);
	}
	public void setCameraTmpImagePath(final String pathToTmpImage){
		final SharedPreferences pref = context.getSharedPreferences("sinPref_" + context.getResources().getString(ResManager.getStringId(context, "app_name_short")), 0);
		Editor editor = pref.edit();
		editor.putString("cameraTmpImagePath", pathToTmpImage);
		editor.commit();
	}
	public String getCameraTmpImagePath(){
		return context.getSharedPreferences("sinPref_" + context.getResources().getString(ResManager.getStringId(context, "app_name_short")), 0).getString("cameraTmpImagePath", null);
	}
	
	//visits count
	public int getVisitsCount(){
		return context.getSharedPreferences("sinPref_" + context.getResources().getString(ResManager.getStringId(context, "app_name_short")), 0).getInt("visitsCount", 0);
	}
	public void incrementVisitsCount(){
		// This uses the same read, add one and commit steps as the done-action counter, but under
		// the key visitsCount.
		int oldVal = getVisitsCount();
		final SharedPreferences pref = context.getSharedPreferences("sinPref_" + context.getResources().getString(ResManager.getStringId(context, "app_name_short")), 0);
		Editor editor = pref.edit();
		editor.putInt("visitsCount", ++oldVal);
		editor.commit();
	}
}
