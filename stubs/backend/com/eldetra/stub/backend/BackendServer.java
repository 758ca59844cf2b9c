// Stand-in for the app's backend server, which can't be had here: its API, SafeCharge's card tokenization, Instagram's recent media and a billing stand-in, in memory.
package com.eldetra.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves POST {@code /api/v1/<endpoint>} (JSON bodies whatever their Content-Type, multipart for order/upload-image,
 * replies in the {success, error, response} envelope), POST {@code /ppp/api/v1/cardTokenization.do}, the 3-D Secure
 * page under {@code /3ds/}, the data files under {@code /files/}, the uploaded images under {@code /uploads/} and
 * Instagram's recent media ({@code GET /v1/users/self/media/recent}).
 */
public final class BackendServer {

    /** Values of ActiveCode.type and Promo.discount_type that the app's DiscountType and PromoCodeType compare with. */
    static final String INVITE = "invite", PROMO = "promo";
    static final String DISCOUNT_PERCENT = "discount_percent", FREE_TILES = "free_tiles",
            FREE_ADDITIONAL_TILES = "free_additional_tiles", DISCOUNT = "discount";

    /** The billing stand-in: every card charge comes here and is declined, unless test code sets paid. */
    public static final class Billing {
        /**
         * A charge is approved only while this is true and declined while it is false, whatever
         * card, amount or processor is given. A real card processor decides each charge on the
         * card and the account behind it.
         */
        public static volatile boolean paid = false;

        private Billing() {
        }
    }

    public static final class User {
        public final int id;
        public final String sid;
        public final String inviteCode;
        public final JsonObject info;
        public String email;
        /** The applied code (ActiveCode JSON) while inviteStatus is 1. */
        public JsonObject activeCode;
        /** 0 no code added, 1 discount active, 2 discount used. */
        public int inviteStatus;
        /** The invite code this user redeemed, if any: each user redeems one. */
        public String redeemedInvite;
        public final List<JsonObject> notifications = new ArrayList<>();
        public final List<JsonObject> friendDiscounts = new ArrayList<>();
        public final List<JsonObject> upsells = new ArrayList<>();

        User(int id, String sid, String inviteCode, JsonObject info) {
            this.id = id;
            this.sid = sid;
            this.inviteCode = inviteCode;
            this.info = info;
        }
    }

    public static final class Order {
        public final String id;
        public final User user;
        public final int count;
        /** The order this upsell order adds to, or null. */
        public final Order parent;
        public JsonObject activeCode;
        public int totalPrice;
        public int discount;
        public double tilesPrice;
        public double fullPrice;
        public int finalPrice;
        public int shippingPrice;
        public JsonObject shippingInfo;
        public String upsellType;
        public String email;
        public String chargeId;
        public boolean paid;
        public Date paidAt;

        Order(String id, User user, int count, Order parent) {
            this.id = id;
            this.user = user;
            this.count = count;
            this.parent = parent;
        }
    }

    public static final class Upload {
        public final String orderId;
        public final String imageId;
        public final int copies;
        public final String contentType;
        public final byte[] bytes;
        /** The request part as received, parsed. */
        public final JsonObject request;

        Upload(String orderId, String imageId, int copies, String contentType, byte[] bytes, JsonObject request) {
            this.orderId = orderId;
            this.imageId = imageId;
            this.copies = copies;
            this.contentType = contentType;
            this.bytes = bytes;
            this.request = request;
        }
    }

    public static final class Event {
        public final String name;
        public final String sid;
        public final JsonObject body;

        Event(String name, String sid, JsonObject body) {
            this.name = name;
            this.sid = sid;
            this.body = body;
        }
    }

    public static final class Charge {
        public final String processor;
        public final String orderId;
        public final String source;
        public final int amount;
        public final String currency;
        public final boolean approved;

        Charge(String processor, String orderId, String source, int amount, String currency, boolean approved) {
            this.processor = processor;
            this.orderId = orderId;
            this.source = source;
            this.amount = amount;
            this.currency = currency;
            this.approved = approved;
        }
    }

    /** A SafeCharge payment waiting for its 3-D Secure step. */
    static final class Secure {
        final String id;
        final Order order;
        final int amount;
        final String last4;
        boolean authenticated;

        Secure(String id, Order order, int amount, String last4) {
            this.id = id;
            this.order = order;
            this.amount = amount;
            this.last4 = last4;
        }
    }

    /** An error reply: {success:false, error{code,message,id}}. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        final String id;

        ApiError(int code, String message, String id) {
            super(message);
            this.code = code;
            this.id = id;
        }
    }

    private static final String API = "/api/v1/";
    private static final String SAFECHARGE = "/ppp/api/v1/";

    private final Gson gson = new GsonBuilder().create();
    private final SecureRandom random = new SecureRandom();
    private final Handbooks data;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final List<JsonObject> supportMessages = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();
    private final List<Charge> charges = new ArrayList<>();
    /** SafeCharge session token to the sid it was made for. */
    private final Map<String, String> sessionTokens = new LinkedHashMap<>();
    /** ccTempToken to {sessionToken, last4}. */
    private final Map<String, String[]> cardTokens = new LinkedHashMap<>();
    private final Map<String, Secure> secure = new LinkedHashMap<>();
    private int nextUserId = 1;
    private int nextOrderId = 1001;
    private int nextNumber = 1;
    /** Test hook (failNext): the endpoints whose next call fails, and how. */
    private final Map<String, ApiError> failures = new LinkedHashMap<>();
    /** Test hook, for a server with no ad running: false leaves ads out of sign-up and login. */
    public volatile boolean sendAds = true;

