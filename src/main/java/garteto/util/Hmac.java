/*
 * Creates an HMAC-SHA1 Mac keyed with the UTF-8 bytes of the given text and keeps it in a final
 * field.
 */
package garteto.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** HMAC-SHA1 signer keyed with the given text. */
public class Hmac
{
	private final Mac mac;

	public Hmac(final String key)
	{
		try
		{
			mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
		}
		catch (NoSuchAlgorithmException e)
		{
			// Checked setup failures are rethrown as IllegalStateException, so the constructor
			// declares no exceptions.
			throw new IllegalStateException(e);
		}
		catch (InvalidKeyException e)
		{
			throw new IllegalStateException(e);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
