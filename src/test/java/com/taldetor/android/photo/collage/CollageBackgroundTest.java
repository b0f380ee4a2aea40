package com.taldetor.android.photo.collage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.taldetor.android.photo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import garteto.ads.AdConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Collage backgrounds: a bought shop package's backgrounds are offered and a pick returns its file. */
@RunWith(RobolectricTestRunner.class)
public class CollageBackgroundTest
{
	/** Writes a shop package file: an index line, then the entries' bytes. */
	static void writePackage(final File file, final String[] names, final byte[][] data) throws Exception
	{
		final JSONArray index = new JSONArray();
		for (int i = 0; i < names.length; i++)
		{
			index.put(new JSONObject().put("name", names[i]).put("size", data[i].length));
		}
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			out.write((index.toString() + "\n").getBytes(StandardCharsets.UTF_8));
			for (final byte[] d : data)
			{
				out.write(d);
			}
		}
	}

	@Test
	public void backgroundOfABoughtPackageIsReturned() throws Exception
	{
		final Activity context = Robolectric.buildActivity(Activity.class).get();
		final String pack = "bgpack";
		AdConfig.applyItems(new JSONArray().put(new JSONObject().put("item_type", pack).put("name", "Backgrounds")));

		final byte[] background = { 1, 2, 3, 4, 5 };
		final JSONObject json = new JSONObject().put("name", "Backgrounds").put("collage_backgrounds", new JSONArray()
				.put(new JSONObject().put("icon", "bg1_icon.png").put("item", "bg1.png").put("type", "image")));
		final File packageFile = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.media_path) + "/"
				+ context.getString(R.string.sub_path) + "/" + context.getString(R.string.shop) + "/" + pack);
		writePackage(packageFile, new String[] { pack + ".json", "bg1_icon.png", "bg1.png" },
				new byte[][] { json.toString().getBytes(StandardCharsets.UTF_8), new byte[] { 9 }, background });

		final SelectCollageBgActivity activity = Robolectric.buildActivity(SelectCollageBgActivity.class).setup().get();
		final GridView grid = activity.findViewById(R.id.collageBgGrid);
		assertEquals(1, activity.shopItemCount);

		grid.performItemClick(null, 0, 0);
		final ShadowActivity shadow = shadowOf(activity);
		for (int i = 0; (i < 100) && !activity.isFinishing(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		final File result = new File(shadow.getResultIntent().getStringExtra("path"));
		assertArrayEquals(background, Files.readAllBytes(result.toPath()));
	}
}
