// Stand-in for the speed-test server (none is served): on 127.0.0.1, GET /download streams bytes until
// the client hangs up, POST /upload reads and drops the body. Run: java -cp <classes> server.SpeedTestServer [port]
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public class SpeedTestServer {

    public static HttpServer start(int port) throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        }));
        byte[] block = new byte[64 * 1024];
        server.createContext("/download", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                while (true) out.write(block);
            } catch (java.io.IOException hungUp) {
                exchange.close();
            }
        });
        server.createContext("/upload", exchange -> {
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = exchange.getRequestBody()) {
                while (in.read(buffer) > 0) ;
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("speed-test server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
