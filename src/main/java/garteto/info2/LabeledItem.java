/*
 * Contract for items exposing a label, a title and their Settings object.
 */
package garteto.info2;

import garteto.settings.Settings;

public interface LabeledItem {
    String getLabel();
    String getTitle();
    Settings getSettings();
}
