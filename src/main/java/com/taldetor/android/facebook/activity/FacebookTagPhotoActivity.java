package com.taldetor.android.facebook.activity;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garteto.tagphoto.TagPhotoView;

/**
 * Tags people on the photo at "path": a tap on the photo picks the spot, a tap on one of the
 * people (the "friends" extra, a JSON array of id and name) puts the tag there. Done returns the
 * tags as "photoTags" (JSON array of tag_uid, tag_text, xCoord, yCoord in percent of the image).
 */
public class FacebookTagPhotoActivity extends Activity
{
	public JSONArray tags = new JSONArray();
	final TagEditor tagEditor = new TagEditor();
	TagPhotoView photoView;
	private float pendingX = -1;
	private float pendingY = -1;
	private TextView hintView;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fb_photo_tag_layout);
		photoView = new TagPhotoView(this, getIntent().getStringExtra("path"));
		((FrameLayout) findViewById(R.id.fb_tag_photo_frame)).addView(photoView);
		hintView = (TextView) findViewById(R.id.fb_tag_hint);
		findViewById(R.id.fb_tag_reset).setOnClickListener(new TagPhotoResetListener(this));
		findViewById(R.id.fb_tag_undo).setOnClickListener(new TagPhotoUndoListener(this));
		findViewById(R.id.fb_tag_done).setOnClickListener(new TagPhotoDoneListener(this));
		final LinearLayout people = (LinearLayout) findViewById(R.id.fb_tag_people);
		try
		{
			final JSONArray friends = new JSONArray(getIntent().hasExtra("friends") ? getIntent().getStringExtra("friends") : "[]");
			for (int i = 0; i < friends.length(); i++)
			{
				final JSONObject friend = friends.getJSONObject(i);
				final View row = getLayoutInflater().inflate(R.layout.fb_tagged_user_layout, null);
				((TextView) row.findViewById(R.id.fb_tagged_user_name)).setText(friend.getString("name"));
				row.setTag(friend);
				row.setOnClickListener(new TagPhotoClickListener(this));
				people.addView(row);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/** x and y are percent of the image; the next person tapped is tagged there. */
	public void onPhotoTap(final float x, final float y)
	{
		pendingX = x;
		pendingY = y;
		hintView.setText(R.string.fb_tag_pick_person);
	}

	/** Tags the person of the row at the spot tapped last. */
	void markTag(final View row)
	{
		if (pendingX < 0 || !(row.getTag() instanceof JSONObject))
		{
			hintView.setText(R.string.fb_tag_tap_photo);
			return;
		}
		try
		{
			final JSONObject friend = (JSONObject) row.getTag();
			final JSONObject tag = new JSONObject();
			tag.put("tag_uid", friend.getString("id"));
			tag.put("tag_text", friend.getString("name"));
			tag.put("xCoord", String.valueOf(pendingX));
			tag.put("yCoord", String.valueOf(pendingY));
			tags.put(tag);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		pendingX = -1;
		pendingY = -1;
		hintView.setText(R.string.fb_tag_tap_photo);
		photoView.invalidate();
	}

	@Override
	protected void onDestroy()
	{
		photoView.releaseBitmap();
		super.onDestroy();
	}

	/** Removes all tags or the last one. */
	class TagEditor
	{
		void reset()
		{
			tags = new JSONArray();
			photoView.invalidate();
		}

		void undo()
		{
			if (tags.length() > 0)
			{
				final JSONArray kept = new JSONArray();
				for (int i = 0; i < tags.length() - 1; i++)
				{
					kept.put(tags.opt(i));
				}
				tags = kept;
				photoView.invalidate();
			}
		}
	}
}
