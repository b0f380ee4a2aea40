package garteto.field;

import java.util.Locale;

import garteto.info2.LabeledItem;
import garteto.settings.Settings;

/**
 * The Content-Transfer-Encoding header: label is the header name, title its body, and the
 * encoding is the body trimmed and lower-cased.
 */
public class ContentTransferEncodingField implements LabeledItem {

    private final String label;
    private final String title;
    private final Settings settings;
    private final String encoding;

    public ContentTransferEncodingField(String label, String title, Settings settings) {
        this.label = label;
        this.title = title;
        this.settings = settings;
        this.encoding = title.trim().toLowerCase(Locale.US);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    public String getEncoding() {
        return encoding;
    }

    /**
     * The field's encoding, or "7bit" (the MIME default) when there is no field or it is empty.
     */
    public static String getEncoding(ContentTransferEncodingField field) {
        if (field != null && field.getEncoding().length() != 0) {
            return field.getEncoding();
        }
        return "7bit";
    }

    @Override
    public String toString() {
        return label + ": " + title;
    }
}
