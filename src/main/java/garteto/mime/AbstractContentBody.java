/*
 * Base for multipart body parts. It keeps the MIME type and splits it into media type and subtype
 * at the first slash; subclasses supply the bytes and the size.
 */
package garteto.mime;

import garteto.mime2.Entity;
import garteto.mime2.StreamBody;

import net.jcip.annotations.NotThreadSafe;

/**
 * Abstract superclass for content body.
 */
@NotThreadSafe
public abstract class AbstractContentBody extends StreamBody implements ContentBody {
    
    private final String mimeType;
    private final String mediaType;
    private final String subType;
    private Entity parent2;
    
    /**
     * @param mimeType The MIME content type of the data.
     */
    public AbstractContentBody(String mimeType) {
        super();
        this.parent2 = null;
        if (mimeType == null) {
            throw new IllegalArgumentException("MIME type may not be null");
        }
        this.mimeType = mimeType;
        
        // For image/png this gives image and png. For a value with no slash, the whole string is
        // the media type and the subtype is null.
        int i = mimeType.indexOf('/');
        if (i != -1) {
            this.mediaType = mimeType.substring(0, i);
            this.subType = mimeType.substring(i + 1);
        } else {
            this.mediaType = mimeType;
            this.subType = null;
        }
    }
    
    @Override
    public void setParent(Entity parent2) {
        this.parent2 = parent2;
        
    }
    
    @Override
    public String getMimeType() {
        return this.mimeType;
    }

    
}
