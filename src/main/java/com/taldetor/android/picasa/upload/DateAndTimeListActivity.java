/*
 * Fills the list with the current moment formatted five ways in the device's default locale. It
 * then wires the list and the close button to helper classes built with this activity.
 */
package com.taldetor.android.picasa.upload;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Today's date and the time now in several forms; a tap returns the text as "text".
 */
public class DateAndTimeListActivity extends Activity
{
	/**
	 * Package-visible so helpers built with this activity can reach it. Filled once in onCreate,
	 * before the adapter is attached.
	 */
	final ArrayList<String> items = new ArrayList<String>();

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picasa_upload_list);
		((TextView) findViewById(R.id.picasa_upload_list_title)).setText(R.string.picasa_date_and_time);
		// Every entry uses this one Date, so the date, time and weekday rows all describe the same
		// instant.
		final Date now = new Date();
		items.add(DateFormat.getDateInstance(DateFormat.LONG).format(now));
		items.add(DateFormat.getDateInstance(DateFormat.SHORT).format(now));
		items.add(DateFormat.getTimeInstance(DateFormat.SHORT).format(now));
		items.add(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(now));
		// The pattern EEEE gives the full weekday name in the default locale.
		items.add(new SimpleDateFormat("EEEE").format(now));
		final ListView list = (ListView) findViewById(R.id.picasa_upload_list);
		list.setAdapter(new DateTimeListAdapter(this));
		list.setOnItemClickListener(new DateTimeItemClickListener(this));
		findViewById(R.id.picasa_upload_list_close).setOnClickListener(new DateTimeCloseClickListener(this));
	}
}
