// Stand-in for the app's API server, which can't be had here: a small HTTP server on 127.0.0.1 that
// computes every answer from its data file (api-data.json) and the request, and answers /img/...
// with a small solid-colour PNG. It checks each request's signature as ApiParamSigner documents it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class StubServer implements Closeable {

    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final JsonObject data;

    /** Starts the server on the given port of 127.0.0.1, or on a free one for port 0. */
    public StubServer(int port) throws IOException {
        data = new JsonParser().parse(new InputStreamReader(
                StubServer.class.getResourceAsStream("/api-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", this::handleApi);
        server.createContext("/img/", this::handleImage);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        Map<String, String> sent = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            sent.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String sign = sent.remove("sign");
        StringBuilder joined = new StringBuilder();
        Map<String, String> params = new TreeMap<>();
        for (Map.Entry<String, String> e : sent.entrySet()) {
            joined.append(joined.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            params.put(e.getKey(), new String(Base64.getUrlDecoder().decode(e.getValue()), StandardCharsets.UTF_8));
        }
        if (sign == null || !sign.equals(md5Hex(joined.toString()))) {
            send(exchange, 403, envelope(403, "bad signature", null));
            return;
        }
        String route = params.getOrDefault("r", "");
        switch (route) {
            case "ddq/rounds":
                send(exchange, 200, envelope(0, "ok", data.get("ddq_rounds")));
                break;
            case "ddq/goods":
                JsonObject ddqPage = ddqGoodsPage(params);
                send(exchange, ddqPage.get("status").getAsInt() == 0 ? 200 : 404, ddqPage);
                break;
            case "half-price/rounds":
                send(exchange, 200, envelope(0, "ok", data.get("half_price_rounds")));
                break;
            case "half-price/goods":
                send(exchange, 200, goodsPage(data.getAsJsonArray("goods"), params));
                break;
            default:
                send(exchange, 404, envelope(404, "no route " + route, null));
        }
    }

    /**
     * One page of the rows of source that match the request's filters, with page, size and total.
     * A filter (round, cid) keeps the rows whose field of that name equals it; keyword keeps the
     * rows whose title holds it. Image paths become addresses on this server.
     */
    private JsonObject goodsPage(JsonArray source, Map<String, String> params) {
        JsonArray matching = new JsonArray();
        for (JsonElement element : source) {
            JsonObject goods = element.getAsJsonObject();
            if (!matches(goods, params)) {
                continue;
            }
            matching.add(withImageUrls(goods));
        }
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, matching.size()); i++) {
            rows.add(matching.get(i));
        }
        JsonObject envelope = envelope(0, "ok", rows);
        envelope.addProperty("page", page);
        envelope.addProperty("size", PAGE_SIZE);
        envelope.addProperty("total", matching.size());
        return envelope;
    }

    /**
     * One page of a flash-sale round's goods (the current round without a round filter) as
     * {current_round, is_started, list}: the current round is the last one started.
     */
    private JsonObject ddqGoodsPage(Map<String, String> params) {
        String current = null;
        for (JsonElement round : data.getAsJsonArray("ddq_rounds")) {
            if (round.getAsJsonObject().get("started").getAsInt() == 1) {
                current = round.getAsJsonObject().get("round").getAsString();
            }
        }
        params.putIfAbsent("round", current);
        JsonObject asked = null;
        for (JsonElement round : data.getAsJsonArray("ddq_rounds")) {
            if (round.getAsJsonObject().get("round").getAsString().equals(params.get("round"))) {
                asked = round.getAsJsonObject();
            }
        }
        if (asked == null) {
            return envelope(404, "no round " + params.get("round"), null);
        }
        JsonObject answer = goodsPage(data.getAsJsonArray("ddq_goods"), params);
        JsonObject page = new JsonObject();
        page.addProperty("current_round", current);
        page.addProperty("is_started", asked.get("started").getAsInt());
        page.add("list", answer.get("data"));
        answer.add("data", page);
        return answer;
    }

    private static boolean matches(JsonObject row, Map<String, String> params) {
        for (String filter : new String[]{"round", "cid"}) {
            if (params.containsKey(filter)
                    && (!row.has(filter) || !row.get(filter).getAsString().equals(params.get(filter)))) {
                return false;
            }
        }
        return !params.containsKey("keyword") || row.get("title").getAsString().contains(params.get("keyword"));
    }

    /** A copy of row whose "image" and "icon" paths are addresses on this server. */
    private JsonObject withImageUrls(JsonObject row) {
        JsonObject answer = row.deepCopy();
        for (String field : new String[]{"image", "icon"}) {
            if (row.has(field)) {
                answer.addProperty(field, url() + row.get(field).getAsString());
            }
        }
        return answer;
    }

    private static JsonObject envelope(int status, String msg, JsonElement payload) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("msg", msg);
        envelope.add("data", payload);
        return envelope;
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, code, new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64x64 PNG of one colour, taken from the image's name. */
    private void handleImage(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = exchange.getRequestURI().getPath().hashCode() & 0x7F7F7F | 0x404040;
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, 200, png.toByteArray());
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
