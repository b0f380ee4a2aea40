// BodyCopy.java: copies a request body on to AppServer's HttpServer for a Relay (stand-in servers, for local runs
// and tests only).

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class BodyCopy implements Runnable {
    final InputStream in; final OutputStream out;

    BodyCopy(InputStream in, OutputStream out) { this.in = in; this.out = out; }

    @Override public void run() {
        try { in.transferTo(out); } catch (IOException ignored) { }
    }
}
