/*
 * Drives ItemApi and the follow controllers against the stub server with users registered through
 * AccountServerTest.register, passing each user as the JSON of Session's current user. An upload
 * sends a temporary 8 x 8 PNG and returns the new item id, which the comment, rate and feed calls
 * then refer to. One test only parses a comment's timestamp.
 */
package garteto.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import garteto.StubServer;
import garteto.account.AccountServerTest;
import garteto.account.AccountServerTest.Outcome;
import garteto.account.FollowController;
import garteto.account.FollowingLoader;
import garteto.account.Session;
import garteto.model.Activity2;
import garteto.model.Comment;
import garteto.model.Rating;
import garteto.model2.User;
import garteto.util.JsonFileStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ItemApi and the follow controllers against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class GalleryServerTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		// Started once per class; StubServer.start returns at once if the server is already
		// listening.
		StubServer.start();
	}

	private static JSONObject registeredUser(final String prefix) throws Exception
	{
		// register makes the new user Session's current user, whose JSON is returned.
		AccountServerTest.register(AccountServerTest.unique(prefix), "secret1");
		return Session.getInstance().getCurrentUser().toJson();
	}

	private static int upload(final JSONObject user) throws Exception
	{
		final File picture = File.createTempFile("picture", ".png");
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
		// The server returns itemId as a string, hence the parse.
		return Integer.parseInt((String) ItemApi.uploadItem(user, 1, "album", "Sea", "sea,blue", true, null,
				picture.getPath(), 0, new JSONObject()).get("itemId"));
	}

	@Test
	public void uploadCommentRateAndReadBack() throws Exception
	{
		final JSONObject user = registeredUser("cat");
		final int userId = user.getInt("id");
		final int itemId = upload(user);

		assertTrue(ItemApi.commentItem(itemId, userId, user, "lovely"));
		// The uploader rates with value 1, and exactly one rating must come back.
		assertTrue(ItemApi.rateItem(itemId, userId, user, 1));

		final ArrayList<Comment> comments = ItemApi.getComments(itemId);
		assertEquals(1, comments.size());
		assertEquals("lovely", comments.get(0).getBody());
		// The comment is attributed to the user id that was passed in.
		assertEquals(userId, comments.get(0).getUser().getId());
		final ArrayList<Rating> rates = ItemApi.getRates(itemId);
		assertEquals(1, rates.size());
		assertEquals("Sea", ItemApi.getItem(itemId, true, false, false).getTitle());
	}

	@Test
	public void commentMadeAtNoonKeepsItsHour() throws Exception
	{
		final Comment comment = new Comment(new JSONObject("{\"id\":1,\"body\":\"hi\",\"created_at\":\"2012-05-01 12:30:00\"}"));
		// Formatted with the 24-hour HH pattern, the stored 12:30 must come back as 12, not 00.
		assertEquals("2012-05-01 12:30", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(comment.getCreatedAt()));
	}

	@Test
	public void followedUsersCommentReachesTheFeed() throws Exception
	{
		// The follower registers last, so Session's current user is the follower when the follow
		// runs.
		final JSONObject followed = registeredUser("dan");
		final JSONObject follower = registeredUser("eve");
		final int itemId = upload(follower);

		final Outcome followed1 = new Outcome();
		final FollowController follow = new FollowController(Session.getInstance(), followed1);
		follow.followUser(new User(followed));
		followed1.await();
		assertTrue(follow.isOk());

		// as StartActivity's notifications: the followings list, then the feed of the follower
		final Outcome loaded = new Outcome();
		// The followings list is read back from the si_followings file through JsonFileStore, and
		// its first entry must be the followed user.
		new FollowingLoader(loaded).reload();
		loaded.await();
		final JSONArray followings = new JsonFileStore().readJsonArrayFile(Session.getInstance().getContext(), "si_followings", null);
		assertEquals(followed.getInt("id"), followings.getJSONObject(0).getInt("id"));

		// The followed user comments on the follower's upload, and the follower's feed, filtered
		// to the followed user, must then show exactly one entry.
		assertTrue(ItemApi.commentItem(itemId, follower.getInt("id"), followed, "hi"));
		final ArrayList<Activity2> feed = ItemApi.getActivities(String.valueOf(follower.getInt("id")), null,
				String.valueOf(followed.getInt("id")), null);
		assertEquals(1, feed.size());
		assertEquals("comment", feed.get(0).getUserId());
		assertEquals(followed.getInt("id"), feed.get(0).getCreatedAt());
	}
}
