/*
 * Stand-in for the app's attribution, report and order endpoints (not to be had): routes of the
 * loopback ApiServer. GET /attribution answers the platform it holds for the device (smDid), or no
 * data while it holds none; POST /report/startup and /report/log keep what they are sent;
 * POST /pay/order makes an unpaid order for an option and the way of paying (wechat or alipay).
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ServiceRoutes {
    private final Map<String, String> platforms = new ConcurrentHashMap<>();
    /** Bodies of the startup events and of the report logs, in the order they came. */
    public final List<String> startups = new CopyOnWriteArrayList<>();
    public final List<String> logs = new CopyOnWriteArrayList<>();
    /** The orders made, each its fields (id, option, method, status). */
    public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();

    ServiceRoutes(ApiServer server) {
        server.route("/attribution", exchange -> {
            String platform = platforms.get(fields(exchange.getRequestURI().getRawQuery()).getOrDefault("smDid", ""));
            ApiServer.send(exchange, 200, "{\"code\":0,\"data\":" + (platform == null ? "null" : "{\"realPlatform\":" + quote(platform) + "}") + "}");
        });
        server.route("/report/startup", exchange -> ApiServer.send(exchange, 200, keep(startups, exchange)));
        server.route("/report/log", exchange -> ApiServer.send(exchange, 200, keep(logs, exchange)));
        server.route("/pay/order", exchange -> {
            Map<String, String> order = fields(ApiServer.body(exchange));
            String id = "order" + (orders.size() + 1);
            order.put("id", id);
            order.put("status", "unpaid");
            orders.add(order);
            String sign = Integer.toHexString(order.hashCode());
            String info = "wechat".equals(order.get("method"))
                    ? "{\"appid\":\"stand-in\",\"partnerid\":\"stand-in\",\"prepayid\":\"" + id + "\",\"noncestr\":\"" + sign
                        + "\",\"timestamp\":\"" + System.currentTimeMillis() / 1000 + "\",\"package\":\"Sign=WXPay\",\"sign\":\"" + sign + "\"}"
                    : "app_id=stand-in&out_trade_no=" + id + "&subject=" + order.get("option") + "&sign=" + sign;
            ApiServer.send(exchange, 200, "{\"orderInfo\":" + quote(info) + "}");
        });
    }

    /** Holds {@code platform} as the attribution of the device {@code smDid} (null: none yet). */
    public void attribute(String smDid, String platform) {
        if (platform == null) {
            platforms.remove(smDid);
        } else {
            platforms.put(smDid, platform);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String keep(List<String> into, HttpExchange exchange) throws IOException {
        into.add(ApiServer.body(exchange));
        return "{\"code\":0}";
    }

    private static Map<String, String> fields(String encoded) {
        Map<String, String> fields = new ConcurrentHashMap<>();
        for (String pair : (encoded == null ? "" : encoded).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
