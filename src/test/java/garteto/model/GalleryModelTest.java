package garteto.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryModelTest
{
	@Test
	public void commentReadsTheGalleryReply() throws Exception
	{
		final Comment comment = new Comment(new JSONObject(
				"{\"id\":7,\"item_id\":3,\"user_id\":12,\"body\":\"nice\",\"created_at\":\"2026-05-04 10:20:30\"}"));

		assertEquals(7, comment.getId());
		assertEquals(3, comment.getItemId());
		assertEquals(12, comment.getUserId());
		assertEquals("nice", comment.getBody());
		final Calendar created = Calendar.getInstance();
		created.setTime(comment.getCreatedAt());
		assertEquals(4, created.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void badDateLeavesOnlyTheDateUnset() throws Exception
	{
		final Comment comment = new Comment(new JSONObject("{\"id\":7,\"body\":\"x\",\"created_at\":\"yesterday\"}"));

		assertNull(comment.getCreatedAt());
		assertEquals("x", comment.getBody());
	}
}
