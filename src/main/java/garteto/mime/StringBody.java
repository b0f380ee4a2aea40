/*
 * Holds text as a multipart body part, encoded to bytes once in the constructor with the given
 * charset or the platform default. getSize, getCharset and writeTo all use the stored bytes and
 * charset. The reported size is therefore the encoded length, not the character count.
 */
package garteto.mime;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import net.jcip.annotations.NotThreadSafe;

@NotThreadSafe
public class StringBody extends AbstractContentBody {
    
    /**
     * For café in UTF-8 this holds five bytes for four characters, so getSize reports 5.
     */
    private final byte[] bytes;
    private final Charset charset;

    /**
     * Creates a new StringBody; a null charset means the platform default charset.
     */
    public StringBody(final String text, final String mimeType, final Charset charset) throws UnsupportedEncodingException {
        super(mimeType);
        if (text == null) {
            throw new IllegalArgumentException("Text may not be null");
        }
        final Charset actualCharSet = charset != null ? charset : Charset.defaultCharset();
        // Encoding by name can throw UnsupportedEncodingException, which both constructors
        // declare.
        this.bytes = text.getBytes(actualCharSet.name());
        this.charset = actualCharSet;
    }

    /**
     * Creates a new text/plain StringBody with the default charset.
     * 
     * @param text
     *            the text to encapsulate
     */
    public StringBody(final String text) throws UnsupportedEncodingException {
        this(text, "text/plain", null);
    }

    @Override
    public String getFileName() {
        return null;
    }

    @Override
    public void writeTo(final OutputStream out) {
        try {
            if (out == null) {
                throw new IllegalArgumentException("Output stream may not be null");
            }
            // Each call makes a fresh stream over the stored bytes, so writeTo can be repeated and
            // writes the same bytes each time.
            final InputStream in = new ByteArrayInputStream(this.bytes);
            final byte[] tmp = new byte[4096];
            int l;
            while ((l = in.read(tmp)) != -1) {
                out.write(tmp, 0, l);
            }
            out.flush();
        } catch (Throwable thrown) {
            // As in FileBody, rethrow passes any exception on unchanged without declaring it.
            throw rethrow(thrown);
        }
    }

    @Override
    public String getTransferEncoding() {
        return "8bit";
    }

    @Override
    public String getCharset() {
        return this.charset.name();
    }

    @Override
    public long getSize() {
        return this.bytes.length;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
