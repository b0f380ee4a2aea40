/*
 * A body part type: the MediaInfo and ParentHolder contracts plus a file name.
 */
package garteto.mime;

import garteto.info.MediaInfo;
import garteto.mime2.ParentHolder;

public interface ContentBody extends MediaInfo, ParentHolder {
    public abstract String getFileName();
}
