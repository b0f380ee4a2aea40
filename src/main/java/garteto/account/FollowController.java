/*
 * Sends follow and unfollow requests from the session user to another user and keeps the reply's
 * status code. isOk, isCreated and isAccepted test that code against 200, 201 and 202. After every
 * reply, whatever its status, onRequestCompleted calls JsonFileStore.writeJsonArrayFile for
 * si_followings with the local followings value.
 */
package garteto.account;

import garteto.model2.User;
import garteto.net.Request;
import garteto.net.Response;
import garteto.util.JsonFileStore;

import org.json.JSONArray;

public class FollowController extends ApiResponse
{
	private final static String logTag = FollowController.class.getSimpleName();

	User user;

	private int responseCode;
	{
		this.user = null;
		// 300 matches none of the three status checks, so all of them report false before the
		// first reply.
		this.responseCode = 300;
	}

	public FollowController(final Session session, final TaskListener listener)
	{
		super(session, listener);
	}

	@Override
	boolean shouldCache()
	{
		return true;
	}

	@Override
	boolean onRequestCompleted(final Request request, final Response response)
	{
		this.responseCode = response.getStatusCode();

		final String storeId = "si_followings";
		final JsonFileStore json = new JsonFileStore();
		final JSONArray followings = null;

		json.writeJsonArrayFile(Session.getInstance().getContext(), storeId, followings);

		// Returns true whatever the status, so callers must read the outcome from the status
		// methods.
		return true;
	}

	public User getUser()
	{
		if (this.user == null)
		{
			// The session user is fetched once and cached. If the session has none, this throws.
			this.user = super.getSessionUser();

			if (this.user == null)
			{
				throw new IllegalStateException("No session user assigned");
			}
		}
		return this.user;
	}

	public boolean isOk()
	{
		return this.responseCode == 200;
	}

	public boolean isCreated()
	{
		return this.responseCode == 201;
	}

	public boolean isAccepted()
	{
		return this.responseCode == 202;
	}

	public void followUser(final User otherUser)
	{
		final User user = this.getUser();
		final FollowUserRequest request = new FollowUserRequest(getRequestListener(), user, otherUser);

		this.reset();
		sendRequest(request);
	}

	public void unfollowUser(final User otherUser)
	{
		final User user = this.getUser();
		final UnfollowRequest request = new UnfollowRequest(getRequestListener(), user, otherUser);

		this.reset();
		sendRequest(request);
	}
}
