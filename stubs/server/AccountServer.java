// Stand-in for the app's account, config and payment server (none is served): on 127.0.0.1 it
// answers CommonApiService's POST endpoints in JSON, keeps users and orders in memory, serves the
// config and up to three VIP products from account-server.json. Orders stay PENDING; only test
// code marks one paid (markPaid). Run: java -cp <classes> server.AccountServer [port [data file]]
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

public class AccountServer {
    /** The port of the app's SERVER_URL meta-data. */
    public static final int PORT = 18321;
    public static final String DATA_FILE = "stubs/server/account-server.json";

    private static final Gson gson = new Gson();

    private final HttpServer server;
    private final JsonObject config;
    private final JsonArray products = new JsonArray();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextUserId = 1;

    private static class User {
        String id, name, password, token;
        JsonArray features = new JsonArray();
    }

    private static class Order {
        String orderNo, status = "PENDING";
        User user;
        JsonObject product;
    }

    public static AccountServer start() throws IOException {
        return start(PORT, Paths.get(DATA_FILE));
    }

    public static AccountServer start(int port, Path dataFile) throws IOException {
        return new AccountServer(port, dataFile);
    }

    private AccountServer(int port, Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        config = data.getAsJsonObject("config");
        JsonArray all = data.getAsJsonArray("products");
        for (int i = 0; i < all.size() && i < 3; i++) products.add(all.get(i));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        }));
        route("/common/config", (body, user) -> ok(config));
        route("/user/register", (body, user) -> register(str(body, "userName"), str(body, "password")));
        route("/user/login", (body, user) -> login(str(body, "userName"), str(body, "password")));
        route("/user/deleteBySelf", (body, user) -> deleteUser(user, str(body, "password")));
        route("/user/features", (body, user) -> user == null ? fail("请先登录") : ok(user.features.deepCopy()));
        route("/product/list", (body, user) -> ok(productsOf(str(body, "feature"))));
        route("/order/create", (body, user) -> createOrder(user, body));
        route("/order/status", (body, user) -> orderStatus(user, str(body, "orderNo")));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Test code only: the order is paid, and its product's features go to the buyer.
     */
    public synchronized void markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        order.status = "PAID";
        for (JsonElement element : order.product.getAsJsonArray("productFeatures")) {
            JsonObject productFeature = element.getAsJsonObject();
            JsonObject feature = new JsonObject();
            feature.addProperty("feature", productFeature.get("feature").getAsString());
            if (productFeature.get("limitExpireTime").getAsBoolean()) {
                int length = productFeature.get("expireLength").getAsInt();
                ZonedDateTime now = ZonedDateTime.now();
                ZonedDateTime end;
                switch (productFeature.get("expireUnit").getAsString()) {
                    case "DAY": end = now.plusDays(length); break;
                    case "MONTH": end = now.plusMonths(length); break;
                    default: end = now.plusYears(length);
                }
                feature.addProperty("expireTime", end.toInstant().toEpochMilli());
            }
            order.user.features.add(feature);
        }
    }

    /** The order numbers created so far, oldest first. */
    public synchronized List<String> orderNumbers() {
        return new ArrayList<>(orders.keySet());
    }

    private void route(String path, BiFunction<JsonObject, User, JsonObject> handler) {
        server.createContext(path, exchange -> {
            JsonObject answer;
            try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement body = JsonParser.parseReader(reader);
                synchronized (this) {
                    answer = handler.apply(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), userOf(exchange));
                }
            } catch (RuntimeException e) {
                answer = fail("请求格式错误");
            }
            send(exchange, answer);
        });
    }

    private User userOf(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("token");
        for (User user : users.values()) {
            if (user.token.equals(token)) return user;
        }
        return null;
    }

    private JsonObject register(String name, String password) {
        if (name.isEmpty() || password.isEmpty()) return fail("用户名和密码不能为空");
        if (users.containsKey(name)) return fail("用户名已存在");
        User user = new User();
        user.id = String.valueOf(nextUserId++);
        user.name = name;
        user.password = password;
        user.token = UUID.randomUUID().toString();
        users.put(name, user);
        return ok(null);
    }

    private JsonObject login(String name, String password) {
        User user = users.get(name);
        if (user == null || !user.password.equals(password)) return fail("用户名或密码错误");
        JsonObject login = new JsonObject();
        login.addProperty("userId", user.id);
        login.addProperty("token", user.token);
        login.add("config", config.deepCopy());
        login.add("userFeatures", user.features.deepCopy());
        return ok(login);
    }

    private JsonObject deleteUser(User user, String password) {
        if (user == null) return fail("请先登录");
        if (!user.password.equals(password)) return fail("密码错误");
        users.remove(user.name);
        return ok(null);
    }

    private JsonArray productsOf(String feature) {
        JsonArray result = new JsonArray();
        for (JsonElement product : products) {
            for (JsonElement productFeature : product.getAsJsonObject().getAsJsonArray("productFeatures")) {
                if (productFeature.getAsJsonObject().get("feature").getAsString().equals(feature)) {
                    result.add(product);
                    break;
                }
            }
        }
        return result;
    }

    private JsonObject createOrder(User user, JsonObject body) {
        if (user == null) return fail("请先登录");
        Order order = new Order();
        for (JsonElement product : products) {
            if (product.getAsJsonObject().get("id").getAsLong() == body.get("productId").getAsLong()) {
                order.product = product.getAsJsonObject();
            }
        }
        if (order.product == null) return fail("商品不存在");
        String payType = str(body, "payType");
        order.orderNo = "NO" + System.currentTimeMillis() + orders.size();
        order.user = user;
        orders.put(order.orderNo, order);

        JsonObject confirm = new JsonObject();
        confirm.addProperty("orderNo", order.orderNo);
        confirm.addProperty("payType", payType);
        if ("WXPAY_APP".equals(payType)) {
            JsonObject req = new JsonObject();
            req.addProperty("appId", config.get("wxappId").getAsString());
            req.addProperty("partnerId", "0000000000");
            req.addProperty("prepayId", order.orderNo);
            req.addProperty("packageValue", "Sign=WXPay");
            req.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            req.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.addProperty("sign", "unsigned");
            confirm.addProperty("paymentData", req.toString());
        } else {
            confirm.addProperty("paymentData", "alipays://platformapi/startapp?orderNo=" + order.orderNo);
        }
        return ok(confirm);
    }

    private JsonObject orderStatus(User user, String orderNo) {
        Order order = orders.get(orderNo);
        if (user == null || order == null || order.user != user) return fail("订单不存在");
        JsonObject vo = new JsonObject();
        vo.addProperty("orderNo", order.orderNo);
        vo.addProperty("payStatus", order.status);
        return ok(vo);
    }

    private static String str(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "成功");
        answer.add("data", gson.toJsonTree(data));
        return answer;
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 400);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static void send(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        AccountServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT,
                Paths.get(args.length > 1 ? args[1] : DATA_FILE));
        System.out.println("account server on http://127.0.0.1:" + server.port() + "/");
    }
}
