/*
 * Base MIME entity holding a header list, at most one body and a parent link. setBody points the
 * body's parent back at this entity.
 */
package garteto.mime2;

import garteto.field.ContentTransferEncodingField;

public abstract class Entity {
    private HeaderList headers = null;
    private ParentHolder body = null;
    private Entity parent = null;

    protected Entity() {
    }

    public void setParent(Entity parent2) {
        this.parent = parent2;
    }

    public HeaderList getHeaders() {
        return this.headers;
    }

    public void setHeaders(HeaderList headers2) {
        this.headers = headers2;
    }

    public ParentHolder getBody() {
        return this.body;
    }

    public void setBody(ParentHolder body2) {
        // A body can be set only once; a second call throws and leaves the first body in place.
        if (this.body != null) {
            throw new IllegalStateException("body already set");
        }
        this.body = body2;
        body2.setParent(this);
    }

    public String getTransferEncoding() {
        // Needs headers to be set first. If no Content-Transfer-Encoding header exists,
        // getEncoding receives null.
        return ContentTransferEncodingField.getEncoding(
                (ContentTransferEncodingField) getHeaders().getHeader("Content-Transfer-Encoding"));
    }
}
