// SampleSiteServer.java: a stand-in replacement for the app's own picture upload host http://samplesite.example
// (/android/fbWallPost/uploadImage.php and /android/fbWallPost/uploaded/<appName>/<file>), for local runs and tests
// only; it runs inside AppServer (its SERVICES) and does the job of AppServer's /ups/upload.php and /ups/data/.

public class SampleSiteServer implements AppServer.Service {
    public String[] hosts() { return new String[]{"samplesite.example"}; }

    public AppServer.Resp route(AppServer.Req r) throws Exception {
        String path = r.path().equals("/android/fbWallPost/uploadImage.php") ? "/ups/upload.php"
                : r.path().replaceFirst("^/android/fbWallPost/uploaded/", "/ups/data/");
        return path.startsWith("/ups/") ? AppServer.ups(path, r.form()) : AppServer.Resp.text(404, "no such path");
    }
}
