// GoogleSearchServer.java: a stand-in replacement for Google's image search
// (http://ajax.googleapis.com/ajax/services/search/images?q=&start=&rsz=), for local runs and tests only; it runs inside
// AppServer (SERVICES). It holds no images of its own: it searches the images the other stand-ins store and show
// publicly (the gallery's public items, the photos of public Picasa albums, public Flickr photos) by name, and answers
// their own URLs (url: the image, tbUrl: its small version), which those stand-ins serve.

import java.util.*;

public class GoogleSearchServer implements AppServer.Service {
    public String[] hosts() { return new String[]{"ajax.googleapis.com"}; }

    public AppServer.Resp route(AppServer.Req r) {
        if (!r.path().equals("/ajax/services/search/images")) return AppServer.Resp.text(404, "no such path");
        String q = AppServer.nz(r.form().get("q"));
        long start = AppServer.nz(AppServer.num(r.form().get("start"))), size = AppServer.nz(AppServer.num(r.form().get("rsz")));
        List<String[]> all = new ArrayList<>();
        for (AppServer.Item it : AppServer.items.values()) {
            if (it.publish == 1 && !it.deleted) {
                all.add(new String[]{it.title, AppServer.PHOTOS + "/gallery/data/" + it.file, AppServer.GALLERY + "/items/" + it.id + "/small"});
            }
        }
        all.addAll(PicasaServer.publicImages());
        all.addAll(FlickrServer.publicImages());
        List<Object> results = new ArrayList<>();
        for (String[] image : all) {
            if (!q.isBlank() && matches(image[0], q)) results.add(AppServer.map("title", image[0], "url", image[1], "tbUrl", image[2]));
        }
        int from = (int) Math.min(start, results.size()), to = (int) Math.min(results.size(), from + (size <= 0 ? 4 : size));
        results = results.subList(from, to);
        return AppServer.Resp.json(200, AppServer.map("responseData", AppServer.map("results", results), "responseStatus", 200));
    }

    /** The search rule the stand-ins share: every word of the query is a word of the text (case aside). */
    static boolean matches(String text, String query) {
        Set<String> words = new HashSet<>(Arrays.asList(AppServer.nz(text).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")));
        for (String w : query.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) if (!w.isEmpty() && !words.contains(w)) return false;
        return true;
    }
}
