package garteto.util;

import org.json.JSONObject;

import garteto.http.JsonCallback;

/**
 * Callback of the install-click ping: the reply is not needed, so both outcomes are ignored. It
 * only holds the click listener that sent the ping.
 */
class PromoCallbackStub implements JsonCallback
{
	final PromoClickListener owner;

	PromoCallbackStub(final PromoClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSuccess(final JSONObject json)
	{
	}

	@Override
	public void onError(final JSONObject json, final Exception e)
	{
	}
}
