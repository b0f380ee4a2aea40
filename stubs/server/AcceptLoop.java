// AcceptLoop.java: AppServer's port 80 front (stand-in servers, for local runs and tests only): it accepts each
// connection and hands it to a Relay.

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;

class AcceptLoop implements Runnable {
    final ServerSocket front; final int port; final ExecutorService pool;

    AcceptLoop(ServerSocket front, int port, ExecutorService pool) { this.front = front; this.port = port; this.pool = pool; }

    @Override public void run() {
        while (true) {
            try {
                Socket c = front.accept();
                pool.execute(new Relay(c, port, pool));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
