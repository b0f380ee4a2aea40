package garteto.account;

import garteto.net.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posted runnable that passes the first element of an upload response to the owner's completion
 * handler, then notifies the owner's listener.
 */
class AvatarUploadResultRunnable implements Runnable
{

	/** The owning avatar upload task. */
	final AvatarUploadTask avatarTask;

	/** The response array. */
	private final JSONArray responseArray;

	/**
	 * Instantiates a new avatar upload post runnable.
	 * 
	 * @param uploadTask
	 *            the owning avatar upload task
	 * @param responseArray
	 *            the responseArray
	 */
	AvatarUploadResultRunnable(final AvatarUploadTask uploadTask, final JSONArray responseArray)
	{
		this.avatarTask = uploadTask;
		this.responseArray = responseArray;
	}

	@Override
	public void run()
	{
		try
		{
			// Only the first element is read. Without a "data" key, the listener is notified of
			// failure.
			final JSONObject result = responseArray.getJSONObject(0);
			if ((result != null) && (result.has("data")))
			{
				final Response response = new Response(result.getJSONObject("data"), null, 211, 1);
				if (avatarTask.owner.onRequestCompleted(null, response))
				{
					avatarTask.owner.getListener().onTaskSucceeded(avatarTask.owner);
				}
				else
				{
					avatarTask.owner.getListener().onTaskFailed(avatarTask.owner, new Exception("faile upload avatar"));
				}
			}
			else
			{
				avatarTask.owner.getListener().onTaskFailed(avatarTask.owner, new Exception("faile upload avatar"));
			}
		}
		catch (final JSONException e)
		{
			// Parse errors, including an empty array, are printed and reported to the listener.
			e.printStackTrace();
			avatarTask.owner.getListener().onTaskFailed(avatarTask.owner, e);
		}
		catch (final Exception ex)
		{
			ex.printStackTrace();

		}
	}
}
