package garteto.request;

/**
 * The sign-in dialog failed (its page could not be loaded).
 */
public class DialogException extends Exception
{
	private final int errorCode;
	private final String failingUrl;

	public DialogException(final String message, final int errorCode, final String failingUrl)
	{
		super(message);
		this.errorCode = errorCode;
		this.failingUrl = failingUrl;
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public String getFailingUrl()
	{
		return failingUrl;
	}
}
