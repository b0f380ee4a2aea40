// FacebookServer.java: a stand-in replacement for Facebook, for local runs and tests only. It answers for
// graph.facebook.com (Graph API: /me, photo uploads, wall posts, albums, tagged photos, the home feed, likes,
// pictures), api.facebook.com (the old REST methods the app calls: fql.query for the friends of me(),
// auth.expireSession) and m.facebook.com (the sign-in dialog). Runs inside AppServer (listed in its SERVICES).
// Sign-in is a plain stand-in: /dialog/oauth shows a form asking for an e-mail and a name; sent with an
// e-mail, it redirects to redirect_uri#access_token=T&expires_in=0 with a token for the user of that e-mail
// (made at the first sign-in). Users, friendships, albums, photos (their bytes), tags and posts are kept in
// memory and start empty; errors are {"error":{"message":...}}.
// Test set-up only: POST https://graph.facebook.com/stub/friends {"user":e-mail,"friend":e-mail} makes the
// two users friends (making each user that does not exist yet) and answers both users' id and name.

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Stands in for Facebook's Graph API, two of its old REST methods and the sign-in dialog, keeping
 * every object in memory. Unlike Facebook, a token never runs out on its own: only
 * auth.expireSession drops it.
 */
public class FacebookServer implements AppServer.Service {
    static final String GRAPH = "https://graph.facebook.com", WWW = "https://www.facebook.com";

    static final class FbUser {
        String id, name, email;
        final Set<String> friends = new LinkedHashSet<>();
        final List<Map<String, Object>> likes = new ArrayList<>();
    }
    static final class Album { String id, ownerId, name; }
    static final class Photo { String id, ownerId, albumId, message, created = now(); byte[] data; final List<String> tags = new ArrayList<>(); }
    static final class Post { String id, fromId, toId, type, message, link, picture, name, description, created = now(); }

    final Map<String, FbUser> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();   // token -> user id
    final Set<String> expired = new HashSet<>();          // tokens dropped by auth.expireSession
    final Map<String, Album> albums = new LinkedHashMap<>();
    final Map<String, Photo> photos = new LinkedHashMap<>();
    final List<Post> posts = new ArrayList<>();

    public String[] hosts() { return new String[] {"graph.facebook.com", "api.facebook.com", "m.facebook.com"}; }

    public AppServer.Resp route(AppServer.Req r) throws Exception {
        AppServer.Form f = r.form();
        switch (r.host()) {
            case "m.facebook.com":
                return r.path().equals("/dialog/oauth") ? signIn(f) : AppServer.Resp.text(404, "no such page");
            case "api.facebook.com":
                if (r.path().equals("/method/auth.expireSession")) {
                    String t = f.get("access_token");
                    if (t != null && tokens.remove(t) != null) expired.add(t);
                    return AppServer.Resp.json(200, true);
                }
                if (r.path().equals("/method/fql.query")) return fql(f);
                return error("Unknown method");
            default:
                return graph(r, f);
        }
    }

    // ------------------------------------------------------------------------------------------ sign-in

