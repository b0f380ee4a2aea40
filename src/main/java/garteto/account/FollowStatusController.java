/*
 * Loads another user's profile as seen by the session user and keeps the parts of the reply. These
 * are the other user, whether each follows the other, the following and follower counts, and a
 * list of apps. loadUserProfile clears the earlier values through reset, then sends a
 * UserDetailsRequest that carries the current app. onRequestCompleted fills fields only for status
 * 200 and only for keys present, so a missing key leaves that field as reset left it. reset does
 * not touch otherUser, so it keeps the last user received until a reply with other_user replaces
 * it.
 */
package garteto.account;

import com.taldetor.android.AppLog;

import java.util.ArrayList;

import garteto.model2.App;
import garteto.model2.User;
import garteto.net.Request;
import garteto.net.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowStatusController extends ApiResponse
{
	private final static String logTag = FollowStatusController.class.getSimpleName();

	private int responseCode;
	User user;
	User otherUser;

	private int followingCount;
	private int followerCount;
	private boolean followsYou;
	private boolean youFollow;

	/**
	 * Raw list holding the App objects from the last 200 reply. It is emptied on every reply and
	 * by reset.
	 */
	private ArrayList apps;
	{
		this.responseCode = 300;
		this.user = null;
		this.otherUser = null;

		this.followingCount = 0;
		this.followerCount = 0;
		this.followsYou = false;
		this.youFollow = false;

		this.apps = new ArrayList();
	}

	public FollowStatusController(final TaskListener listener)
	{
		super(Session.getInstance(), listener);
	}

	@Override
	boolean shouldCache()
	{
		return true;
	}

	@Override
	boolean onRequestCompleted(final Request request, final Response response) throws JSONException
	{

		AppLog.debug(FollowStatusController.logTag, "onRequestCompleted() - req:", request, " res:", response);

		this.responseCode = response.getStatusCode();
		// The list is emptied for every reply, so a non-200 reply leaves it empty while the other
		// fields keep their values.
		this.apps.clear();
		if (this.responseCode == 200)
		{
			// The argument is built before AppLog.debug decides whether to log, so the
			// pretty-printing runs every time and can throw JSONException.
			AppLog.debug(FollowStatusController.logTag, "responseObject:", response.getJsonObject().toString(2));

			final JSONObject responseObject = response.getJsonObject();
			if (responseObject.has("other_user"))
			{
				this.otherUser = new User(responseObject.getJSONObject("other_user"));
			}

			if (responseObject.has("follows_you"))
			{
				this.followsYou = responseObject.getBoolean("follows_you");
			}

			if (responseObject.has("you_follow"))
			{
				this.youFollow = responseObject.getBoolean("you_follow");
			}

			if (responseObject.has("following"))
			{
				// getInt throws JSONException if following is present but cannot be read as an
				// int.
				this.followingCount = responseObject.getInt("following");
			}

			if (responseObject.has("followers"))
			{
				this.followerCount = responseObject.getInt("followers");
			}

			if (responseObject.has("apps"))
			{
				final JSONArray apps = responseObject.getJSONArray("apps");
				this.apps.clear();
				// Example: an apps array of three objects yields three App entries. A non-object
				// element makes getJSONObject throw, and the apps added before it stay in the
				// list.
				for (int i = 0; i < apps.length(); i++)
				{
					final App app = new App(apps.getJSONObject(i));
					this.apps.add(app);
				}
			}

		}
		// Returns true for every status.
		return true;
	}

	public User getUser()
	{
		if (this.user == null)
		{
			this.user = super.getSessionUser();

			if (this.user == null)
			{
				throw new IllegalStateException("No session user assigned");
			}
		}
		return this.user;
	}

	public User getOtherUser()
	{
		return this.otherUser;
	}

	public int getFollowingCount()
	{
		return this.followingCount;
	}

	public boolean isFollowsYou()
	{
		return this.followsYou;
	}

	public boolean isYouFollow()
	{
		return this.youFollow;
	}

	public int getFollowerCount()
	{
		return this.followerCount;
	}

	public void loadUserProfile(final User otherUser)
	{
		final User user = this.getUser();
		final App app = Session.getInstance().getApplication();
		final UserDetailsRequest request = new UserDetailsRequest(getRequestListener(), user, otherUser, app);

		this.reset();
		sendRequest(request);
	}

	@Override
	void reset()
	{
		this.followerCount = 0;
		this.followingCount = 0;
		this.followsYou = false;
		this.youFollow = false;
		this.apps.clear();

		// This class's fields are cleared before the superclass reset runs.
		super.reset();
	}
}
