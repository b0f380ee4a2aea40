package garteto.info;

/**
 * Read-only description of a media item: title, path, MIME type and size.
 */
public interface MediaInfo {

	public abstract String getTitle();
	public abstract String getPath();
	public abstract String getMimeType();
	public abstract long getSize();

}
