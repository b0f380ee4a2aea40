/*
 * Body that records its owning entity when attached and leaves subclasses to write their content
 * to a stream through writeTo.
 */
package garteto.mime2;

import java.io.OutputStream;

public abstract class StreamBody implements ParentHolder {
    private Entity parent = null;

    protected StreamBody() {
    }

    @Override
    public void setParent(Entity parent2) {
        this.parent = parent2;
    }

    public abstract void writeTo(OutputStream outputStream);
}
