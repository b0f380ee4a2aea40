// DropboxServer.java: a stand-in replacement for Dropbox's API version 0 (http://api.dropbox.com and
// http://api-content.dropbox.com), for local runs and tests only; it runs inside AppServer (its SERVICES).
// Sign-in is a plain stand-in: the first e-mail and password given to /0/token make the account and later
// sign-ins must repeat that password; each grants a new token, which the OAuth header then carries.
// It keeps each account's files in memory (starting empty): metadata of files and folders (folders are the
// paths files are kept under), thumbnails of images, uploads into a folder and downloads.

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Answers a small part of Dropbox API version 0 from in-memory accounts. Unlike Dropbox, /0/token
 * makes an account for any e-mail it has not seen instead of refusing it. Only the oauth_token of
 * the OAuth header is read, and there is no signature check as OAuth 1 requires.
 */
public class DropboxServer implements AppServer.Service {
    /**
     * Every account reports this fixed quota of 2 GiB (2L << 30 = 2147483648 bytes), whatever the
     * real account holds.
     */
    static final long QUOTA = 2L << 30;

    static final class Account {
        long uid;
        String email, password;
        final TreeMap<String, DFile> files = new TreeMap<>();
    }
    record DFile(byte[] data, String type, long revision, String modified) {}

    final Map<String, Account> accounts = new HashMap<>(); // e-mail -> account
    final Map<String, Account> tokens = new HashMap<>();

    public String[] hosts() { return new String[]{"api.dropbox.com", "api-content.dropbox.com"}; }

    public AppServer.Resp route(AppServer.Req r) throws Exception {
        AppServer.Form f = r.form();
        if (r.path().equals("/0/token")) return token(f.get("email"), f.get("password"));
        Account a = tokens.get(AppServer.oauth(r).get("oauth_token"));
        if (a == null) return error(401, "Unauthorized");
        boolean content = r.host().equals("api-content.dropbox.com");
        if (!content && r.path().equals("/0/account/info")) {
            long used = 0;
            for (DFile d : a.files.values()) used += d.data().length;
            // Shared use is always 0 here, and display_name is only the part of the e-mail before
            // '@' rather than the name the account holder gave.
            return AppServer.Resp.json(200, AppServer.map("display_name", a.email.replaceFirst("@.*", ""), "uid", a.uid,
                    "email", a.email, "quota_info", AppServer.map("quota", QUOTA, "normal", used, "shared", 0)));
        }
        String[] p = r.path().split("/", 5); // "", "0", call, "dropbox", path
        if (p.length < 4 || !p[1].equals("0") || !p[3].equals("dropbox")) return error(404, "No such call");
        String path = norm(p.length == 5 ? p[4] : "");
        DFile file = a.files.get(path);
        switch ((content ? "content " : "") + p[2]) {
            case "metadata":
                if (file != null) return AppServer.Resp.json(200, meta(path, file));
                if (!isFolder(a, path)) return error(404, "Path '" + path + "' not found");
                return AppServer.Resp.json(200, folder(a, path, "true".equals(f.get("list"))));
            case "content thumbnails":
                if (file == null || !image(file)) return error(404, "No thumbnail for '" + path + "'");
                String size = String.valueOf(f.get("size"));
                return AppServer.image(file.data(), file.type(), size.equals("small") ? 32 : size.equals("large") ? 256 : 128);
            case "content files":
                if (r.method().equals("POST")) return upload(a, path, f);
                return file == null ? error(404, "File '" + path + "' not found") : AppServer.Resp.bytes(file.type(), file.data());
            default:
                return error(404, "No such call");
        }
    }

    AppServer.Resp token(String email, String password) {
        if (email == null || email.isBlank() || password == null || password.isEmpty()) return error(400, "email and password needed");
        Account a = accounts.get(email.trim().toLowerCase(Locale.ROOT));
        if (a == null) {
            a = new Account();
            a.uid = AppServer.next("dropbox account");
            a.email = email.trim().toLowerCase(Locale.ROOT);
            a.password = password;
            accounts.put(a.email, a);
        } else if (!a.password.equals(password)) {
            return error(401, "Incorrect e-mail or password");
        }
        String token = key();
        tokens.put(token, a);
        return AppServer.Resp.json(200, AppServer.map("token", token, "secret", key()));
    }

    AppServer.Resp upload(Account a, String folder, AppServer.Form f) {
        AppServer.Part part = f.files.get("file");
        String name = f.get("file") != null ? f.get("file") : part == null ? null : part.filename();
        if (part == null || name == null || name.isBlank() || name.contains("/")) return error(400, "A file part and name are needed");
        if (a.files.containsKey(folder)) return error(403, "'" + folder + "' is a file");
        String path = norm(folder + "/" + name);
        DFile d = new DFile(part.data(), type(name), AppServer.next("dropbox revision"),
                new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(new Date()));
        a.files.put(path, d);
        return AppServer.Resp.json(200, meta(path, d));
    }

    /** "/a//b/" as "/a/b"; the root is "/". */
    static String norm(String raw) {
        String p = ("/" + URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8)).replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    static boolean isFolder(Account a, String path) {
        String prefix = path.equals("/") ? "/" : path + "/";
        String next = a.files.ceilingKey(prefix);
        return path.equals("/") || (next != null && next.startsWith(prefix));
    }

    static Map<String, Object> meta(String path, DFile d) {
        return AppServer.map("path", path, "is_dir", false, "root", "dropbox", "thumb_exists", image(d), "bytes", d.data().length,
                "size", size(d.data().length), "modified", d.modified(), "mime_type", d.type(), "revision", d.revision(),
                "icon", image(d) ? "page_white_picture" : "page_white");
    }

    /** A folder with its files and the folders under it (one level) when list is set. */
    static Map<String, Object> folder(Account a, String path, boolean list) {
        String prefix = path.equals("/") ? "/" : path + "/";
        List<Object> contents = new ArrayList<>();
        Set<String> subfolders = new TreeSet<>();
        StringBuilder state = new StringBuilder();
        for (Map.Entry<String, DFile> e : a.files.tailMap(prefix).entrySet()) {
            if (!e.getKey().startsWith(prefix)) break;
            String rest = e.getKey().substring(prefix.length());
            state.append(e.getKey()).append(e.getValue().revision());
            if (rest.contains("/")) subfolders.add(prefix + rest.substring(0, rest.indexOf('/')));
            else contents.add(meta(e.getKey(), e.getValue()));
        }
        for (String s : subfolders) contents.add(folder(a, s, false));
        Map<String, Object> m = AppServer.map("path", path, "is_dir", true, "root", "dropbox", "thumb_exists", false,
                "bytes", 0, "size", "0 bytes", "icon", "folder", "hash", Integer.toHexString(state.toString().hashCode()));
        if (list) m.put("contents", contents);
        return m;
    }

    static boolean image(DFile d) { return d.type().startsWith("image/"); }

    static String type(String name) {
        String e = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        switch (e) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": case "gif": case "bmp": return "image/" + e;
            default: return "application/octet-stream";
        }
    }

    static String size(long n) { return n < 1024 ? n + " bytes" : String.format(Locale.US, "%.1f KB", n / 1024.0); }

    static String key() { return Long.toHexString(AppServer.RANDOM.nextLong()); }

    static AppServer.Resp error(int status, String message) { return AppServer.Resp.json(status, AppServer.map("error", message)); }
}
