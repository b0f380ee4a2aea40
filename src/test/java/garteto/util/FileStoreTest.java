/*
 * Exercises the app's file helpers on Robolectric's application context: JSON arrays and objects
 * written by name and read back with a fallback, a stream saved to a file in the cache directory,
 * and trimming of that directory by age. The trim test relies on the files it writes there and on
 * the modification times it sets.
 */
package garteto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileStoreTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void jsonFilesRoundTripAndFallBack() throws Exception
	{
		final JsonFileStore store = new JsonFileStore();
		store.writeJsonArrayFile(context, "si_followings", new JSONArray("[{\"id\":4}]"));
		store.writeJsonObjectFile(context, "si_user", new JSONObject("{\"uname\":\"ann\"}"));

		// Each name is its own file, so the array and the object written just above are read back
		// separately.
		assertEquals(4, store.readJsonArrayFile(context, "si_followings", null).getJSONObject(0).getInt("id"));
		assertEquals("ann", store.readJsonObjectFile(context, "si_user", null).getString("uname"));
		// A name never written gives back the fallback passed in, which is null here.
		assertNull(store.readJsonArrayFile(context, "si_unknown", null));

		store.writeJsonObjectFile(context, "si_user", null);
		// After null is written, reading with an empty object as fallback must give "{}".
		assertEquals("{}", store.readJsonObjectFile(context, "si_user", new JSONObject()).toString());
	}

	@Test
	public void savedStreamReadsBack() throws Exception
	{
		final File file = FileCache.saveFile(context.getCacheDir().getPath(), "a.txt",
				new ByteArrayInputStream("pics".getBytes("UTF-8")));
		// trim() means only the text is compared, not any whitespace around it.
		assertEquals("pics", FileCache.readStreamToString(new FileInputStream(file)).trim());
	}

	@Test
	public void trimDeletesOldestUntilUnderTheLimit() throws Exception
	{
		final File[] files = new File[3];
		for (int i = 0; i < 3; i++)
		{
			files[i] = FileCache.saveFile(context.getCacheDir().getPath(), "f" + i,
					new ByteArrayInputStream(new byte[600 * 1024]));
			// Times of 1e6, 2e6 and 3e6 ms set the age order, so f0 is the oldest and f2 the
			// newest, whatever order the file system wrote them in.
			files[i].setLastModified(1000000L * (i + 1));
		}

		// If the limit 1 means one mebibyte (1024 KiB), deleting f0 leaves 1200 KiB, still over
		// it, so f1 goes too and 600 KiB remain.
		FileCache.trim(context, 1);

		assertFalse(files[0].exists());
		assertFalse(files[1].exists());
		assertTrue(files[2].exists());
	}
}
