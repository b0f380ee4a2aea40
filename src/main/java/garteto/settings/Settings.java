package garteto.settings;

import garteto.codec.Encoding;

/**
 * The raw bytes of a header field as it was read, name and body together.
 */
public class Settings extends Encoding {

    public Settings(byte[] raw) {
        super(raw);
    }
}
