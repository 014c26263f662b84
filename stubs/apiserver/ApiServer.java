/*
 * Stand-in for the app's API server (not to be had): serves the routes the app calls, on loopback,
 * from the data it holds. Start it with: java -cp target/classes apiserver.ApiServer [port [config.json]]
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Routes:
 * <ul>
 * <li>{@code GET /config/common}: the common config it holds (JSON); {@code PUT} replaces it.</li>
 * <li>{@code GET /materials/NAME}: the material it holds under NAME (404 without); {@code PUT} stores it.</li>
 * <li>{@code PUT /stub/fail} with a status code in the body: every route answers that status until
 * {@code 0} is put.</li>
 * <li>{@code POST /compose/<code>} with a picture as the body: it can't do the image work, so the picture sent
 * is the result ({@code {"code":"Success","image":<Base64>}}); {@code {"code":"Throttling"}} while busy
 * ({@code PUT /stub/busy} {@code true} or {@code false}), {@code {"code":"NotFoundFace"}} for a body it can't read
 * as a picture.</li>
 * </ul>
 * Later routes are added with {@link #route}.
 */
public final class ApiServer {
    private final HttpServer http;
    private volatile String commonConfig = "{\"homeConfig\":[]}";
    private volatile int failStatus;
    /** The attribution, report and order routes (see ServiceRoutes). */
    public final ServiceRoutes services;
    private volatile boolean busy;
    private final Map<String, byte[]> materials = new ConcurrentHashMap<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("/config/common", exchange -> {
            if ("PUT".equals(exchange.getRequestMethod())) {
                commonConfig = body(exchange);
            }
            send(exchange, 200, commonConfig);
        });
        route("/compose/", exchange -> {
            byte[] picture = exchange.getRequestBody().readAllBytes();
            String answer = busy ? "{\"code\":\"Throttling\"}"
                    : ImageIO.read(new ByteArrayInputStream(picture)) == null ? "{\"code\":\"NotFoundFace\"}"
                    : "{\"code\":\"Success\",\"image\":\"" + Base64.getEncoder().encodeToString(picture) + "\"}";
            send(exchange, 200, answer);
        });
        http.createContext("/stub/busy", exchange -> {
            busy = Boolean.parseBoolean(body(exchange).trim());
            send(exchange, 200, String.valueOf(busy));
        });
        route("/materials/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/materials/".length());
            if ("PUT".equals(exchange.getRequestMethod())) {
                materials.put(name, exchange.getRequestBody().readAllBytes());
            }
            byte[] material = materials.get(name);
            if (material == null) {
                send(exchange, 404, "{\"error\":404}");
                return;
            }
            exchange.sendResponseHeaders(200, material.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(material);
            }
        });
        http.createContext("/stub/fail", exchange -> {
            failStatus = Integer.parseInt(body(exchange).trim());
            send(exchange, 200, String.valueOf(failStatus));
        });
        services = new ServiceRoutes(this);
    }

    /** Starts on {@code port} of the loopback address (0: any free port). */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    /** The base URL the app's {@code api.base.url} setting takes. */
    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** Holds {@code bytes} as the material {@code name}, served at {@code /materials/name}. */
    public void putMaterial(String name, byte[] bytes) {
        materials.put(name, bytes);
    }

    public void setCommonConfig(String json) {
        commonConfig = json;
    }

    /** Makes every route answer {@code status} (0: answer normally). */
    public void failWith(int status) {
        failStatus = status;
    }

    /** Makes the compose routes answer as a busy server does (Throttling). */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** Serves {@code handler} at {@code path}, failing as {@link #failWith} says. */
    public void route(String path, HttpHandler handler) {
        http.createContext(path, exchange -> {
            int status = failStatus;
            if (status != 0) {
                send(exchange, status, "{\"error\":" + status + "}");
            } else {
                handler.handle(exchange);
            }
        });
    }

    public void stop() {
        http.stop(0);
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 1) {
            server.setCommonConfig(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        }
        System.out.println("API stand-in serving at " + server.baseUrl());
    }
}
