// PlacesServer.java: a stand-in replacement for the place searches the map screen makes, Google's place search
// (https://maps.googleapis.com/maps/api/place/search/json?location=lat,lng&radius=m) and the app's Foursquare proxy
// (https://places-proxy.example/4square/public.php?location=lat,lng), for local runs and tests only; it runs inside
// AppServer (its SERVICES). Both answer from the small set of places below, those within the radius (the proxy:
// 1000 m) of the point sent, nearest first.

import java.util.*;

/**
 * Answers both hosts from the fixed PLACES list, sorting matches by great-circle distance through
 * a TreeMap keyed on meters, and shapes them as Google-style or Foursquare-style JSON.
 */
public class PlacesServer implements AppServer.Service {
    record Place(String name, double lat, double lng) {}

    static final List<Place> PLACES = List.of(
            new Place("Hotel de Ville", 48.85641, 2.35222),
            new Place("Tour Saint-Jacques", 48.85797, 2.34889),
            new Place("Centre Pompidou", 48.86064, 2.35223),
            new Place("Notre-Dame de Paris", 48.85296, 2.34990),
            new Place("Louvre Museum", 48.86061, 2.33764),
            new Place("Trafalgar Square", 51.50809, -0.12807),
            new Place("National Gallery", 51.50887, -0.12835),
            new Place("Big Ben", 51.50073, -0.12463));

    public String[] hosts() { return new String[]{"maps.googleapis.com", "places-proxy.example"}; }

    public AppServer.Resp route(AppServer.Req r) {
        double[] at = latLng(r.form().get("location"));
        boolean google = r.host().equals("maps.googleapis.com");
        if (!r.path().equals(google ? "/maps/api/place/search/json" : "/4square/public.php")) return AppServer.Resp.text(404, "no such path");
        if (at == null) {
            return google ? AppServer.Resp.json(200, AppServer.map("status", "INVALID_REQUEST", "results", List.of()))
                    : AppServer.Resp.json(400, AppServer.map("meta", AppServer.map("code", 400, "errorDetail", "location must be lat,lng")));
        }
        Long radius = AppServer.num(r.form().get("radius"));
        TreeMap<Double, Place> near = new TreeMap<>();
        for (Place p : PLACES) {
            double d = meters(at[0], at[1], p.lat(), p.lng());
            // No key parameter is read, and a missing radius falls back to 1000 m here. The Google
            // place search answers REQUEST_DENIED without a key and refuses a request that has no
            // radius.
            if (d <= (google && radius != null ? radius : 1000)) near.put(d, p);
        }
        List<Object> found = new ArrayList<>();
        for (Map.Entry<Double, Place> e : near.entrySet()) {
            Map<String, Object> ll = AppServer.map("lat", e.getValue().lat(), "lng", e.getValue().lng());
            if (google) found.add(AppServer.map("name", e.getValue().name(), "geometry", AppServer.map("location", ll)));
            else {
                ll.put("distance", Math.round(e.getKey()));
                found.add(AppServer.map("name", e.getValue().name(), "location", ll));
            }
        }
        if (google) return AppServer.Resp.json(200, AppServer.map("status", found.isEmpty() ? "ZERO_RESULTS" : "OK", "results", found));
        return AppServer.Resp.json(200, AppServer.map("meta", AppServer.map("code", 200),
                "response", AppServer.map("groups", List.of(AppServer.map("type", "nearby", "items", found)))));
    }

    /** "lat,lng" as two numbers, or null. */
    static double[] latLng(String s) {
        String[] p = String.valueOf(s).split(",");
        try {
            double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[p.length - 1].trim());
            return p.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in meters. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
