/*
 * Stand-in for the app's remote configuration server, which can't be had here.
 * Answers GET /v1/config/<params>?orderby=default with the JSON stored for <params> in
 * config.properties beside this file, and 404 for params it has none for.
 * Start: java stubs/server/configserver/ConfigServer.java <port> [data file]
 */
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class ConfigServer {
    public static final String DATA = "stubs/server/configserver/config.properties";
    private static final String PATH = "/v1/config/";

    /** Serves the configurations of dataFile on 127.0.0.1:port (0 picks a free port). */
    public static HttpServer start(int port, String dataFile) throws IOException {
        Properties configs = new Properties();
        try (FileReader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            configs.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            String params = exchange.getRequestURI().getPath().substring(PATH.length());
            String config = "GET".equals(exchange.getRequestMethod()) ? configs.getProperty(params) : null;
            byte[] body = (config == null ? "{\"status\":false,\"error\":\"unknown params\"}" : config)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(config == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DATA);
        System.out.println("Configuration stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
