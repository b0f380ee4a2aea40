// FlickrServer.java: a stand-in replacement for Flickr (the REST API at http://www.flickr.com and api.flickr.com
// /services/rest/, the upload at /services/upload/, the sign-in page at m.flickr.com/services/auth/ and the images on
// farm<N>.static.flickr.com), for local runs and tests only; it runs inside AppServer (SERVICES). Sign-in is a plain
// stand-in: no api_sig is checked and keys are not told apart; the auth page makes a new user for the frob and answers
// 302 to flickr://success?frob= (what the user's approval would do), getToken trades the frob for a token, and a token
// stands for its user. Photos are kept in memory, the files under AppServer.dataDir; all starts empty. Nothing in the
// app makes a photoset, so every photo is in the not-in-set list. The searches list public photos only.
// Test set-up only: POST http://api.flickr.com/stub/public?auth_token=<token> makes that user's photos public (the
// app uploads them private).

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

public class FlickrServer implements AppServer.Service {
    static final class Grant { long user; String perms; }
    static final class Photo { long id, user; String secret, title, description, tags; boolean isPublic; }

    static final Map<String, Grant> frobs = new HashMap<>();    // frob -> grant (user 0 until the auth page)
    static final Map<String, Grant> tokens = new HashMap<>();   // token -> grant
    static final Map<Long, Photo> photos = new LinkedHashMap<>();

    public String[] hosts() {
        return new String[]{"www.flickr.com", "m.flickr.com", "api.flickr.com", "farm1.static.flickr.com", "farm2.static.flickr.com",
                "farm3.static.flickr.com"};
    }

    public AppServer.Resp route(AppServer.Req r) throws Exception {
        AppServer.Form f = r.form();
        Grant me = tokens.get(f.get("auth_token"));
        if (r.host().startsWith("farm")) return image(r.path());
        switch (r.path()) {
            case "/services/auth/": {
                Grant g = frobs.get(f.get("frob"));
                if (g == null) return AppServer.Resp.text(400, "Invalid frob");
                g.user = AppServer.next("flickr-user");
                g.perms = AppServer.nz(f.get("perms"));
                return AppServer.Resp.redirect("flickr://success?frob=" + f.get("frob"));
            }
            case "/services/upload/": {
                AppServer.Part file = f.files.get("photo");
                if (me == null) return fail(98, "Invalid auth token");
                if (file == null || file.data().length == 0) return fail(2, "No photo specified");
                Photo p = new Photo();
                p.id = AppServer.next("flickr-photo");
                p.user = me.user;
                p.secret = PicasaServer.random();
                p.title = AppServer.nz(f.get("title"));
                p.description = AppServer.nz(f.get("description"));
                p.tags = AppServer.nz(f.get("tags"));
                p.isPublic = "1".equals(f.get("is_public"));
                Files.write(file(p), file.data());
                photos.put(p.id, p);
                return ok("<photoid>" + p.id + "</photoid>");
            }
            case "/stub/public":
                for (Photo p : photos.values()) if (me != null && p.user == me.user) p.isPublic = true;
                return AppServer.Resp.text(me == null ? 400 : 200, me == null ? "Invalid auth token" : "OK");
            case "/services/rest/":
                return rest(f, me);
            default:
                return AppServer.Resp.text(404, "no such path");
        }
    }

    AppServer.Resp rest(AppServer.Form f, Grant me) {
        String method = AppServer.nz(f.get("method"));
        long pp = AppServer.nz(AppServer.num(f.get("per_page")));
        int perPage = (int) (pp <= 0 ? 100 : Math.min(500, pp));
        int page = (int) Math.max(1, AppServer.nz(AppServer.num(f.get("page"))));
        List<Photo> list = new ArrayList<>();
        switch (method) {
            case "flickr.auth.getFrob": {
                String frob = PicasaServer.random();
                frobs.put(frob, new Grant());
                return ok("<frob>" + frob + "</frob>");
            }
            case "flickr.auth.getToken": {
                Grant g = frobs.get(f.get("frob"));
                if (g == null || g.user == 0) return fail(108, "Invalid frob");
                frobs.remove(f.get("frob"));
                String token = PicasaServer.random();
                tokens.put(token, g);
                return auth(token, g);
            }
            case "flickr.auth.checkToken":
                return me == null ? fail(98, "Invalid auth token") : auth(f.get("auth_token"), me);
            case "flickr.photosets.getList":
                return ok("<photosets cancreate='1'/>"); // nothing in the app makes a photoset, so no user has one
            case "flickr.photosets.getPhotos":
                return fail(1, "Photoset not found");
            case "flickr.photos.getNotInSet":
                if (me == null) return fail(99, "Insufficient permissions");
                for (Photo p : photos.values()) if (p.user == me.user) list.add(0, p);
                return photos(list, page, perPage, f.get("format"));
            case "flickr.interestingness.getList":
            case "flickr.photos.search":
                for (Photo p : photos.values()) {
                    String text = p.title + " " + p.description + " " + p.tags;
                    if (p.isPublic && (method.endsWith("getList") || GoogleSearchServer.matches(text, AppServer.nz(f.get("text"))))) list.add(0, p);
                }
                return photos(list, page, perPage, f.get("format"));
            default:
                return fail(112, "Method \"" + method + "\" not found");
        }
    }

