// PicasaServer.java: a stand-in replacement for Picasa Web Albums (https://picasaweb.google.com, GData Atom and the
// public JSON search) and its Google OAuth 1.0a sign-in (https://www.google.com/accounts/...), for local runs and tests
// only; it runs inside AppServer (SERVICES). Sign-in is a plain stand-in: no signature is checked, the authorize page
// makes a new user for the request token and answers 302 to picasa-android:///?oauth_token&oauth_verifier (what the
// user's approval would do), and an access token stands for its user. Albums and photos are kept in memory, the photo
// files under AppServer.dataDir (served at an unguessable URL, as a shared link); all starts empty. A token that stands
// for no user gets 404 "Unknown user.".
// Test set-up only: POST https://picasaweb.google.com/stub/access?album=<title>&access=public sets an album's access
// (the app only makes private albums; the public search lists the photos of public albums).

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class PicasaServer implements AppServer.Service {
    static final String FEED = "https://picasaweb.google.com/data/feed/api/user/", MEDIA = "https://picasaweb.google.com/data/media/";
    static final String ATOM = "http://www.w3.org/2005/Atom", GPHOTO = "http://schemas.google.com/photos/2007";

    static final class Album { long id, user; String title, access; }
    static final class Photo { long id; Album album; String title, secret; }

    static final Map<String, String[]> requests = new HashMap<>();   // request token -> {verifier, user id} once authorized
    static final Map<String, Long> tokens = new HashMap<>();         // access token -> user id
    static final List<Album> albums = new ArrayList<>();
    static final List<Photo> photos = new ArrayList<>();

    public String[] hosts() { return new String[]{"www.google.com", "picasaweb.google.com"}; }

    public AppServer.Resp route(AppServer.Req r) throws Exception {
        String p = r.path();
        if (r.host().equals("www.google.com")) return signIn(r, p);
        Long me = tokens.get(oauth(r, "oauth_token"));
        if (p.equals("/data/feed/api/featured") || p.equals("/data/feed/api/all")) return search(r.form().get("q"));
        if (p.startsWith("/data/media/")) { // the unguessable name opens the photo, as a shared link does
            Photo ph = null;
            for (Photo x : photos) if (p.equals("/data/media/" + x.id + "_" + x.secret + ".jpg")) ph = x;
            return ph == null ? AppServer.Resp.text(404, "No photo found.") : AppServer.Resp.bytes("image/jpeg", Files.readAllBytes(file(ph)));
        }
        if (p.equals("/stub/access") && r.method().equals("POST")) {
            for (Album a : albums) if (a.title.equals(r.form().get("album"))) a.access = r.form().get("access");
            return AppServer.Resp.text(200, "OK");
        }
        Matcher m = Pattern.compile("/data/feed/api/user/([^/]+)(?:/albumid/(\\d+))?").matcher(p);
        if (!m.matches()) return AppServer.Resp.text(404, "no such path");
        Long user = m.group(1).equals("default") ? me : AppServer.num(m.group(1));
        if (user == null || !tokens.containsValue(user)) return AppServer.Resp.text(404, "Unknown user.");
        boolean post = r.method().equals("POST");
        if (post && !user.equals(me)) return AppServer.Resp.text(403, "Not your album.");
        if (m.group(2) == null) return post ? createAlbum(user, r.form().raw) : albumFeed(user, me);
        Album album = null;
        for (Album a : albums) if (a.user == user && a.id == Long.parseLong(m.group(2))) album = a;
        if (album == null || !visible(album, me)) return AppServer.Resp.text(404, "No album found.");
        return post ? upload(album, r) : photoFeed(album, me);
    }

    // ------------------------------------------------------------------------------------------ sign-in

    AppServer.Resp signIn(AppServer.Req r, String p) {
        String token = oauth(r, "oauth_token");
        switch (p) {
            case "/accounts/OAuthGetRequestToken": {
                String t = random();
                requests.put(t, new String[2]);
                return form(200, "oauth_token=" + t + "&oauth_token_secret=" + random() + "&oauth_callback_confirmed=true");
            }
            case "/accounts/OAuthAuthorizeToken": {
                String[] q = requests.get(token);
                if (q == null) return AppServer.Resp.text(400, "The token is invalid.");
                q[0] = random();
                if (q[1] == null) q[1] = String.valueOf(AppServer.next("picasa-user"));
                return AppServer.Resp.redirect("picasa-android:///?oauth_token=" + token + "&oauth_verifier=" + q[0]);
            }
            case "/accounts/OAuthGetAccessToken": {
                String[] q = requests.get(token);
                if (q == null || q[0] == null || !q[0].equals(oauth(r, "oauth_verifier"))) return form(400, "oauth_problem=token_rejected");
                requests.remove(token);
                String t = random();
                tokens.put(t, Long.valueOf(q[1]));
                return form(200, "oauth_token=" + t + "&oauth_token_secret=" + random());
            }
            default: return AppServer.Resp.text(404, "no such path");
        }
    }

    /** An OAuth parameter from the Authorization header ("OAuth k=\"v\", ..."), else from the query. */
    static String oauth(AppServer.Req r, String key) {
        Matcher m = Pattern.compile("[\\s,]" + key + "=\"([^\"]*)\"").matcher(" " + AppServer.nz(r.headers().getFirst("Authorization")));
        return m.find() ? URLDecoder.decode(m.group(1), StandardCharsets.UTF_8) : r.form().get(key);
    }

    static String random() { return Long.toString(Math.abs(AppServer.RANDOM.nextLong()), 36); }

    static AppServer.Resp form(int status, String body) {
        return new AppServer.Resp(status, "application/x-www-form-urlencoded", body.getBytes(StandardCharsets.UTF_8), null);
    }

    // ------------------------------------------------------------------------------------------ albums and photos

    static boolean visible(Album a, Long me) { return "public".equals(a.access) || Long.valueOf(a.user).equals(me); }

    static String url(Photo ph) { return MEDIA + ph.id + "_" + ph.secret + ".jpg"; }

    static Path file(Photo ph) { return AppServer.dataDir.resolve("picasa-" + ph.id + ".jpg"); }

    AppServer.Resp albumFeed(long user, Long me) {
        StringBuilder b = new StringBuilder();
        for (Album a : albums) if (a.user == user && visible(a, me)) b.append(albumEntry(a));
        return atom(200, "<feed" + NS + "><title>" + user + "</title>" + link("http://schemas.google.com/g/2005#post", FEED + user)
                + b + "</feed>");
    }

    AppServer.Resp createAlbum(long user, byte[] entry) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(entry));
        Album a = new Album();
        a.id = AppServer.next("picasa-album");
        a.user = user;
        a.title = text(d.getElementsByTagNameNS(ATOM, "title"), "Untitled");
        a.access = text(d.getElementsByTagNameNS(GPHOTO, "access"), "private");
        albums.add(a);
        return atom(201, albumEntry(a).replace("<entry>", "<entry" + NS + ">"));
    }

    AppServer.Resp upload(Album album, AppServer.Req r) throws Exception {
        byte[] data = r.form().raw;
        if (data.length == 0) return AppServer.Resp.text(400, "No photo.");
        Photo ph = new Photo();
        ph.id = AppServer.next("picasa-photo");
        ph.album = album;
        ph.secret = random();
        String slug = r.headers().getFirst("Slug");
        ph.title = slug == null ? "photo" + ph.id : URLDecoder.decode(slug.replace("+", "%2B"), StandardCharsets.UTF_8);
        Files.write(file(ph), data);
        photos.add(ph);
        return atom(201, photoEntry(ph).replace("<entry>", "<entry" + NS + ">"));
    }

    AppServer.Resp photoFeed(Album album, Long me) {
        StringBuilder b = new StringBuilder();
        for (Photo ph : photos) if (ph.album == album) b.append(photoEntry(ph));
        return atom(200, "<feed" + NS + "><title>" + esc(album.title) + "</title>" + b + "</feed>");
    }

    /** Public photos (of public albums), newest first, whose title holds every word of q (all of them without q). */
    AppServer.Resp search(String q) {
        List<Object> entries = new ArrayList<>();
        for (int i = photos.size() - 1; i >= 0; i--) {
            Photo ph = photos.get(i);
            if (!"public".equals(ph.album.access) || (q != null && !GoogleSearchServer.matches(ph.title, q))) continue;
            entries.add(AppServer.map("gphoto$id", AppServer.map("$t", String.valueOf(ph.id)), "title", AppServer.map("$t", ph.title),
                    "media$group", AppServer.map("media$content", List.of(AppServer.map("url", url(ph))),
                            "media$thumbnail", List.of(AppServer.map("url", url(ph) + "?imgmax=144")))));
        }
        return AppServer.Resp.json(200, AppServer.map("feed", AppServer.map("entry", entries.isEmpty() ? null : entries)));
    }

    /** Name, URL and thumbnail URL of each public photo, for the image search. */
    static List<String[]> publicImages() {
        List<String[]> out = new ArrayList<>();
        for (Photo ph : photos) if ("public".equals(ph.album.access)) out.add(new String[]{ph.title, url(ph), url(ph) + "?imgmax=144"});
        return out;
    }

    // ------------------------------------------------------------------------------------------ Atom

    static final String NS = " xmlns='" + ATOM + "' xmlns:gphoto='" + GPHOTO + "' xmlns:media='http://search.yahoo.com/mrss/'";

    static String albumEntry(Album a) {
        String feed = FEED + a.user + "/albumid/" + a.id;
        String media = "";
        for (Photo ph : photos) if (ph.album == a) media = media(ph);
        return "<entry><id>" + feed + "</id><title>" + esc(a.title) + "</title>" + link("http://schemas.google.com/g/2005#feed", feed)
                + "<gphoto:id>" + a.id + "</gphoto:id><gphoto:access>" + esc(a.access) + "</gphoto:access>" + media + "</entry>";
    }

    static String photoEntry(Photo ph) {
        return "<entry><id>" + FEED + ph.album.user + "/albumid/" + ph.album.id + "/photoid/" + ph.id + "</id><title>" + esc(ph.title)
                + "</title><gphoto:id>" + ph.id + "</gphoto:id>" + media(ph) + "</entry>";
    }

    static String media(Photo ph) {
        return "<media:group><media:content url='" + url(ph) + "' type='image/jpeg'/><media:thumbnail url='" + url(ph)
                + "?imgmax=144'/></media:group>";
    }

    static String link(String rel, String href) { return "<link rel='" + rel + "' type='application/atom+xml' href='" + href + "'/>"; }

    static String text(NodeList nodes, String fallback) {
        return nodes.getLength() > 0 && !nodes.item(0).getTextContent().isBlank() ? nodes.item(0).getTextContent().trim() : fallback;
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;"); }

    static AppServer.Resp atom(int status, String xml) {
        return new AppServer.Resp(status, "application/atom+xml; charset=UTF-8",
                ("<?xml version='1.0' encoding='UTF-8'?>" + xml).getBytes(StandardCharsets.UTF_8), null);
    }
}
