/*
 * Lists this app's sample-code activities sorted by title and starts the one the user taps.
 * getActivities asks PackageManager for ACTION_MAIN activities in CATEGORY_SAMPLE_CODE, keeps
 * those of this package and stores each as a map with "title" and an explicit "intent". The
 * SimpleAdapter shows the "title" value, and onListItemClick starts the stored intent.
 */
package com.taldetor.android.maps;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapsDemo extends ListActivity {
	/**
	 * getActivities uses this to order the rows.
	 */
	private static final Comparator<Map<String, Object>> titleOrder = 
		new MapItemTitleComparator();

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		List activities = getActivities();

		setListAdapter(
			new SimpleAdapter(
				this,
				activities,
				android.R.layout.simple_list_item_1,
				new String[] { "title" },
				new int[] { android.R.id.text1 }
			)
		);
		// Typing filters the rows by their titles.
		getListView().setTextFilterEnabled(true);
	}

	protected List getActivities() {
		ArrayList list = new ArrayList();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_SAMPLE_CODE);
		PackageManager pm = getPackageManager();
		List<ResolveInfo> infos = pm.queryIntentActivities(mainIntent, 0);
		// A null query result yields an empty list, not an exception.
		if (infos == null) {
			return list;
		}

		int count = infos.size();
		Map<String, Object> temp = new HashMap<String, Object>();
		for (int i = 0; i < count; i++) {
			ResolveInfo info = infos.get(i);
			CharSequence labelSeq = info.loadLabel(pm);
			
			// Only activities from this app's own package are listed.
			if (!getPackageName().equals(info.activityInfo.applicationInfo.packageName)) {
				continue;
			}

			// The intent names the exact class, so the tap starts that activity directly.
			addItem(list, labelSeq.toString(),
					createIntent(info.activityInfo.applicationInfo.packageName, info.activityInfo.name));
		}
		Collections.sort(list, titleOrder);
		return list;
	}

	protected Intent createIntent(String packageName, String activityName) {
		Intent intent = new Intent();
		intent.setClassName(packageName, activityName);
		return intent;
	}

	/**
	 * Each row is a map whose "title" feeds the adapter and whose "intent" is used on click.
	 */
	protected void addItem(List data, String name, Intent intent) {
		Map temp = new HashMap();
		temp.put("title", name);
		temp.put("intent", intent);
		data.add(temp);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The item at the position is the map built by addItem.
		Map map = (Map) l.getItemAtPosition(position);
		Intent intent = (Intent) map.get("intent");
		startActivity(intent);
	}
}
