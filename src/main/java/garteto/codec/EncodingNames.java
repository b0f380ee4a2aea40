package garteto.codec;

import java.nio.charset.Charset;

/**
 * Turns encoded bytes back into text.
 */
public class EncodingNames {

    private static final Charset US_ASCII = Charset.forName("US-ASCII");

    /**
     * MIME structure text is US-ASCII; a null run reads as "".
     */
    public static String nameOf(Encoding encoding) {
        if (encoding == null) {
            return "";
        }
        return new String(encoding.toByteArray(), US_ASCII);
    }
}
