/*
 * Ordered header collection with case-insensitive lookup. Each header goes into the overall
 * insertion-ordered list and into a per-name list keyed by the lowercased label. getHeader returns
 * the first header added under a name. Iteration and getHeaders expose read-only views in
 * insertion order.
 */
package garteto.mime2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import garteto.info2.LabeledItem;

public class HeaderList implements Iterable {

    private List headers = new LinkedList();

    private Map headersByName = new HashMap();

    public void add(LabeledItem header) {
        // The key is lowercased, so "Content-Type" and "content-type" share one list.
        List list = (List) this.headersByName.get(header.getLabel().toLowerCase());
        if (list == null) {
            list = new LinkedList();
            this.headersByName.put(header.getLabel().toLowerCase(), list);
        }
        list.add(header);
        this.headers.add(header);
    }

    public List getHeaders() {
        return Collections.unmodifiableList(this.headers);
    }

    public LabeledItem getHeader(String name) {
        List list = (List) this.headersByName.get(name.toLowerCase());
        if (list == null || list.isEmpty()) {
            return null;
        }
        // With duplicate names, the earliest added header wins.
        return (LabeledItem) list.get(0);
    }

    @Override
    public Iterator iterator() {
        return Collections.unmodifiableList(this.headers).iterator();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        for (LabeledItem h : (List<LabeledItem>) this.headers) {
            sb.append(h.toString());
            // Every header is followed by CRLF, including the last, and an empty list gives "".
            sb.append("\r\n");
        }
        return sb.toString();
    }
}
