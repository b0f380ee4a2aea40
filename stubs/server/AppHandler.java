// AppHandler.java: the HttpHandler of AppServer's http and https servers (stand-in servers, for local runs and
// tests only): each request goes to AppServer.handle.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

class AppHandler implements HttpHandler {
    @Override public void handle(HttpExchange ex) { AppServer.handle(ex); }
}
