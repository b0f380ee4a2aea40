package com.taldetor.android.photo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Collage frames and grids: the templates of the asset are offered; a pick downloads its image. */
@RunWith(RobolectricTestRunner.class)
public class CollageFrameTest
{
	@Test
	public void listsTheTemplatesOfTheAssetAndDownloadsThePickedOne() throws Exception
	{
		final Intent intent = new Intent().putExtra("readFrom", "collage_grid.json");
		final SelectCollageFrameActivity activity = Robolectric.buildActivity(SelectCollageFrameActivity.class, intent).setup().get();
		final GridView grid = activity.findViewById(R.id.collageFrameGrid);
		assertEquals(TemplateLoader.loadFrameList(activity, "collage_grid.json").size(), grid.getAdapter().getCount());
		assertEquals(3, grid.getAdapter().getCount());

		grid.performItemClick(null, 1, 1);
		assertEquals(1, activity.selectedIndex);
		assertTrue(activity.progressDialog.isShowing());
		// The template host is not served here: the download fails and no template is returned.
		for (int i = 0; (i < 100) && activity.progressDialog.isShowing(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertFalse(activity.progressDialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
