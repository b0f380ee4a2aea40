package garteto.info;

/**
 * Read-only description of a content body: charset, transfer encoding, MIME type and size.
 */
public interface MediaInfo {

	public abstract String getCharset();
	public abstract String getTransferEncoding();
	public abstract String getMimeType();
	public abstract long getSize();

}
