/*
 * HttpConnector variant that encrypts each request string with AES in CBC mode with PKCS7 padding
 * and sends it as raw bytes, then decrypts the reply with the same key into a UTF-8 string.
 */
package garteto.net;

import java.io.IOException;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.client.methods.HttpPost;

class EncryptedConnector extends HttpConnector {

	private final Cipher cipher;
	private final byte[] key;

	EncryptedConnector(URI uri, byte[] key) {

		super(uri);

		// A missing algorithm or padding becomes an unchecked IllegalStateException, so
		// construction fails at once rather than at the first send.
		try {
			this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException();
		} catch (NoSuchPaddingException e) {
			throw new IllegalStateException();
		}

		this.key = key;
	}

	@Override
	protected String getContentType() {
		return "x-application/sjson";
	}

	@Override
	String sendString(HttpPost httpPost, String doc) throws IOException {
		SecretKeySpec skeySpec = new SecretKeySpec(this.key, "AES");
		byte[] encrypted;
		try {
			this.cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(this.key));
			encrypted = this.cipher.doFinal(doc.getBytes("UTF8"));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}

		// sendBytes takes its headers from getContentType, so the encrypted body goes out labelled
		// x-application/sjson.
		byte[] responseEncrypted = super.sendBytes(httpPost, encrypted);
		try {
			// The same cipher instance just encrypted the request, so it must be re-initialised in
			// decrypt mode before the reply is read.
			this.cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(this.key));
			return new String(this.cipher.doFinal(responseEncrypted), "UTF8");
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
