// FoursquareServer.java: a stand-in replacement for Foursquare's sign-in page (https://foursquare.com/oauth2/authenticate)
// and API version 2 (https://api.foursquare.com/v2: users/self, checkins/add, photos/add), for local runs and tests only;
// it runs inside AppServer (its SERVICES).
// Sign-in is a plain stand-in: the page makes a new user at once and redirects to the app's redirect_uri with a token.
// Check-ins (shout, place) and the photos added to them are kept in memory (none at start).
// Test read-back only: GET https://api.foursquare.com/stub/checkins lists the stored check-ins with their photos.

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.*;
import javax.imageio.ImageIO;

/**
 * Fakes Foursquare's token sign-in, user lookup, check-ins and check-in photos in memory: the
 * foursquare.com authenticate page mints a random hex token for a fresh user and returns it in the
 * redirect fragment, and each api host call except the read-back must send it as oauth_token.
 * Check-ins keep insertion order, and photos/add only appends to a check-in owned by the token's
 * user.
 */
public class FoursquareServer implements AppServer.Service {
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Map<String, Object>> checkins = new LinkedHashMap<>();

    public String[] hosts() { return new String[]{"foursquare.com", "api.foursquare.com"}; }

    @SuppressWarnings("unchecked")
    public AppServer.Resp route(AppServer.Req r) throws Exception {
        AppServer.Form f = r.form();
        if (r.host().equals("foursquare.com")) {
            if (r.path().equals("/img/user.png")) return AppServer.Resp.bytes("image/png", picture());
            if (!r.path().equals("/oauth2/authenticate")) return AppServer.Resp.text(404, "no such page");
            // Unlike Foursquare, client_id is only required to be present, not matched to a
            // registered app.
            if (f.get("client_id") == null || f.get("redirect_uri") == null || !"token".equals(f.get("response_type"))) {
                return AppServer.Resp.text(400, "client_id, redirect_uri and response_type=token are needed");
            }
            String token = Long.toHexString(AppServer.RANDOM.nextLong());
            tokens.put(token, AppServer.next("foursquare user"));
            return AppServer.Resp.redirect(f.get("redirect_uri") + "#access_token=" + token);
        }
        if (r.path().equals("/stub/checkins")) return AppServer.Resp.json(200, checkins.values());
        Long user = tokens.get(f.get("oauth_token"));
        if (user == null) return error(401, "invalid_auth", "OAuth token invalid or revoked.");
        switch (r.path()) {
            case "/v2/users/self":
                return ok("user", AppServer.map("id", String.valueOf(user), "firstName", "User", "lastName", String.valueOf(user),
                        "homeCity", "", "photo", "https://foursquare.com/img/user.png"));
            case "/v2/checkins/add": {
                double[] ll = PlacesServer.latLng(f.get("ll"));
                if (ll == null) return error(400, "param_error", "ll must be lat,lng");
                String id = "c" + AppServer.next("checkin");
                Map<String, Object> c = AppServer.map("id", id, "type", "shout", "createdAt", System.currentTimeMillis() / 1000,
                        "shout", f.get("shout"), "location", AppServer.map("lat", ll[0], "lng", ll[1]), "broadcast", f.get("broadcast"),
                        "user", AppServer.map("id", String.valueOf(user)), "photos", new ArrayList<Object>());
                checkins.put(id, c);
                return ok("checkin", c);
            }
            case "/v2/photos/add": {
                Map<String, Object> c = checkins.get(f.get("checkinId"));
                AppServer.Part photo = f.files.get("photo");
                if (c == null || !String.valueOf(user).equals(AppServer.obj(c, "user").get("id"))) return error(400, "param_error", "no such check-in");
                if (photo == null || photo.data().length == 0) return error(400, "param_error", "a photo is needed");
                Map<String, Object> p = AppServer.map("id", "p" + AppServer.next("checkin photo"), "createdAt", System.currentTimeMillis() / 1000,
                        "type", photo.type(), "bytes", photo.data().length, "checkin", AppServer.map("id", c.get("id")));
                ((List<Object>) c.get("photos")).add(p);
                return ok("photo", p);
            }
            default:
                return error(404, "endpoint_error", "no such endpoint");
        }
    }

    static AppServer.Resp ok(String key, Object value) {
        return AppServer.Resp.json(200, AppServer.map("meta", AppServer.map("code", 200), "response", AppServer.map(key, value)));
    }

    static AppServer.Resp error(int status, String type, String detail) {
        return AppServer.Resp.json(status, AppServer.map("meta", AppServer.map("code", status, "errorType", type, "errorDetail", detail)));
    }

    /** The users' picture: one solid square. */
    static byte[] picture() throws Exception {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x2d5be3));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
