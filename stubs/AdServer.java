/*
 * Stand-in for the app's ad server, which can't be had here. JDK only; from the project root:
 * `java stubs/AdServer.java [port]`, on the port of the ad_server setting by default.
 * GET /ads answers the URL of the image that it serves itself; GET /ads.png serves stubs/ads.png.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdServer {
    public static final int PORT = 8765;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals("/ads")
                    ? ("http://" + exchange.getRequestHeaders().getFirst("Host") + "/ads.png").getBytes(StandardCharsets.UTF_8)
                    : path.equals("/ads.png") ? Files.readAllBytes(Paths.get("stubs", "ads.png")) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("ad server stand-in on http://127.0.0.1:" + port + "/");
    }
}
