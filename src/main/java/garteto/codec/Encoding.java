package garteto.codec;

/**
 * An immutable run of encoded bytes, such as the text kept before and after the parts of a
 * multipart body. DEFAULT is the empty run.
 */
public class Encoding {

    public static final Encoding DEFAULT = new Encoding(new byte[0]);

    private final byte[] bytes;

    public Encoding(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
