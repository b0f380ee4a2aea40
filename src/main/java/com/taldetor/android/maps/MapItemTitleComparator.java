/*
 * Orders map entries by their "title" values using the default locale's Collator, so titles sort
 * by that locale's rules rather than by raw character codes.
 */
package com.taldetor.android.maps;

import java.text.Collator;
import java.util.Comparator;
import java.util.Map;

class MapItemTitleComparator implements Comparator {
    private final Collator collator = Collator.getInstance();

    public int compare(Object object1, Object object2) {
        return compareByTitle((Map) object1, (Map) object2);
    }

    public int compareByTitle(Map data1, Map data2) {
        return collator.compare(data1.get("title"),data2.get("title"));
    }
}
