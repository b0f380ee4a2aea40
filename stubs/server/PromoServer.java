// PromoServer.java: a plain stand-in for the cross-promotion and statistics host (stats-hub.example), an ad service,
// for local runs and tests only; it runs inside AppServer (its SERVICES).
// GET /android/promo/index.php?appType=..: the promo list, read from the placeholder file
// stubs/content/stats-hub.example/android/promo/apps.json without the app that asks (its app_uid is the appType).
// The apps' icons and banners are files of stubs/content/promo-market.example/ (ContentServer serves them).
// GET /android/promo/index.php?action=install, /taldetor/referrer.php, /channelStatistics.php: the install click,
// the referrer and the channel statistics, each kept with its fields and answered {"status":"ok"}.
// GET /android/install/index.php (the direct-install page): redirects to the market page of the app whose app_uid
// promoQuery's app_package names (its package in apps.json).
// Test read-back only: GET http://stats-hub.example/stub/calls lists the kept calls.

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

public class PromoServer implements AppServer.Service {
    final List<Map<String, Object>> calls = new ArrayList<>();

    public String[] hosts() { return new String[]{"stats-hub.example"}; }

    public AppServer.Resp route(AppServer.Req r) throws Exception {
        AppServer.Form f = r.form();
        switch (r.path()) {
            case "/android/promo/index.php":
                if (!"install".equals(f.get("action"))) return list(f.get("appType"));
                // the install click is kept as the other calls are
            case "/taldetor/referrer.php":
            case "/channelStatistics.php": {
                Map<String, Object> call = new LinkedHashMap<>(f.fields);
                call.put("path", r.path());
                calls.add(call);
                return AppServer.Resp.json(200, AppServer.map("status", "ok"));
            }
            case "/android/install/index.php":
                return AppServer.Resp.redirect("market://details?id=" + packageOf(AppServer.nz(f.get("promoQuery")).replace("app_package=", "")));
            case "/stub/calls":
                return AppServer.Resp.json(200, calls);
            default:
                return AppServer.Resp.text(404, "no such path");
        }
    }

    static AppServer.Resp list(String appType) throws Exception {
        List<Object> others = new ArrayList<>();
        for (Object app : apps()) if (!Objects.equals(appType, AppServer.asMap(app).get("app_uid"))) others.add(app);
        return AppServer.Resp.json(200, others);
    }

    static String packageOf(String appUid) throws Exception {
        for (Object app : apps()) if (appUid.equals(AppServer.asMap(app).get("app_uid"))) return (String) AppServer.asMap(app).get("package");
        return appUid;
    }

    static List<?> apps() throws Exception {
        return (List<?>) AppServer.parse(Files.readString(Paths.get(System.getProperty("stubs.content", "stubs/content"),
                "stats-hub.example", "android", "promo", "apps.json")));
    }
}