    /** One page of photos, as XML or, with format=json, as the JSONP reply. */
    static AppServer.Resp photos(List<Photo> all, int page, int perPage, String format) {
        int pages = Math.max(1, (all.size() + perPage - 1) / perPage);
        List<Photo> slice = all.subList(Math.min(all.size(), (page - 1) * perPage), Math.min(all.size(), page * perPage));
        if ("json".equals(format)) {
            List<Object> list = new ArrayList<>();
            for (Photo p : slice) {
                list.add(AppServer.map("id", String.valueOf(p.id), "owner", nsid(p.user), "secret", p.secret, "server", "1", "farm", farm(p),
                        "title", p.title, "ispublic", p.isPublic ? 1 : 0, "isfriend", 0, "isfamily", 0));
            }
            return new AppServer.Resp(200, "text/javascript; charset=utf-8", ("jsonFlickrApi(" + AppServer.json(AppServer.map("photos",
                    AppServer.map("page", page, "pages", pages, "perpage", perPage, "total", String.valueOf(all.size()), "photo", list),
                    "stat", "ok")) + ")").getBytes(java.nio.charset.StandardCharsets.UTF_8), null);
        }
        StringBuilder b = new StringBuilder("<photos page='" + page + "' pages='" + pages + "' perpage='" + perPage
                + "' total='" + all.size() + "'>");
        for (Photo p : slice) {
            b.append("<photo id='").append(p.id).append("' owner='").append(nsid(p.user)).append("' secret='").append(p.secret)
                    .append("' server='1' farm='").append(farm(p)).append("' title='").append(PicasaServer.esc(p.title))
                    .append("' ispublic='").append(p.isPublic ? 1 : 0).append("' isfriend='0' isfamily='0'/>");
        }
        return ok(b.append("</photos>").toString());
    }

    static AppServer.Resp image(String path) throws Exception {
        String[] name = path.replaceFirst("^/\\d+/", "").replaceFirst("\\.jpg$", "").split("_");
        Photo p = photos.get(AppServer.num(name[0]));
        if (p == null || name.length < 2 || !p.secret.equals(name[1])) return AppServer.Resp.text(404, "no such photo");
        return AppServer.Resp.bytes("image/jpeg", Files.readAllBytes(file(p)));
    }

    /** Name, URL and thumbnail URL of each public photo, for the image search. */
    static List<String[]> publicImages() {
        List<String[]> out = new ArrayList<>();
        for (Photo p : photos.values()) {
            String base = "http://farm" + farm(p) + ".static.flickr.com/1/" + p.id + "_" + p.secret;
            if (p.isPublic) out.add(new String[]{p.title, base + "_b.jpg", base + "_t.jpg"});
        }
        return out;
    }

    static Path file(Photo p) { return AppServer.dataDir.resolve("flickr-" + p.id + ".jpg"); }

    static long farm(Photo p) { return 1 + p.id % 3; }

    static String nsid(long user) { return user + "@N01"; }

    static AppServer.Resp auth(String token, Grant g) {
        return ok("<auth><token>" + token + "</token><perms>" + PicasaServer.esc(g.perms) + "</perms><user nsid='" + nsid(g.user)
                + "' username='flickruser" + g.user + "' fullname=''/></auth>");
    }

    static AppServer.Resp ok(String payload) { return xml("<rsp stat='ok'>" + payload + "</rsp>"); }

    static AppServer.Resp fail(int code, String msg) {
        return xml("<rsp stat='fail'><err code='" + code + "' msg='" + PicasaServer.esc(msg) + "'/></rsp>");
    }

    static AppServer.Resp xml(String body) {
        return new AppServer.Resp(200, "text/xml; charset=utf-8",
                ("<?xml version='1.0' encoding='utf-8'?>" + body).getBytes(java.nio.charset.StandardCharsets.UTF_8), null);
    }
}
