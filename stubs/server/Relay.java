// Relay.java: one connection of AppServer's port 80 front (stand-in servers, for local runs and tests only). The
// client's own URLs have "//" paths (gallery.example//gallery/items.php), a request target HttpServer refuses, so
// the request line is mended here and the request goes to the HttpServer on a loopback port, one request per
// connection.

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

class Relay implements Runnable {
    final Socket c; final int port; final ExecutorService pool;

    Relay(Socket c, int port, ExecutorService pool) { this.c = c; this.port = port; this.pool = pool; }

    @Override public void run() {
        try (c; Socket b = new Socket(InetAddress.getLoopbackAddress(), port)) {
            InputStream in = c.getInputStream();
            String[] lines = head(in);
            if (lines.length == 0 || lines[0].isEmpty()) return;
            lines[0] = lines[0].replaceFirst("^(\\S+ )/{2,}", "$1/");
            b.getOutputStream().write(closing(lines));
            pool.execute(new BodyCopy(in, b.getOutputStream()));
            c.getOutputStream().write(closing(head(b.getInputStream())));
            b.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    static String[] head(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        for (int ch; head.indexOf("\r\n\r\n") < 0 && (ch = in.read()) >= 0; ) head.append((char) ch);
        return head.toString().split("\r\n");
    }

    /** The head again, with "Connection: close" in place of any Connection header. */
    static byte[] closing(String[] lines) {
        StringBuilder out = new StringBuilder();
        for (String l : lines) if (!l.regionMatches(true, 0, "connection:", 0, 11)) out.append(l).append("\r\n");
        return out.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
