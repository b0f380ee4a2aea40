// TwitterServer.java: a stand-in replacement for Twitter's OAuth 1.0a sign-in and status update
// (https://api.twitter.com), for local runs and tests only; it runs inside AppServer (its SERVICES).
// Sign-in is a plain stand-in: the authorize page grants the request token to a new user at once and redirects
// to the app's callback with the verifier; the access token then stands for that user (signatures are not checked).
// Statuses are kept in memory per user (none at start).
// Test read-back only: GET https://api.twitter.com/stub/statuses lists every stored status with its user.

import java.util.*;

public class TwitterServer implements AppServer.Service {
    static final class Grant { String callback, verifier; Long user; }

    final Map<String, Grant> requestTokens = new HashMap<>();
    final Map<String, Long> accessTokens = new HashMap<>();
    final List<Map<String, Object>> statuses = new ArrayList<>();

    public String[] hosts() { return new String[]{"api.twitter.com"}; }

    public AppServer.Resp route(AppServer.Req r) {
        Map<String, String> o = AppServer.oauth(r);
        switch (r.path()) {
            case "/oauth/request_token": {
                if (o.get("oauth_consumer_key") == null) return AppServer.Resp.text(401, "No consumer key");
                Grant g = new Grant();
                g.callback = o.getOrDefault("oauth_callback", "oob");
                String token = key();
                requestTokens.put(token, g);
                return AppServer.Resp.text(200, "oauth_token=" + token + "&oauth_token_secret=" + key()
                        + "&oauth_callback_confirmed=true");
            }
            case "/oauth/authorize": {
                String token = r.form().get("oauth_token");
                Grant g = requestTokens.get(token);
                if (g == null) return AppServer.Resp.text(404, "No such request token");
                g.user = AppServer.next("twitter user");
                g.verifier = key();
                return AppServer.Resp.redirect(g.callback + (g.callback.contains("?") ? "&" : "?") + "oauth_token=" + token
                        + "&oauth_verifier=" + g.verifier);
            }
            case "/oauth/access_token": {
                Grant g = requestTokens.get(o.get("oauth_token"));
                if (g == null || g.verifier == null || !g.verifier.equals(o.get("oauth_verifier"))) {
                    return AppServer.Resp.text(401, "Invalid request token or verifier");
                }
                requestTokens.remove(o.get("oauth_token"));
                String token = key();
                accessTokens.put(token, g.user);
                return AppServer.Resp.text(200, "oauth_token=" + token + "&oauth_token_secret=" + key()
                        + "&user_id=" + g.user + "&screen_name=user" + g.user);
            }
            case "/1/statuses/update.json": {
                Long user = accessTokens.get(o.get("oauth_token"));
                if (user == null) return AppServer.Resp.json(401, AppServer.map("error", "Could not authenticate you."));
                String text = r.form().get("status");
                if (!r.method().equals("POST") || text == null || text.isBlank()) {
                    return AppServer.Resp.json(403, AppServer.map("error", "A status is needed."));
                }
                Map<String, Object> s = AppServer.map("id", AppServer.next("tweet"), "text", text, "created_at", AppServer.now(),
                        "user", AppServer.map("id", user, "screen_name", "user" + user));
                statuses.add(s);
                return AppServer.Resp.json(200, s);
            }
            case "/stub/statuses":
                return AppServer.Resp.json(200, statuses);
            default:
                return AppServer.Resp.text(404, "no such path");
        }
    }

    static String key() { return Long.toHexString(AppServer.RANDOM.nextLong()); }
}
