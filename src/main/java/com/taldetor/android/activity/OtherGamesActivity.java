package com.taldetor.android.activity;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import garteto.util.JsonFileStore;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "More apps": the promoted apps of the cached promo list ("promo_apps_response"), each with its
 * message; a tap offers to install it from the market. Extra useToolbar=false hides the title bar.
 */
public class OtherGamesActivity extends Activity {

	final ArrayList<JSONObject> apps = new ArrayList<JSONObject>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.si_common_othergames_layout);
		if (!getIntent().getBooleanExtra("useToolbar", true)) {
			findViewById(R.id.other_games_title).setVisibility(View.GONE);
		}

		JSONArray cached = new JsonFileStore().readJsonArrayFile(this, "promo_apps_response", new JSONArray());
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < cached.length(); i++) {
			JSONObject app = cached.optJSONObject(i);
			if (app != null) {
				apps.add(app);
				rows.add(app.optString("app_name") + "\n" + app.optString("message"));
			}
		}
		ListView list = (ListView) findViewById(R.id.other_games_list);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.si_common_othergames_list_item, rows));
		list.setOnItemClickListener(new OtherGameClickListener(this));
	}
}
