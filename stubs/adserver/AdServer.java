/*
 * Small HTTP server on the loopback address: each GET is logged to requests and answered from
 * files in one folder, read again at every request with {server} replaced by url(). Impressions
 * and clicks are also kept in their own lists, which tests read while the server's handler thread
 * adds to them.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SDK's ad server, on this machine's loopback. It serves what a data folder holds,
 * read anew at each request, with "{server}" in the JSON replaced by its own address:
 * <ul>
 * <li>GET /status: status.json, else {"subscribe": true} (may this app and device get ads);</li>
 * <li>GET /adunits: ad_units.json, a JSON array of ad units (404 without it);</li>
 * <li>GET /adunit: ad_unit.json, one ad unit (404 without it);</li>
 * <li>GET /media/NAME: the file NAME of the folder (videos, images), 404 when missing;</li>
 * <li>GET /impression and /click: recorded, answered {"ok": true}.</li>
 * </ul>
 * Each request is printed. Run: java -cp target/classes adserver.AdServer FOLDER [PORT].
 */
public class AdServer {
    private final File folder;
    private final HttpServer server;
    /** Every request's path and query, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The ad_unit_id of each impression received. */
    public final List<String> impressions = new CopyOnWriteArrayList<>();
    /** The path and query of each click event received. */
    public final List<String> clicks = new CopyOnWriteArrayList<>();

    public AdServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String request = path + (query == null ? "" : "?" + query);
        requests.add(request);
        System.out.println("ad server: GET " + request);
        try {
            String units = path.equals("/adunits") ? json("ad_units.json", null)
                    : path.equals("/adunit") ? json("ad_unit.json", null) : null;
            if (path.equals("/status")) {
                send(exchange, 200, json("status.json", "{\"subscribe\": true}"));
            } else if (units != null) {
                send(exchange, 200, units);
            } else if (path.equals("/impression")) {
                impressions.add(URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8"));
                send(exchange, 200, "{\"ok\": true}");
            } else if (path.equals("/click")) {
                clicks.add(request);
                send(exchange, 200, "{\"ok\": true}");
            } else if (path.startsWith("/media/") && new File(folder, path.substring(7)).isFile()) {
                send(exchange, 200, Files.readAllBytes(new File(folder, path.substring(7)).toPath()));
            } else {
                send(exchange, 404, "{\"error\": \"not found\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"error\": \"" + e + "\"}");
        }
    }

    private String json(String name, String fallback) throws IOException {
        File file = new File(folder, name);
        if (!file.isFile()) {
            return fallback;
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{server}", url());
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AdServer server = new AdServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("ad server stand-in serving " + args[0] + " at " + server.url());
    }
}