    private BackendServer(int port, File dataDir) throws IOException {
        data = new Handbooks(dataDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the data files of stubs/backend/data (or -Deldetra.backend.data). */
    public static BackendServer start(int port) throws IOException {
        return start(port, new File(System.getProperty("eldetra.backend.data", "stubs/backend/data")));
    }

    public static BackendServer start(int port, File dataDir) throws IOException {
        return new BackendServer(port, dataDir);
    }

    /** Usage: BackendServer [port [data folder]]; port 8080 by default. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("Backend stand-in at " + server.url());
        System.out.println("  -Deldetra.backend.url=" + server.url() + " -Deldetra.safecharge.url=" + server.safeChargeUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the eldetra.backend.url setting. */
    public String url() {
        return "http://127.0.0.1:" + port() + API;
    }

    /** The value for the eldetra.safecharge.url setting. */
    public String safeChargeUrl() {
        return "http://127.0.0.1:" + port() + SAFECHARGE;
    }

    /** The value for the eldetra.instagram.url setting. */
    public String instagramUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public synchronized List<User> getUsers() {
        return new ArrayList<>(users.values());
    }

    public synchronized List<Order> getOrders() {
        return new ArrayList<>(orders.values());
    }

    public synchronized List<Upload> getUploads() {
        return new ArrayList<>(uploads);
    }

    public synchronized List<JsonObject> getSupportMessages() {
        return new ArrayList<>(supportMessages);
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized List<Charge> getCharges() {
        return new ArrayList<>(charges);
    }

    /**
     * Test hook, for the app's error paths: the next call to endpoint fails with the API error code and id
     * (such as 108 or 201), or where code is 500 with an HTTP 500 server error.
     */
    public synchronized void failNext(String endpoint, int code, String id) {
        failures.put(endpoint, new ApiError(code, "Failed for a test", id));
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            byte[] body = readAll(exchange.getRequestBody());
            if ("POST".equals(method) && path.startsWith(API)) {
                String endpoint = path.substring(API.length());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                JsonObject reply = api(endpoint, body, type, base);
                if (reply == null) send(exchange, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method) && path.equals(SAFECHARGE + "cardTokenization.do")) {
                JsonObject reply = cardTokenization(parse(body));
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/3ds/")) {
                String page = threeDSecurePage(path.substring(5), "POST".equals(method));
                if (page == null) send(exchange, 404, "text/plain", "unknown payment".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && path.startsWith("/files/")) {
                byte[] file = data.file(path.substring(7));
                if (file == null) send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, "image/png", file);
            } else if ("GET".equals(method) && path.startsWith("/uploads/")) {
                Upload upload = findUpload(path.substring(9));
                if (upload == null) send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, upload.contentType, upload.bytes);
            } else if ("GET".equals(method) && path.equals(INSTAGRAM_MEDIA)) {
                JsonObject reply = instagramMedia(exchange.getRequestURI().getQuery(), base);
                int status = reply.getAsJsonObject("meta").get("code").getAsInt();
                send(exchange, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static JsonObject parse(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement value = new JsonParser().parse(text);
            return value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Runs one API call; null for an unknown endpoint. */
    private synchronized JsonObject api(String endpoint, byte[] body, String contentType, String base) {
        JsonObject reply = new JsonObject();
        try {
            ApiError failure = failures.remove(endpoint);
            if (failure != null && failure.code == 500) throw new IllegalStateException(failure.getMessage());
            if (failure != null) throw failure;
            JsonElement response;
            if (endpoint.equals("order/upload-image")) response = uploadImage(body, contentType);
            else {
                JsonObject request = parse(body);
                if (endpoint.startsWith("business-analytics/")) response = analytics(endpoint.substring(19), request);
                else if (!HANDLED.contains(endpoint)) return null;
                else response = call(endpoint, request, base);
            }
            reply.addProperty("success", true);
            if (response != null) reply.add("response", response);
        } catch (ApiError e) {
            reply.addProperty("success", false);
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            error.addProperty("id", e.id);
            reply.add("error", error);
        }
        return reply;
    }

    private static final List<String> HANDLED = Arrays.asList("sign-up", "login", "directory/reviews", "directory/download",
            "code/use", "code/remove", "code/discount-from-friends", "code/use-discount-from-friend", "notification/confirm",
            "order/new", "order/shipping-info", "order/pay", "order/history", "order/available-upsell", "upsell/init",
            "support/request", "payment/stripe/upsell", "payment/safecharge/get-session-token", "payment/safecharge/dynamic",
            "payment/safecharge/upsell-dynamic", "payment/safecharge/payment");

    private JsonElement call(String endpoint, JsonObject request, String base) throws ApiError {
        switch (endpoint) {
            case "sign-up": return signUp(request, base);
            case "login": return login(request, base);
            case "directory/reviews": user(request); return data.handbook("reviews", base);
            case "directory/download": return handbook(request, base);
            case "code/use": return useCode(request);
            case "code/remove": return removeCode(request);
            case "code/discount-from-friends": return discounts(user(request));
            case "code/use-discount-from-friend": return useFriendDiscount(request);
            case "notification/confirm": return confirmNotification(request);
            case "order/new": return newOrder(request);
            case "order/shipping-info": return shippingInfo(request);
            case "order/pay": return pay(request, false);
            case "payment/stripe/upsell": return pay(request, true);
            case "order/history": return history(request, base);
            case "order/available-upsell": return availableUpsell(user(request));
            case "upsell/init": return initUpsell(request);
            case "support/request": return support(request);
            case "payment/safecharge/get-session-token": return sessionToken(request);
            case "payment/safecharge/dynamic": return dynamic(request, false, base);
            case "payment/safecharge/upsell-dynamic": return dynamic(request, true, base);
            default: return payAfter3D(request);
        }
    }

    // ---------------------------------------------------------------- account and handbooks

    private JsonElement signUp(JsonObject request, String base) throws ApiError {
        JsonObject info = obj(request, "info");
        if (info == null || str(info, "uid") == null) throw badRequest("Device info is missing");
        User user = new User(nextUserId++, token(32), newInviteCode(), info);
        // A new user starts with the settings' default promo code in force.
        JsonObject welcome = obj(obj(data.handbook("settings", base), "content"), "default_promocode");
        if (welcome != null) {
            user.activeCode = welcome;
            user.inviteStatus = 1;
        }
        users.put(user.sid, user);
        JsonObject response = account(user, base);
        response.addProperty("version", str(info, "version"));
        return response;
    }

    private JsonElement login(JsonObject request, String base) throws ApiError {
        User user = user(request);
        JsonObject response = account(user, base);
        response.addProperty("hasDiscount", user.inviteStatus == 1);
        response.addProperty("invite_code", user.inviteStatus);
        response.addProperty("country_is_changed", false);
        JsonArray notifications = new JsonArray();
        for (JsonObject n : user.notifications) notifications.add(n);
        response.add("notifications", notifications);
        response.addProperty("subscribed", false);
        response.add("upsell", openUpsell(user, null, null));
        response.addProperty("account_created", false);
        return response;
    }

    /** The fields sign-up and login share; login overrides invite_code with the code's status. */
    private JsonObject account(User user, String base) {
        JsonObject response = new JsonObject();
        response.addProperty("sid", user.sid);
        response.addProperty("user_id", user.id);
        response.addProperty("invite_code", user.inviteCode);
        if (user.inviteStatus == 1) response.add("active_code", user.activeCode);
        response.addProperty("country_code", "US");
        response.addProperty("currency_code", currency());
        JsonObject ads = data.ads(base);
        try {
            byte[] image = data.file(str(ads, "url").substring(str(ads, "url").lastIndexOf('/') + 1));
            if (image != null) ads.addProperty("hash", md5(image));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (sendAds) response.add("ads", ads);
        JsonObject versions = new JsonObject();
        for (String name : new String[]{"reviews", "settings", "shipping"}) versions.addProperty(name, data.version(name));
        response.add("directories", versions);
        response.addProperty("client_ip", "127.0.0.1");
        return response;
    }

    private JsonElement handbook(JsonObject request, String base) throws ApiError {
        user(request);
        JsonObject book = data.handbook(str(request, "name"), base);
        if (book == null) throw badRequest("Unknown handbook " + str(request, "name"));
        return book;
    }

    // ---------------------------------------------------------------- codes and notifications

    private JsonElement useCode(JsonObject request) throws ApiError {
        User user = user(request);
        String code = str(request, "code");
        String email = str(request, "email");
        if (code == null || code.trim().isEmpty()) throw new ApiError(112, "Code not found", "InvalidCode");
        code = code.trim();
        JsonObject promo = data.promoCode(code);
        User owner = null;
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) owner = u;
        if (promo == null && owner == null) throw new ApiError(112, "Code not found", "InvalidCode");
        if (owner == user) throw new ApiError(113, "You can't redeem your own code", "CantRedeemYourOwnCode");
        if (owner != null && user.redeemedInvite != null) throw new ApiError(114, "An invite code was already used", "InviteIsAlreadyUsed");
        if (promo != null && expired(promo)) throw new ApiError(111, "This discount has expired", "InvalidCode");
        JsonObject response = new JsonObject();
        if (promo != null && bool(promo, "confirm_email")) {
            if (email == null || email.trim().isEmpty()) {
                response.addProperty("confirm_email", true);
                return response;
            }
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(115, "Invalid email", "InvalidEmail");
            user.email = email.trim();
        }
        JsonObject active = new JsonObject();
        if (owner != null) {
            active.addProperty("type", INVITE);
            active.addProperty("code", owner.inviteCode);
            user.redeemedInvite = owner.inviteCode;
            JsonObject notification = new JsonObject();
            notification.addProperty("type", "used_invite");
            notification.addProperty("id", token(12));
            owner.notifications.add(notification);
            JsonObject discount = new JsonObject();
            discount.addProperty("hash_id", token(16));
            discount.addProperty("name", displayName(user));
            discount.addProperty("is_used", false);
            owner.friendDiscounts.add(discount);
        } else {
            active.addProperty("type", PROMO);
            active.addProperty("code", promo.get("code").getAsString());
            active.add("promo", promo.getAsJsonObject("promo"));
        }
        user.activeCode = active;
        user.inviteStatus = 1;
        response.addProperty("confirm_email", false);
        response.add("active_code", active);
        return response;
    }

    private JsonElement removeCode(JsonObject request) throws ApiError {
        User user = user(request);
        if (user.inviteStatus == 1) {
            user.activeCode = null;
            user.inviteStatus = 0;
        }
        return discounts(user);
    }

    private JsonElement discounts(User user) {
        JsonArray list = new JsonArray();
        for (JsonObject d : user.friendDiscounts) list.add(d);
        JsonObject response = new JsonObject();
        response.add("discounts", list);
        return response;
    }

    private JsonElement useFriendDiscount(JsonObject request) throws ApiError {
        User user = user(request);
        String hash = str(request, "hash_id");
        for (JsonObject d : user.friendDiscounts) {
            if (d.get("hash_id").getAsString().equals(hash)) {
                if (bool(d, "is_used")) throw badRequest("This discount was already used");
                d.addProperty("is_used", true);
                JsonObject active = new JsonObject();
                active.addProperty("type", INVITE);
                active.addProperty("code", hash);
                user.activeCode = active;
                user.inviteStatus = 1;
                JsonObject response = new JsonObject();
                response.add("active_code", active);
                return response;
            }
        }
        throw badRequest("No such discount");
    }

    private JsonElement confirmNotification(JsonObject request) throws ApiError {
        User user = user(request);
        String id = str(request, "id");
        for (Iterator<JsonObject> it = user.notifications.iterator(); it.hasNext(); ) {
            if (it.next().get("id").getAsString().equals(id)) {
                it.remove();
                return null;
            }
        }
        throw badRequest("No such notification");
    }

    // ---------------------------------------------------------------- orders

    private JsonElement newOrder(JsonObject request) throws ApiError {
        User user = user(request);
        JsonObject order = obj(request, "order");
        if (order == null || order.get("price") == null || order.get("price").isJsonNull()) throw badRequest("Order is missing");
        int count = intOf(order, "additional_tiles_count") + 3;
        JsonObject code = user.inviteStatus == 1 ? user.activeCode : null;
        if (code != null && PROMO.equals(str(code, "type"))) {
            JsonObject promo = data.promoCode(str(code, "code"));
            if (promo == null || expired(promo)) throw new ApiError(111, "This discount has expired", "InvalidCode");
        }
        JsonObject rule = data.shippingFor(str(order, "country_code"));
        if (rule == null) throw badRequest("No shipping to " + str(order, "country_code"));
        Order o = new Order(String.valueOf(nextOrderId), user, count, null);
        price(o, code);
        double shipping = shipping(rule, o);
        int price = (int) Math.round((o.tilesPrice + shipping) * 100);
        if (price != intOf(order, "price")) throw new ApiError(101, "The price does not match", "BadRequest");
        nextOrderId++;
        o.finalPrice = price;
        o.shippingPrice = (int) Math.round(shipping * 100);
        orders.put(o.id, o);
        return orderResponse(o);
    }

    /** Sets the order's prices the way the app's PriceManager does, in its units (cents / 100). */
    private void price(Order o, JsonObject code) {
        double min = data.setting("min_price") / 100.0;
        double one = data.setting("price_for_one") / 100.0;
        int inviteDiscount = data.setting("discount");
        double price = min;
        int additional = o.count - 3;
        if (additional > 0) price += additional * one;
        o.fullPrice = price;
        double discount = 0;
        if (code != null) {
            JsonObject promo = obj(code, "promo");
            if (INVITE.equals(str(code, "type"))) {
                discount = price * inviteDiscount / 100.0;
            } else if (PROMO.equals(str(code, "type")) && promo != null) {
                String kind = str(promo, "discount_type");
                int value = Integer.parseInt(str(promo, "value"));
                if (DISCOUNT_PERCENT.equals(kind)) {
                    discount = price * value / 100.0;
                } else if (FREE_TILES.equals(kind)) {
                    int freeAdditional = value - 3;
                    if (freeAdditional > 0 && additional > 0) {
                        discount = min + freeAdditional * one;
                    } else {
                        double extra = 0;
                        int free = value;
                        if (freeAdditional > 0) {
                            extra = one * freeAdditional;
                            free = 3;
                        }
                        discount = (min / 3.0) * free + extra;
                    }
                } else if (FREE_ADDITIONAL_TILES.equals(kind)) {
                    discount = one * Math.min(value, Math.max(additional, 0));
                } else if (DISCOUNT.equals(kind)) {
                    discount = value / 100.0;
                }
            }
            price = discount > price ? 0 : price - discount;
            o.activeCode = code;
        }
        o.tilesPrice = price;
        o.totalPrice = (int) Math.round(o.fullPrice * 100);
        o.discount = (int) Math.round(discount * 100);
    }

    /** The shipping cost of a country's rule for the order, in units, as the app's PriceManager works it out. */
    private double shipping(JsonObject rule, Order o) {
        int amount = intOf(rule, "amount");
        if (amount <= 0) return 0;
        JsonObject alternative = obj(rule, "alternative_price_conditions");
        if (alternative != null) {
            String condition = str(alternative, "condition");
            if ("min_amount".equals(condition) && o.fullPrice >= intOf(alternative, "value") / 100) amount = intOf(alternative, "alt_amount");
            else if ("min_count".equals(condition) && o.count >= intOf(alternative, "value")) amount = intOf(alternative, "alt_amount");
        }
        JsonObject promo = o.activeCode == null ? null : obj(o.activeCode, "promo");
        boolean free = promo != null && bool(promo, "is_free_shipping");
        return free || amount <= 0 ? 0 : amount / 100.0;
    }

    private JsonObject orderResponse(Order o) {
        JsonObject response = new JsonObject();
        response.addProperty("order_id", o.id);
        response.addProperty("total_price", o.totalPrice);
        response.addProperty("discount_amount", String.valueOf(o.discount));
        response.addProperty("final_price", o.finalPrice);
        response.addProperty("quantity", o.count);
        if (o.activeCode != null) response.add("active_code", o.activeCode);
        return response;
    }

    private JsonElement uploadImage(byte[] body, String contentType) throws ApiError {
        String boundary = contentType == null ? null : param(contentType, "boundary");
        if (boundary == null) throw badRequest("Expected a multipart body");
        JsonObject request = new JsonObject();
        byte[] image = null;
        for (byte[][] part : multipart(body, boundary)) {
            String headers = new String(part[0], StandardCharsets.UTF_8);
            String disposition = header(headers, "Content-Disposition");
            String type = header(headers, "Content-Type");
            String name = disposition == null ? null : param(disposition, "name");
            if ((disposition != null && param(disposition, "filename") != null) || (type != null && type.startsWith("image/"))) {
                image = part[1];
            } else {
                JsonObject json = parse(part[1]);
                if (json.size() > 0) for (Map.Entry<String, JsonElement> e : json.entrySet()) request.add(e.getKey(), e.getValue());
                else if (name != null) request.addProperty(name, new String(part[1], StandardCharsets.UTF_8));
            }
        }
        User user = user(request);
        Order order = orders.get(str(request, "order_id"));
        if (order == null || order.user != user) throw badRequest("No such order");
        if (order.paid) throw new ApiError(103, "This order is already paid", "BadRequest");
        String imageId = str(request, "image_id");
        if (imageId == null) throw badRequest("image_id is missing");
        String format = imageFormat(image);
        if (format == null) throw new ApiError(100, "Wrong image file", "WrongImageFile");
        for (Iterator<Upload> it = uploads.iterator(); it.hasNext(); ) {
            Upload u = it.next();
            if (u.orderId.equals(order.id) && u.imageId.equals(imageId)) it.remove();
        }
        int copies = request.has("copies") ? intOf(request, "copies") : 1;
        uploads.add(new Upload(order.id, imageId, copies, format, image, request));
        JsonObject response = new JsonObject();
        response.addProperty("order_id", order.id);
        response.addProperty("image_id", imageId);
        return response;
    }

    private static String imageFormat(byte[] b) {
        if (b == null || b.length < 12) return null;
        if ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if ((b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "image/webp";
        return null;
    }

    private JsonElement shippingInfo(JsonObject request) throws ApiError {
        Order o = order(user(request), str(request, "order_id"));
        JsonObject info = obj(request, "info");
        if (info == null) throw badRequest("Shipping info is missing");
        if (str(info, "full_name") == null || str(info, "full_address") == null || str(info, "zip_code") == null) {
            throw badRequest("Name, address and zip code are required");
        }
        JsonObject rule = data.shippingFor(str(info, "country_code"));
        if (rule == null) throw badRequest("No shipping to " + str(info, "country_code"));
        double shipping = shipping(rule, o);
        o.shippingInfo = info;
        o.shippingPrice = (int) Math.round(shipping * 100);
        o.finalPrice = (int) Math.round((o.tilesPrice + shipping) * 100);
        return orderResponse(o);
    }

    private JsonElement history(JsonObject request, String base) throws ApiError {
        User user = user(request);
        List<Order> paid = new ArrayList<>();
        for (Order o : orders.values()) if (o.user == user && o.paid) paid.add(o);
        Collections.reverse(paid);
        JsonArray list = new JsonArray();
        for (Order o : paid) {
            JsonObject item = new JsonObject();
            item.addProperty("order_id", Integer.parseInt(o.id));
            item.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(o.paidAt));
            item.addProperty("total_price", o.totalPrice);
            item.addProperty("final_price", o.finalPrice);
            item.addProperty("status", 1);
            JsonArray pics = new JsonArray();
            for (Upload u : uploads) {
                if (!u.orderId.equals(o.id)) continue;
                JsonObject pic = new JsonObject();
                pic.addProperty("url", base + "uploads/" + u.orderId + "/" + u.imageId);
                pic.addProperty("copies", u.copies);
                pics.add(pic);
            }
            item.add("pics", pics);
            item.addProperty("currency_code", currency());
            list.add(item);
        }
        JsonObject response = new JsonObject();
        response.add("list", list);
        return response;
    }

    private Upload findUpload(String rest) {
        synchronized (this) {
            for (Upload u : uploads) if (rest.equals(u.orderId + "/" + u.imageId)) return u;
        }
        return null;
    }

    private JsonElement support(JsonObject request) throws ApiError {
        User user = user(request);
        JsonObject info = obj(request, "info");
        if (info == null || str(info, "message") == null || str(info, "message").trim().isEmpty()) throw badRequest("The message is empty");
        JsonObject message = new JsonObject();
        message.addProperty("user_id", user.id);
        for (Map.Entry<String, JsonElement> e : info.entrySet()) message.add(e.getKey(), e.getValue());
        supportMessages.add(message);
        return null;
    }

    private JsonElement analytics(String name, JsonObject request) throws ApiError {
        User user = user(request);
        events.add(new Event(name, user.sid, obj(request, "event")));
        return null;
    }

    // ---------------------------------------------------------------- upsell

    /** Offers the upsell offers of a paid order: common then alternative, or after_upsell after an upsell order. */
    private void offerUpsell(Order paid) {
        User user = paid.user;
        JsonObject terms = data.upsellTerms();
        int pics = intOf(terms, "pics_count");
        long minutes = intOf(terms, "minutes");
        for (JsonObject u : user.upsells) u.addProperty("closed", true);
        Order next = new Order(String.valueOf(nextOrderId++), user, pics, paid.parent != null ? paid.parent : paid);
        next.shippingInfo = paid.shippingInfo;
        orders.put(next.id, next);
        int base = data.setting("min_price") + Math.max(0, pics - 3) * data.setting("price_for_one");
        long now = System.currentTimeMillis() / 1000;
        if (paid.parent == null) {
            user.upsells.add(upsell("common", next, base, intOf(terms, "common_percent"), now + minutes * 60));
            user.upsells.add(upsell("alternative", next, base, intOf(terms, "alternative_percent"), now + 2 * minutes * 60));
        } else {
            user.upsells.add(upsell("after_upsell", next, base, intOf(terms, "after_upsell_percent"), now + minutes * 60));
        }
    }

    private static JsonObject upsell(String type, Order order, int base, int percent, long endsAt) {
        JsonObject upsell = new JsonObject();
        upsell.addProperty("upsell_type", type);
        upsell.addProperty("order_id", order.id);
        upsell.addProperty("ends_at", endsAt);
        // Whole units of the currency (in cents, rounded to the nearest 100), as the app shows them: 20 % off 4900 gives 3900.
        upsell.addProperty("base_price", Math.round(base / 100.0) * 100);
        upsell.addProperty("final_price", Math.round(base * (100 - percent) / 10000.0) * 100);
        upsell.addProperty("pics_count", order.count);
        return upsell;
    }

    /** The first open upsell offer of the user, optionally of one order and type; null if none. */
    private JsonObject openUpsell(User user, String orderId, String type) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject u : user.upsells) {
            if (u.has("closed") || u.get("ends_at").getAsLong() <= now) continue;
            if (orderId != null && !orderId.equals(str(u, "order_id"))) continue;
            if (type != null && !type.equals(str(u, "upsell_type"))) continue;
            return offer(u);
        }
        return null;
    }

    /** The offer without the server's own marks. */
    private static JsonObject offer(JsonObject u) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) if (!e.getKey().equals("closed")) copy.add(e.getKey(), e.getValue());
        return copy;
    }

    private JsonElement availableUpsell(User user) {
        JsonObject upsell = openUpsell(user, null, null);
        if (upsell == null) return null;
        JsonObject response = new JsonObject();
        response.add("upsell", upsell);
        return response;
    }

    private JsonElement initUpsell(JsonObject request) throws ApiError {
        User user = user(request);
        JsonObject upsell = openUpsell(user, str(request, "order_id"), null);
        if (upsell == null) throw new ApiError(120, "This upsell is not available", "BadRequest");
        JsonObject response = new JsonObject();
        response.add("upsell", upsell);
        return response;
    }

    // ---------------------------------------------------------------- payments

    /** The order to pay, checked; an upsell order gets the price of its open offer. */
    private Order payable(User user, String orderId, boolean upsell, String upsellType) throws ApiError {
        Order o = order(user, orderId);
        if (upsell != (o.parent != null)) throw badRequest(upsell ? "Not an upsell order" : "This is an upsell order");
        if (o.paid) throw new ApiError(103, "This order is already paid", "BadRequest");
        if (o.shippingInfo == null) throw new ApiError(102, "Shipping info is missing", "BadRequest");
        if (upsell) {
            JsonObject offer = openUpsell(user, o.id, upsellType);
            if (offer == null) throw new ApiError(120, "This upsell is not available", "BadRequest");
            o.upsellType = str(offer, "upsell_type");
            o.totalPrice = intOf(offer, "base_price");
            o.finalPrice = intOf(offer, "final_price");
            o.discount = o.totalPrice - o.finalPrice;
            o.shippingPrice = 0;
        }
        return o;
    }

    private JsonElement pay(JsonObject request, boolean upsell) throws ApiError {
        User user = user(request);
        Order o = payable(user, str(request, "order_id"), upsell, str(request, "upsell_type"));
        String token = str(request, "token");
        String chargeId = null;
        if (o.finalPrice > 0) {
            if (token == null || token.isEmpty()) throw new ApiError(104, "The card token is missing", "BadRequest");
            chargeId = charge("stripe", o, token, o.finalPrice);
        }
        return place(o, str(request, "email"), chargeId, token);
    }

    private JsonElement sessionToken(JsonObject request) throws ApiError {
        User user = user(request);
        String token = token(32);
        sessionTokens.put(token, user.sid);
        JsonObject response = new JsonObject();
        response.addProperty("session_token", token);
        return response;
    }

    /** SafeCharge's cardTokenization.do: no envelope. */
    private synchronized JsonObject cardTokenization(JsonObject request) {
        JsonObject response = new JsonObject();
        String session = str(request, "sessionToken");
        JsonObject card = obj(request, "cardData");
        String number = card == null ? null : str(card, "cardNumber");
        response.addProperty("sessionToken", session);
        response.addProperty("internalRequestId", String.valueOf(nextNumber++));
        response.addProperty("version", "1.0");
        if (session == null || !sessionTokens.containsKey(session)) {
            response.addProperty("status", "ERROR");
            response.addProperty("errCode", "1069");
            response.addProperty("reason", "Session expired");
        } else if (number == null || !luhn(number.replace(" ", ""))) {
            response.addProperty("status", "ERROR");
            response.addProperty("errCode", "1004");
            response.addProperty("reason", "Invalid card number");
        } else {
            String temp = "ccTemp_" + token(24);
            String digits = number.replace(" ", "");
            cardTokens.put(temp, new String[]{session, digits.substring(digits.length() - 4)});
            response.addProperty("ccTempToken", temp);
            response.addProperty("isVerified", "true");
            response.addProperty("status", "SUCCESS");
            response.addProperty("errCode", "0");
            response.addProperty("reason", "");
        }
        return response;
    }

    private static boolean luhn(String digits) {
        if (!digits.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** payment/safecharge/dynamic and upsell-dynamic: a free order is placed, any other needs the 3-D Secure page. */
    private JsonElement dynamic(JsonObject request, boolean upsell, String base) throws ApiError {
        User user = user(request);
        JsonObject payload = obj(request, "payload");
        if (payload == null) throw badRequest("Payload is missing");
        Order o = payable(user, str(request, "order_id"), upsell, str(payload, "upsell_type"));
        String[] card = card(user, payload);
        if (o.finalPrice == 0) return place(o, str(payload, "email"), null, null);
        Secure s = new Secure("3ds" + token(16), o, o.finalPrice, card[1]);
        secure.put(s.id, s);
        JsonObject response = new JsonObject();
        response.addProperty("order_id", s.id);
        response.addProperty("redirect", base + "3ds/" + s.id);
        return response;
    }

    /** The [sessionToken, last4] of the payload's ccTempToken, which must come from a session of this user. */
    private String[] card(User user, JsonObject payload) throws ApiError {
        String session = str(payload, "sessionToken");
        JsonObject cardData = obj(payload, "cardData");
        String[] card = cardData == null ? null : cardTokens.get(str(cardData, "ccTempToken"));
        if (session == null || !user.sid.equals(sessionTokens.get(session)) || card == null || !card[0].equals(session)) {
            throw badRequest("Unknown card token or session");
        }
        return card;
    }

    /** payment/safecharge/payment: charges once the 3-D Secure page was confirmed. */
    private JsonElement payAfter3D(JsonObject request) throws ApiError {
        User user = user(request);
        JsonObject payload = obj(request, "payload");
        Secure s = payload == null ? null : secure.get(str(payload, "orderId"));
        if (s == null || s.order.user != user || !s.order.id.equals(str(request, "order_id"))) throw badRequest("Unknown payment");
        card(user, payload);
        if (!s.authenticated) throw new ApiError(107, "3-D Secure authentication was not completed", "BadRequest");
        if (s.order.paid) throw new ApiError(103, "This order is already paid", "BadRequest");
        secure.remove(s.id);
        String chargeId = charge("safecharge", s.order, s.id, s.amount);
        return place(s.order, str(payload, "email"), chargeId, null);
    }

    private String threeDSecurePage(String id, boolean confirm) {
        synchronized (this) {
            Secure s = secure.get(id);
            if (s == null) return null;
            // A plain POST to this page is all it takes to mark the payment authenticated. No
            // challenge is shown and no answer is checked. Under real 3-D Secure, the card's
            // issuer authenticates the cardholder before a payment counts as confirmed.
            if (confirm) s.authenticated = true;
            String amount = String.format(Locale.US, "%d.%02d %s", s.amount / 100, s.amount % 100, currency().toUpperCase(Locale.US));
            String body = confirm
                    ? "<p>Payment authenticated. Go back to the app to finish.</p>"
                    : "<p>Confirm the payment of " + amount + " with the card ending " + s.last4 + ".</p>"
                    + "<form method=\"post\" action=\"/3ds/" + s.id + "\"><button type=\"submit\">Confirm</button></form>";
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>3-D Secure</title></head><body><h1>3-D Secure</h1>"
                    + body + "</body></html>";
        }
    }

    /** Sends a card charge to the billing stand-in; a decline is error 105. Returns the charge id. */
    private String charge(String processor, Order o, String source, int amount) throws ApiError {
        boolean approved = Billing.paid;
        charges.add(new Charge(processor, o.id, source, amount, currency(), approved));
        if (!approved) throw new ApiError(105, "The payment was declined", "UnknownError");
        return "ch_" + token(16);
    }

    /** Marks the order paid, spends its code and offers the next upsell: an OrderIdResponse. */
    private JsonElement place(Order o, String email, String chargeId, String token) {
        User user = o.user;
        o.paid = true;
        o.paidAt = new Date();
        o.email = email;
        o.chargeId = chargeId;
        if (email != null && user.email == null) user.email = email;
        if (o.activeCode != null && o.activeCode.equals(user.activeCode)) {
            user.activeCode = null;
            user.inviteStatus = 2;
        }
        offerUpsell(o);
        JsonObject response = new JsonObject();
        response.addProperty("client_order_id", Integer.parseInt(o.id));
        JsonObject upsell = null, alternative = null;
        for (JsonObject u : user.upsells) {
            if (u.has("closed")) continue;
            if (upsell == null) upsell = offer(u);
            else if (alternative == null) alternative = offer(u);
        }
        if (upsell != null) response.add("upsell", upsell);
        if (alternative != null) response.add("alt_upsell", alternative);
        response.addProperty("quantity", o.count);
        response.addProperty("shipping_price", o.shippingPrice);
        response.addProperty("discount_amount", String.valueOf(o.discount));
        if (chargeId != null) response.addProperty("charge_id", chargeId);
        response.addProperty("token", token == null ? "" : token);
        response.addProperty("hasDiscount", user.inviteStatus == 1);
        response.addProperty("order_id", o.id);
        response.addProperty("final_price", o.finalPrice);
        response.addProperty("invite_code", user.inviteStatus);
        response.addProperty("currency", currency());
        if (o.activeCode != null) response.add("used_code", o.activeCode);
        response.addProperty("account_created", false);
        if (user.inviteStatus == 1) response.add("active_code", user.activeCode);
        return response;
    }

    // ---------------------------------------------------------------- Instagram

    /** Instagram's recent media of the account that the access token stands for (the API at eldetra.instagram.url). */
    private static final String INSTAGRAM_MEDIA = "/v1/users/self/media/recent";

    /** The access token of the stand-in's one Instagram account, as its sign-in would hand it out. */
    public final String instagramToken = token(32);

    /** {meta, data}: one image post for each file under files/; meta.code 400 with its error_type for a missing or wrong token. */
    private JsonObject instagramMedia(String query, String base) {
        String token = null;
        // Only access_token is read from the query, and every other parameter is ignored. Each
        // call returns a post for every file at once, with no pagination object. Instagram's
        // recent-media endpoint pages its results.
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("access_token=")) token = pair.substring(13);
        }
        JsonObject reply = new JsonObject();
        JsonObject meta = new JsonObject();
        reply.add("meta", meta);
        if (!instagramToken.equals(token)) {
            meta.addProperty("code", 400);
            meta.addProperty("error_type", token == null ? "OAuthParameterException" : "OAuthAccessTokenException");
            meta.addProperty("error_message", token == null ? "Missing client_id or access_token URL parameter."
                    : "The access_token provided is invalid.");
            return reply;
        }
        meta.addProperty("code", 200);
        JsonArray media = new JsonArray();
        for (String name : data.files()) {
            JsonObject resolution = new JsonObject();
            resolution.addProperty("url", base + "files/" + name);
            JsonObject images = new JsonObject();
            images.add("standard_resolution", resolution);
            JsonObject owner = new JsonObject();
            // Every post gets the same owner name and only the standard_resolution image.
            // Instagram's own media objects give the posting account's details and several image
            // sizes.
            owner.addProperty("full_name", "Insta Stand-in");
            JsonObject post = new JsonObject();
            // Every post is reported as an image. Instagram's recent media can also include
            // videos.
            post.addProperty("type", "image");
            post.add("images", images);
            post.add("user", owner);
            media.add(post);
        }
        reply.add("data", media);
        return reply;
    }

    // ---------------------------------------------------------------- helpers

    private User user(JsonObject request) throws ApiError {
        String sid = str(request, "sid");
        User user = sid == null ? null : users.get(sid);
        if (user == null) throw new ApiError(201, "Session not found", "SessionNotFoundError");
        return user;
    }

    private Order order(User user, String id) throws ApiError {
        Order o = id == null ? null : orders.get(id);
        if (o == null || o.user != user) throw badRequest("No such order");
        return o;
    }

    private static ApiError badRequest(String message) {
        return new ApiError(100, message, "BadRequest");
    }

    private static boolean expired(JsonObject promo) {
        return promo.has("expires_at") && promo.get("expires_at").getAsLong() <= System.currentTimeMillis() / 1000;
    }

    private String currency() {
        return data.shippingFor("US").get("currency").getAsString();
    }

    private static String displayName(User user) {
        String name = str(user.info, "name");
        return name != null ? name : "User " + user.id;
    }

    private String newInviteCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append(letters.charAt(random.nextInt(letters.length())));
            boolean taken = data.promoCode(code.toString()) != null;
            for (User u : users.values()) taken |= u.inviteCode.equals(code.toString());
            if (!taken) return code.toString();
        }
    }

    private String token(int length) {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) token.append(Character.forDigit(random.nextInt(16), 16));
        return token.toString();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A JSON string or number as a string; null if missing. */
    static String str(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    static int intOf(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    /** A parameter of a header value such as {@code form-data; name="image"; filename="a.jpg"}. */
    private static String param(String value, String name) {
        for (String piece : value.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.US).startsWith(name + "=")) {
                String v = p.substring(name.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static String header(String headers, String name) {
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) return line.substring(colon + 1).trim();
        }
        return null;
    }

    /** The parts of a multipart body, each as {header bytes, content bytes}. */
    private static List<byte[][]> multipart(byte[] body, String boundary) {
        List<byte[][]> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') break;
            partStart += 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd < 0 || headerEnd > next) break;
            int contentEnd = next - 2;
            parts.add(new byte[][]{Arrays.copyOfRange(body, partStart, headerEnd), Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, contentEnd))});
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
