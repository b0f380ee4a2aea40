// TumblrServer.java: a stand-in replacement for Tumblr's API version 1 (https://www.tumblr.com/api/authenticate and
// /api/write), for local runs and tests only; it runs inside AppServer (its SERVICES).
// Sign-in is a plain stand-in: the first e-mail and password given to /api/authenticate make the account, and
// later requests must repeat that password. Photo posts are kept in memory (none at start) with their caption,
// link and picture; other post types are refused.
// Test read-back only: GET https://www.tumblr.com/stub/posts lists the stored posts (the picture as its byte count).

import java.util.*;

public class TumblrServer implements AppServer.Service {
    final Map<String, String> passwords = new HashMap<>(); // e-mail -> password
    final List<Map<String, Object>> posts = new ArrayList<>();

    public String[] hosts() { return new String[]{"www.tumblr.com"}; }

    public AppServer.Resp route(AppServer.Req r) {
        AppServer.Form f = r.form();
        String email = AppServer.lower(f.get("email")), password = f.get("password");
        switch (r.path()) {
            case "/api/authenticate":
                if (email == null || email.isEmpty() || password == null || password.isEmpty()) return AppServer.Resp.text(400, "Missing e-mail or password");
                passwords.putIfAbsent(email, password);
                return passwords.get(email).equals(password) ? AppServer.Resp.text(200, "<tumblr><user email=\"" + email + "\"/></tumblr>")
                        : AppServer.Resp.text(403, "Invalid credentials");
            case "/api/write": {
                if (email == null || password == null || !password.equals(passwords.get(email))) return AppServer.Resp.text(403, "Invalid credentials");
                AppServer.Part data = f.files.get("data");
                if (!"photo".equals(f.get("type"))) return AppServer.Resp.text(400, "Only photo posts are taken");
                if (data == null || data.data().length == 0) return AppServer.Resp.text(400, "A photo is needed");
                long id = AppServer.next("tumblr post");
                posts.add(AppServer.map("id", id, "email", email, "type", "photo", "caption", f.get("caption"), "link", f.get("link"),
                        "generator", f.get("generator"), "private", f.get("private"), "send-to-twitter", f.get("send-to-twitter"),
                        "photo_bytes", data.data().length, "created", AppServer.now()));
                return AppServer.Resp.text(201, String.valueOf(id));
            }
            case "/stub/posts":
                return AppServer.Resp.json(200, posts);
            default:
                return AppServer.Resp.text(404, "no such path");
        }
    }
}
