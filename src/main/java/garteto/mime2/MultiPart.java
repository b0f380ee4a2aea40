/*
 * Body holding an ordered list of MimeParts. The entity passed to setParent is pushed down to
 * every part, and parts added later take the current parent. Encoding names are looked up once and
 * cached in transient fields.
 */
package garteto.mime2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import garteto.codec.Encoding;
import garteto.codec.EncodingNames;

public class MultiPart implements ParentHolder {

    private List parts = new LinkedList();

    private Entity parent = null;

    private String name;

    private Encoding encoding = Encoding.DEFAULT;

    private transient String encodingName = null;

    private Encoding transferEncoding = Encoding.DEFAULT;

    private transient String transferEncodingName = null;

    public MultiPart(String name2) {
        this.name = name2;
    }

    public Entity getParent() {
        return this.parent;
    }

    @Override
    public void setParent(Entity parent2) {
        this.parent = parent2;
        // Each part's parent becomes the enclosing entity itself, not this MultiPart.
        for (MimePart part : (List<MimePart>) this.parts) {
            part.setParent(parent2);

        }
    }

    public List getParts() {
        return Collections.unmodifiableList(this.parts);
    }

    public void addPart(MimePart part) {
        if (part == null) {
            // Null parts are rejected before anything is stored.
            throw new IllegalArgumentException();
        }
        this.parts.add(part);
        // A part added before setParent gets null here and is relinked when setParent runs later.
        part.setParent(this.parent);
    }

    Encoding getEncoding() {
        return this.encoding;
    }

    public String getEncodingName() {
        if (this.encodingName == null) {
            // Cached on first call and never reset.
            this.encodingName = EncodingNames.nameOf(this.encoding);
        }
        return this.encodingName;
    }

    Encoding getTransferEncoding() {
        return this.transferEncoding;
    }

    public String getTransferEncodingName() {
        if (this.transferEncodingName == null) {
            this.transferEncodingName = EncodingNames.nameOf(this.transferEncoding);
        }
        return this.transferEncodingName;
    }
}
