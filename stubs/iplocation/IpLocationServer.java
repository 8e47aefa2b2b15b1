package iplocation;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the two IP-location services: serves /v3/ip in amap's format and /ws/location/v1/ip in
 * the Tencent map service's format on 127.0.0.1, answering for the caller's address from a small table.
 * Requests reach it when the JVM's http.proxyHost and http.proxyPort point at it.
 */
public class IpLocationServer {

    /**
     * Address prefix, province, city, adcode, amap rectangle, latitude, longitude.
     */
    private static final String[][] TABLE = {
            {"127.", "Beijing", "Beijing", "110000", "116.0,39.6;116.8,40.2", "39.9042", "116.4074"},
    };

    /**
     * Starts on a free port of 127.0.0.1 and returns the port.
     */
    public static int start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String[] r = {"", "", "", "", ""};
                for (String[] row : TABLE) {
                    if (exchange.getRemoteAddress().getAddress().getHostAddress().startsWith(row[0])) {
                        r = row;
                    }
                }
                String body = exchange.getRequestURI().getPath().equals("/v3/ip")
                        ? String.format("{\"status\":\"1\",\"info\":\"OK\",\"province\":\"%s\",\"city\":\"%s\","
                        + "\"adcode\":\"%s\",\"rectangle\":\"%s\"}", r[1], r[2], r[3], r[4])
                        : r.length < 7 ? "{\"status\":375,\"message\":\"ip not found\"}"
                        : String.format("{\"status\":0,\"message\":\"query ok\",\"result\":{\"location\":{\"lat\":%s,"
                        + "\"lng\":%s},\"ad_info\":{\"province\":\"%s\",\"city\":\"%s\",\"adcode\":%s}}}",
                        r[5], r[6], r[1], r[2], r[3]);
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        };
        server.createContext("/v3/ip", handler);
        server.createContext("/ws/location/v1/ip", handler);
        server.start();
        return server.getAddress().getPort();
    }
}
