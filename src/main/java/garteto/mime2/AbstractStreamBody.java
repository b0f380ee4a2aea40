/*
 * Abstract StreamBody that adds only a protected constructor and leaves writeTo to subclasses.
 */
package garteto.mime2;

public abstract class AbstractStreamBody extends StreamBody {
    protected AbstractStreamBody() {
    }
}
