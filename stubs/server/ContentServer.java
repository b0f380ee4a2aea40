// ContentServer.java: a stand-in replacement for the app's own content hosts (downloads.example, assets.example,
// content.example; promo-market.example for the promo apps' icons and banners), for local runs and tests only; it
// runs in AppServer's process (AppServer.SERVICES).
// It serves the stored files of stubs/content/, a folder laid out like the URLs (stubs/content/<host>/<path>),
// and answers 404 for a file it lacks. The files are plain placeholders: masks, cliparts, frames, shapes,
// collage templates and backgrounds, and the shop's packages and previews (<base_url>package/<id>,
// <base_url><id>_preview.jpg). Another folder: -Dstubs.content=<dir>.

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

class ContentServer implements AppServer.Service {
    public String[] hosts() {
        return new String[] {"downloads.example", "assets.example", "content.example", "promo-market.example"};
    }

    public AppServer.Resp route(AppServer.Req r) throws Exception {
        Path host = Paths.get(System.getProperty("stubs.content", "stubs/content"), r.host()).toAbsolutePath().normalize();
        Path file = host.resolve(r.path().substring(1)).normalize();
        if (!r.method().equals("GET") || !file.startsWith(host) || !Files.isRegularFile(file)) return AppServer.Resp.text(404, "no such file");
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".svg") ? "image/svg+xml" : "application/octet-stream";
        return AppServer.Resp.bytes(type, Files.readAllBytes(file));
    }
}
