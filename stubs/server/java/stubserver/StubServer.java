// Stand-in for the app's API server, which can't be had here: a small HTTP server on 127.0.0.1 that
// computes every answer from its data file (api-data.json) and the request, and answers /img/...
// with a small solid-colour PNG. It checks each request's signature as ApiParamSigner documents it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
        server.createContext("/h5/", this::handlePage);
        server.createContext("/pin/", this::handlePinPage);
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
            case "home/pick-modules":
                send(exchange, 200, envelope(0, "ok", homePickModules()));
                break;
            case "home/pick-goods":
                send(exchange, 200, homePickGoods(params));
                break;
            case "home/hot-words":
                send(exchange, 200, envelope(0, "ok", data.get("home_hot_words")));
                break;
            case "home/today-classify":
                send(exchange, 200, envelope(0, "ok", data.get("home_today_classify")));
                break;
            case "home/float-ad":
                send(exchange, 200, envelope(0, "ok", withImageUrls(data.getAsJsonObject("home_float_ad"))));
                break;
            case "home/goods":
                send(exchange, 200, homeGoodsPage(params));
                break;
            case "goods/detail":
                goodsDetail(exchange, params.get("id"));
                break;
            case "snap-up/tabs":
                send(exchange, 200, envelope(0, "ok", data.get("snap_up_tabs")));
                break;
            case "snap-up/goods":
                if (isSnapUpTab(params.getOrDefault("cid", ""))) {
                    send(exchange, 200, goodsPage(data.getAsJsonArray("snap_up_goods"), params));
                } else {
                    send(exchange, 404, envelope(404, "no tab " + params.get("cid"), null));
                }
                break;
            case "home/agg-class":
                send(exchange, 200, envelope(0, "ok", categoryClasses()));
                break;
            case "search/hot-words":
                send(exchange, 200, envelope(0, "ok", data.get("search_hot_words")));
                break;
            case "search/categories":
                send(exchange, 200, envelope(0, "ok", data.get("search_categories")));
                break;
            case "search/suggest":
                send(exchange, 200, envelope(0, "ok", relatedWords(params.getOrDefault("keyword", ""))));
                break;
            case "search/goods":
                send(exchange, 200, goodsPage(data.getAsJsonArray("goods"), params));
                break;
            case "search/all-net-goods":
                send(exchange, 200, goodsPage(data.getAsJsonArray("search_all_net_goods"), params));
                break;
            case "pin/tabs":
                send(exchange, 200, envelope(0, "ok", pinTabs()));
                break;
            case "pin/goods":
                if (pinTab(params.get("cid")) == null) {
                    send(exchange, 404, envelope(404, "no category " + params.get("cid"), null));
                } else {
                    send(exchange, 200, goodsPage(data.getAsJsonArray("pin_goods"), params));
                }
                break;
            case "user/login":
                send(exchange, 200, envelope(0, "ok", userToken(params)));
                break;
            case "collect/list":
            case "collect/delete": {
                String account = tokenAccount(params.get("token"));
                if (account == null) {
                    send(exchange, 401, envelope(401, "not signed in", null));
                } else if (route.equals("collect/list")) {
                    send(exchange, 200, collectPage(account, params));
                } else {
                    deleteCollects(exchange, account, params.getOrDefault("ids", ""), params.getOrDefault("scope", ""));
                }
                break;
            }
            case "nine/index":
                send(exchange, 200, envelope(0, "ok", nineIndex()));
                break;
            case "nine/goods":
                if (isNineTab(params.get("cid"))) {
                    send(exchange, 200, goodsPage(data.getAsJsonArray("nine_goods"), params));
                } else {
                    send(exchange, 404, envelope(404, "no 9.9 tab " + params.get("cid"), null));
                }
                break;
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

    /** The row of "goods" with the given id, or an error answer for an unknown id. */
    private void goodsDetail(HttpExchange exchange, String id) throws IOException {
        JsonObject row = goodsRow(id);
        if (row == null) {
            send(exchange, 404, envelope(404, "no goods " + id, null));
        } else {
            send(exchange, 200, envelope(0, "ok", withImageUrls(row)));
        }
    }

    /** A snap-up cid is the position of one of the "snap_up_tabs". */
    private boolean isSnapUpTab(String cid) {
        return cid.matches("\\d{1,9}") && Integer.parseInt(cid) < data.getAsJsonArray("snap_up_tabs").size();
    }

    /** The categories of the category tab, their banner and sub-class icon paths as addresses on this server. */
    private JsonArray categoryClasses() {
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("category_pro")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            String banner = category.get("banner").getAsString();
            category.addProperty("banner", banner.isEmpty() ? "" : url() + banner);
            JsonArray subClasses = new JsonArray();
            for (JsonElement subClass : category.getAsJsonArray("sub_class")) {
                subClasses.add(withImageUrls(subClass.getAsJsonObject()));
            }
            category.add("sub_class", subClasses);
            answer.add(category);
        }
        return answer;
    }

    /** The related words of the search box: those of "search_words" that start with prefix. */
    private JsonArray relatedWords(String prefix) {
        JsonArray words = new JsonArray();
        for (JsonElement word : data.getAsJsonArray("search_words")) {
            if (word.getAsString().startsWith(prefix)) {
                words.add(word);
            }
        }
        return words;
    }

    /** The group-buy categories, their banner paths as addresses on this server. */
    private JsonArray pinTabs() {
        JsonArray tabs = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("pin_tabs")) {
            JsonObject tab = element.getAsJsonObject().deepCopy();
            if (!tab.get("banner").getAsString().isEmpty()) {
                tab.addProperty("banner", url() + tab.get("banner").getAsString());
            }
            tabs.add(tab);
        }
        return tabs;
    }

    private JsonObject pinTab(String cid) {
        for (JsonElement element : data.getAsJsonArray("pin_tabs")) {
            if (element.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** /pin/<id>.html: the group-buy page of the pin_goods row with that id, titled by the row. */
    private void handlePinPage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = path.substring("/pin/".length()).replaceFirst("\\.html$", "");
        JsonObject goods = null;
        for (JsonElement element : data.getAsJsonArray("pin_goods")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                goods = withImageUrls(element.getAsJsonObject());
            }
        }
        String html = goods == null
                ? "<html><head><title>404</title></head><body>no goods " + id + "</body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>" + goods.get("title").getAsString() + "</title></head>"
                + "<body><img src=\"" + goods.get("image").getAsString() + "\"><h1>" + goods.get("title").getAsString()
                + "</h1><p>¥" + goods.get("price").getAsString() + "</p></body></html>";
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(exchange, goods == null ? 404 : 200, html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The token of the collect_users row with the request's account and password, or null (no data)
     * for a wrong pair: the MD5 of account and password, so it holds across restarts.
     */
    private JsonElement userToken(Map<String, String> params) {
        for (JsonElement user : data.getAsJsonArray("collect_users")) {
            String account = user.getAsJsonObject().get("account").getAsString();
            String password = user.getAsJsonObject().get("password").getAsString();
            if (account.equals(params.get("account")) && password.equals(params.get("password"))) {
                return new JsonPrimitive(md5Hex(account + ":" + password));
            }
        }
        return null;
    }

    /** The account whose token this is, or null. */
    private String tokenAccount(String token) {
        for (JsonElement user : data.getAsJsonArray("collect_users")) {
            JsonObject row = user.getAsJsonObject();
            String account = row.get("account").getAsString();
            if (md5Hex(account + ":" + row.get("password").getAsString()).equals(token)) {
                return account;
            }
        }
        return null;
    }

    /**
     * One page of the account's collect_favorites, newest first as the file lists them: each its
     * goods row with "invalid" once its "expire" date has passed; invalid_total counts the invalid.
     */
    private JsonObject collectPage(String account, Map<String, String> params) {
        JsonArray rows = new JsonArray();
        int invalid = 0;
        String today = LocalDate.now().toString();
        for (JsonElement element : data.getAsJsonArray("collect_favorites")) {
            JsonObject favorite = element.getAsJsonObject();
            if (!favorite.get("account").getAsString().equals(account)) {
                continue;
            }
            for (JsonElement goods : data.getAsJsonArray("goods")) {
                if (goods.getAsJsonObject().get("id").equals(favorite.get("id"))) {
                    JsonObject row = goods.getAsJsonObject().deepCopy();
                    row.addProperty("invalid", favorite.get("expire").getAsString().compareTo(today) < 0);
                    invalid += row.get("invalid").getAsBoolean() ? 1 : 0;
                    rows.add(row);
                }
            }
        }
        JsonObject page = goodsPage(rows, params);
        page.addProperty("invalid_total", invalid);
        return page;
    }

    /**
     * Removes the goods ids, or with scope "all" / "invalid" all or the expired goods, from the
     * account's favourites while the server runs; an unknown id deletes none.
     */
    private void deleteCollects(HttpExchange exchange, String account, String ids, String scope) throws IOException {
        JsonArray favorites = data.getAsJsonArray("collect_favorites");
        JsonArray kept = new JsonArray();
        Set<String> wanted = new HashSet<>(scope.isEmpty() ? Arrays.asList(ids.split(",")) : new ArrayList<String>());
        String today = LocalDate.now().toString();
        for (JsonElement element : favorites) {
            JsonObject favorite = element.getAsJsonObject();
            if (!favorite.get("account").getAsString().equals(account) || !(scope.equals("all")
                    || scope.equals("invalid") && favorite.get("expire").getAsString().compareTo(today) < 0
                    || wanted.remove(favorite.get("id").getAsString()))) {
                kept.add(favorite);
            }
        }
        if (!wanted.isEmpty()) {
            send(exchange, 404, envelope(404, "no favorite " + wanted, null));
            return;
        }
        data.add("collect_favorites", kept);
        send(exchange, 200, envelope(0, "ok", new JsonPrimitive(favorites.size() - kept.size())));
    }

    /** The 9.9 tab's navigation row (icons as addresses on this server) and its tabs. */
    private JsonObject nineIndex() {
        JsonArray navigation = new JsonArray();
        for (JsonElement item : data.getAsJsonArray("nine_navigation")) {
            navigation.add(withImageUrls(item.getAsJsonObject()));
        }
        JsonObject index = new JsonObject();
        index.add("navigation", navigation);
        index.add("tabs", data.get("nine_tabs"));
        return index;
    }

    /** Whether cid is the category of one of the 9.9 tabs. */
    private boolean isNineTab(String cid) {
        for (JsonElement tab : data.getAsJsonArray("nine_tabs")) {
            if (tab.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One page of "home_goods" in the request's sort: "price" lowest price first, "sales" best
     * sellers first, any other the data's order.
     */
    private JsonObject homeGoodsPage(Map<String, String> params) {
        List<JsonElement> rows = new ArrayList<>();
        data.getAsJsonArray("home_goods").forEach(rows::add);
        String sort = params.getOrDefault("sort", "");
        if (sort.equals("price")) {
            rows.sort(Comparator.comparingDouble(row -> row.getAsJsonObject().get("price").getAsDouble()));
        } else if (sort.equals("sales")) {
            rows.sort(Comparator.comparingInt((JsonElement row) -> row.getAsJsonObject().get("sales").getAsInt()).reversed());
        }
        JsonArray sorted = new JsonArray();
        rows.forEach(sorted::add);
        return goodsPage(sorted, params);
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

    /** The row of "goods" with the given id, or null. */
    private JsonObject goodsRow(String id) {
        for (JsonElement element : data.getAsJsonArray("goods")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The featured page's modules: their bg_image and logo paths as addresses on this server, each
     * goods of their goods_list (an id of "goods" with its overdue) filled from its row of "goods".
     */
    private JsonArray homePickModules() {
        JsonArray modules = data.getAsJsonArray("home_pick_modules").deepCopy();
        for (JsonElement module : modules) {
            JsonObject info = module.getAsJsonObject().getAsJsonObject("module_info");
            for (String field : new String[]{"bg_image", "logo"}) {
                if (info.has(field)) {
                    info.addProperty(field, url() + info.get(field).getAsString());
                }
            }
            for (JsonElement item : module.getAsJsonObject().getAsJsonArray("module_data")) {
                JsonArray goodsList = new JsonArray();
                for (JsonElement goods : item.getAsJsonObject().getAsJsonArray("goods_list")) {
                    JsonObject row = withImageUrls(goodsRow(goods.getAsJsonObject().get("id").getAsString()));
                    row.add("overdue", goods.getAsJsonObject().get("overdue"));
                    goodsList.add(row);
                }
                item.getAsJsonObject().add("goods_list", goodsList);
            }
        }
        return modules;
    }

    /** One page of the featured goods (ids of "goods") as data {list, saving}. */
    private JsonObject homePickGoods(Map<String, String> params) {
        JsonObject pick = data.getAsJsonObject("home_pick_goods");
        JsonArray rows = new JsonArray();
        for (JsonElement id : pick.getAsJsonArray("ids")) {
            rows.add(goodsRow(id.getAsString()));
        }
        JsonObject page = goodsPage(rows, params);
        JsonObject list = new JsonObject();
        list.add("list", page.get("data"));
        list.add("saving", pick.get("saving"));
        page.add("data", list);
        return page;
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

    /** /h5/NAME: a small HTML page made from the entry NAME of "h5_pages" (title and paragraphs). */
    private void handlePage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/h5/".length());
        JsonObject pages = data.getAsJsonObject("h5_pages");
        if (!pages.has(name)) {
            send(exchange, 404, "<html><body>not found</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject page = pages.getAsJsonObject(name);
        String title = page.get("title").getAsString();
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>");
        for (JsonElement paragraph : page.getAsJsonArray("paragraphs")) {
            html.append("<p>").append(paragraph.getAsString()).append("</p>");
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(exchange, 200, html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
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