    AppServer.Resp signIn(AppServer.Form f) {
        // Unlike Facebook's dialog, this one checks no client_id and asks for no password. Other
        // query fields are only carried through as hidden inputs, so the form resubmits them.
        String email = AppServer.lower(f.get("email")), redirect = f.get("redirect_uri");
        if (email == null || !email.contains("@") || redirect == null) {
            StringBuilder html = new StringBuilder("<html><body><form method=\"get\" action=\"/dialog/oauth\">");
            for (Map.Entry<String, String> e : f.fields.entrySet()) {
                if (!e.getKey().equals("email") && !e.getKey().equals("name")) {
                    html.append("<input type=\"hidden\" name=\"").append(esc(e.getKey())).append("\" value=\"").append(esc(e.getValue())).append("\"/>");
                }
            }
            html.append("E-mail <input name=\"email\"/> Name <input name=\"name\"/> <input type=\"submit\" value=\"Log in\"/></form></body></html>");
            return new AppServer.Resp(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8), null);
        }
        FbUser u = userByEmail(email, f.get("name"));
        String token = Long.toString(Math.abs(AppServer.RANDOM.nextLong()), 36) + Long.toString(Math.abs(AppServer.RANDOM.nextLong()), 36);
        tokens.put(token, u.id);
        return AppServer.Resp.redirect(redirect + "#access_token=" + token + "&expires_in=0");
    }

    FbUser userByEmail(String email, String name) {
        for (FbUser u : users.values()) if (u.email.equals(email)) return u;
        FbUser u = new FbUser();
        u.id = id();
        u.email = email;
        u.name = name == null || name.isBlank() ? email.substring(0, email.indexOf('@')) : name.trim();
        users.put(u.id, u);
        return u;
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"); }

    // ------------------------------------------------------------------------------------------ Graph

    AppServer.Resp graph(AppServer.Req r, AppServer.Form f) throws Exception {
        String[] p = r.path().substring(1).split("/");
        if (r.path().equals("/stub/friends")) return stubFriends(f);
        if (p.length == 2 && p[0].equals("pictures")) return picture(p[1].replaceFirst("_[a-z]\\.jpg$", ""), p[1].endsWith("_q.jpg") ? "square" : null);
        if (p.length == 2 && p[1].equals("picture")) return picture(p[0], f.get("type"));
        String token = f.get("access_token");
        FbUser me = token == null ? null : users.get(tokens.get(token));
        if (me == null) {
            return error(token != null && expired.contains(token) ? "Error validating access token: The session is invalid because the user logged out."
                    : token == null ? "An active access token must be used to query information about the current user." : "Invalid OAuth access token.");
        }
        String id = p[0].equals("me") ? me.id : p[0], edge = p.length > 1 ? p[1] : "";
        boolean post = r.method().equals("POST");
        FbUser who = users.get(id);
        switch (edge) {
            case "":
                if (who == null) return error("Unsupported get request.");
                return AppServer.Resp.json(200, AppServer.map("id", who.id, "name", who.name, "link", link(who.id),
                        "email", who == me ? who.email : null));
            case "photos":
                if (post) return upload(r, f, me, id);
                if (albums.containsKey(id)) {
                    Album a = albums.get(id);
                    List<Object> data = new ArrayList<>();
                    if (visible(me, a.ownerId)) for (Photo ph : newestFirst(photos.values())) if (ph.albumId.equals(a.id)) data.add(photoJson(ph));
                    return AppServer.Resp.json(200, AppServer.map("data", data));
                }
                if (who == null || !visible(me, who.id)) return error("Unsupported get request.");
                return tagged(f, who);
            case "feed":
                // A GET on a feed gives an error here, while the Graph API lists a feed's posts on
                // GET.
                if (!post) return error("Unsupported get request.");
                if (who == null || !visible(me, who.id)) return error("(#210) User not visible");
                if (f.get("message") == null && f.get("link") == null) return error("(#100) Missing message or attachment");
                Post wall = story(me, who.id, f.get("link") != null ? "link" : "status", f.get("message"), f.get("link"), f.get("picture"));
                wall.name = f.get("name");
                wall.description = f.get("description");
                return AppServer.Resp.json(200, AppServer.map("id", wall.id));
            case "albums": {
                List<Object> data = new ArrayList<>();
                if (who != null && visible(me, who.id)) {
                    for (Album a : albums.values()) {
                        if (!a.ownerId.equals(who.id)) continue;
                        int n = 0;
                        for (Photo ph : photos.values()) if (ph.albumId.equals(a.id)) n++;
                        data.add(AppServer.map("id", a.id, "from", ref(who), "name", a.name, "link", WWW + "/album.php?fbid=" + a.id, "count", n));
                    }
                }
                return AppServer.Resp.json(200, AppServer.map("data", data));
            }
            // The whole feed comes back at once, with no limit or paging fields, while the Graph
            // API pages its feeds.
            case "home": {
                List<Object> data = new ArrayList<>();
                for (Post s : newestFirst(posts)) {
                    if (!s.fromId.equals(me.id) && !s.toId.equals(me.id) && !me.friends.contains(s.fromId)) continue;
                    data.add(AppServer.map("id", s.id, "from", ref(users.get(s.fromId)),
                            "to", s.toId.equals(s.fromId) ? null : AppServer.map("data", List.of(ref(users.get(s.toId)))),
                            "type", s.type, "message", s.message, "picture", s.picture, "link", s.link, "name", s.name,
                            "description", s.description, "created_time", s.created));
                }
                return AppServer.Resp.json(200, AppServer.map("data", data));
            }
            // Nothing here ever adds to a user's likes, so this always answers an empty list,
            // where Facebook lists the pages the user likes.
            case "likes":
                return who != null && visible(me, who.id) ? AppServer.Resp.json(200, AppServer.map("data", who.likes))
                        : error("Unsupported get request.");
            default:
                return error("Unknown path components: /" + edge);
        }
    }

    /** A photo into the album id, or into the poster's own "Mobile Uploads" album (posted on a friend's wall). */
    AppServer.Resp upload(AppServer.Req r, AppServer.Form f, FbUser me, String id) {
        byte[] data = filePart(r);
        if (data == null || data.length == 0) return error("(#324) Requires upload file");
        Album a = albums.get(id);
        if (a != null && !a.ownerId.equals(me.id)) return error("(#120) Invalid album id");
        if (a == null && !users.containsKey(id)) return error("(#803) Some of the aliases you requested do not exist: " + id);
        if (a == null && !visible(me, id)) return error("(#210) User not visible");
        if (a == null) {
            for (Album x : albums.values()) if (x.ownerId.equals(me.id) && x.name.equals("Mobile Uploads")) a = x;
            if (a == null) {
                a = new Album();
                a.id = id();
                a.ownerId = me.id;
                a.name = "Mobile Uploads";
                albums.put(a.id, a);
            }
        }
        Photo ph = new Photo();
        ph.id = id();
        ph.ownerId = me.id;
        ph.albumId = a.id;
        ph.message = f.get("message");
        ph.data = data;
        if (f.get("tags") != null) {
            for (Object t : AppServer.list(AppServer.parse(f.get("tags")))) {
                String uid = AppServer.str(AppServer.asMap(t), "tag_uid");
                if (uid != null && users.containsKey(uid) && !ph.tags.contains(uid)) ph.tags.add(uid);
            }
        }
        photos.put(ph.id, ph);
        Post s = story(me, users.containsKey(id) ? id : me.id, "photo", ph.message, WWW + "/photo.php?fbid=" + ph.id, pictureUrl(ph, "s"));
        return AppServer.Resp.json(200, AppServer.map("id", ph.id, "post_id", s.id));
    }

    Post story(FbUser from, String to, String type, String message, String link, String picture) {
        Post s = new Post();
        s.id = to + "_" + id();
        s.fromId = from.id;
        s.toId = to;
        s.type = type;
        s.message = message;
        s.link = link;
        s.picture = picture;
        posts.add(s);
        return s;
    }

    /** The photos the user is tagged in, newest first, limit (default 25) from offset, with paging links. */
    AppServer.Resp tagged(AppServer.Form f, FbUser who) {
        List<Photo> all = new ArrayList<>();
        for (Photo ph : newestFirst(photos.values())) if (ph.tags.contains(who.id)) all.add(ph);
        Long asked = AppServer.num(f.get("limit"));
        int limit = asked == null ? 25 : (int) Math.max(1, asked);
        int offset = (int) Math.max(0, AppServer.nz(AppServer.num(f.get("offset"))));
        List<Object> data = new ArrayList<>();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) data.add(photoJson(all.get(i)));
        String base = GRAPH + "/" + who.id + "/photos?limit=" + limit + "&offset=";
        return AppServer.Resp.json(200, AppServer.map("data", data,
                "paging", AppServer.map("previous", base + Math.max(0, offset - limit), "next", base + (offset + limit))));
    }

    /** Both FQL queries of the app: columns of user for the friends of me(). */
    AppServer.Resp fql(AppServer.Form f) {
        String t = f.get("access_token");
        FbUser me = t == null ? null : users.get(tokens.get(t));
        if (me == null) return error(t != null && expired.contains(t) ? "Error validating access token: The session is invalid because the user logged out." : "Invalid OAuth access token.");
        // Only this one query shape is parsed, and only the columns uid, name and pic_square are
        // accepted, while Facebook's FQL took many tables, columns and conditions.
        Matcher m = Pattern.compile("(?i)\\s*SELECT\\s+(.+?)\\s+FROM\\s+user\\s+WHERE\\s+uid\\s+IN\\s*\\(\\s*SELECT\\s+uid1\\s+FROM\\s+friend\\s+WHERE\\s+uid2\\s*=\\s*me\\(\\)\\s*\\)\\s*")
                .matcher(AppServer.nz(f.get("query")));
        if (!m.matches()) return error("(#601) Parser error: only the friends of me() can be queried");
        String[] cols = m.group(1).split("\\s*,\\s*");
        List<Object> rows = new ArrayList<>();
        for (String fid : me.friends) {
            FbUser u = users.get(fid);
            Map<String, Object> row = new LinkedHashMap<>();
            for (String c : cols) {
                switch (c.toLowerCase(Locale.ROOT)) {
                    case "uid": row.put("uid", u.id); break;
                    case "name": row.put("name", u.name); break;
                    case "pic_square": row.put("pic_square", GRAPH + "/pictures/" + u.id + "_q.jpg"); break;
                    default: return error("(#602) " + c + " is not a member of the user table.");
                }
            }
            rows.add(row);
        }
        return AppServer.Resp.json(200, rows);
    }

    /** A photo's bytes, an album's newest photo, or a user's picture (a plain square of the user's colour). */
    AppServer.Resp picture(String id, String type) throws Exception {
        if (photos.containsKey(id)) return image(photos.get(id).data);
        if (albums.containsKey(id)) {
            for (Photo ph : newestFirst(photos.values())) if (ph.albumId.equals(id)) return image(ph.data);
            return AppServer.Resp.text(404, "empty album");
        }
        if (!users.containsKey(id)) return AppServer.Resp.text(404, "no such object");
        int size = "square".equals(type) ? 50 : "large".equals(type) ? 200 : 100;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.4f, 0.8f));
        g.fillRect(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return AppServer.Resp.bytes("image/png", out.toByteArray());
    }

    static AppServer.Resp image(byte[] data) {
        boolean png = data.length > 3 && data[0] == (byte) 0x89 && data[1] == 'P';
        return AppServer.Resp.bytes(png ? "image/png" : "image/jpeg", data);
    }

    AppServer.Resp stubFriends(AppServer.Form f) {
        String a = AppServer.lower(f.get("user")), b = AppServer.lower(f.get("friend"));
        if (a == null || b == null || a.equals(b) || !a.contains("@") || !b.contains("@")) return error("user and friend: two e-mails");
        FbUser u = userByEmail(a, f.get("user_name")), v = userByEmail(b, f.get("friend_name"));
        u.friends.add(v.id);
        v.friends.add(u.id);
        return AppServer.Resp.json(200, AppServer.map("user", ref(u), "friend", ref(v)));
    }

    // ------------------------------------------------------------------------------------------ helpers

    /** The bytes of the multipart part that has a filename (the app's file part has no name=). */
    static byte[] filePart(AppServer.Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(r.headers().getFirst("Content-Type")));
        if (!m.find()) return null;
        byte[] b = r.form().raw, delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int pos = AppServer.Form.indexOf(b, delim, 0); pos >= 0; ) {
            int end = AppServer.Form.indexOf(b, delim, pos + delim.length), head = AppServer.Form.indexOf(b, blank, pos);
            if (end < 0 || head < 0 || head > end) break;
            if (new String(b, pos, head - pos, StandardCharsets.ISO_8859_1).contains("filename=")) {
                return Arrays.copyOfRange(b, head + 4, Math.max(head + 4, end - 2));
            }
            pos = end;
        }
        return null;
    }

    boolean visible(FbUser me, String id) { return me.id.equals(id) || me.friends.contains(id); }

    Map<String, Object> photoJson(Photo ph) {
        return AppServer.map("id", ph.id, "from", ref(users.get(ph.ownerId)), "name", ph.message,
                "picture", pictureUrl(ph, "s"), "source", pictureUrl(ph, "n"), "created_time", ph.created);
    }

    static String pictureUrl(Photo ph, String size) { return GRAPH + "/pictures/" + ph.id + "_" + size + ".jpg"; }

    static Map<String, Object> ref(FbUser u) { return AppServer.map("id", u.id, "name", u.name); }

    static String link(String id) { return WWW + "/profile.php?id=" + id; }

    static <T> List<T> newestFirst(Collection<T> c) {
        List<T> l = new ArrayList<>(c);
        Collections.reverse(l);
        return l;
    }

    static String id() { return String.valueOf(100000000L + AppServer.next("facebook")); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date()); }

    /**
     * Every error here has status 400 and type OAuthException, even for a bad path, a missing file
     * or a hidden user, where Facebook varies the error type and code.
     */
    static AppServer.Resp error(String message) {
        return AppServer.Resp.json(400, AppServer.map("error", AppServer.map("message", message, "type", "OAuthException")));
    }
}
