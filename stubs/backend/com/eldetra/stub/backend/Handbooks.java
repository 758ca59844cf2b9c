// Stand-in for the app's backend server, which can't be had here: the data files it serves and prices from.
package com.eldetra.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

/** Reads settings.json, shipping.json, reviews.json and offers.json, and the files/ folder, from one data folder. */
public final class Handbooks {

    private final File dir;
    private final JsonObject settings;
    private final JsonObject shipping;
    private final JsonObject reviews;
    private final JsonObject offers;

    public Handbooks(File dir) throws IOException {
        this.dir = dir;
        settings = read("settings.json");
        shipping = read("shipping.json");
        reviews = read("reviews.json");
        offers = read("offers.json");
    }

    private JsonObject read(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** The handbook called name ("settings", "shipping" or "reviews"), with its file paths made absolute under base; null if unknown. */
    public JsonObject handbook(String name, String base) {
        JsonObject book = "settings".equals(name) ? settings : "shipping".equals(name) ? shipping : "reviews".equals(name) ? reviews : null;
        return book == null ? null : absolute(book, base).getAsJsonObject();
    }

    public int version(String name) {
        return handbook(name, "").get("version").getAsInt();
    }

    /** An integer of the settings content, in cents where it is an amount. */
    public int setting(String key) {
        JsonElement value = settings.getAsJsonObject("content").get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    /** The shipping rule of a country code, or null if the handbook doesn't ship there. */
    public JsonObject shippingFor(String countryCode) {
        for (JsonElement entry : shipping.getAsJsonArray("content")) {
            JsonObject country = entry.getAsJsonObject();
            if (country.get("code").getAsString().equalsIgnoreCase(countryCode) && country.has("shipping")) {
                return country.getAsJsonObject("shipping");
            }
        }
        return null;
    }

    /** The promo code entry of offers.json whose code matches, ignoring case, or null. */
    public JsonObject promoCode(String code) {
        for (JsonElement entry : offers.getAsJsonArray("codes")) {
            if (entry.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) return entry.getAsJsonObject();
        }
        return null;
    }

    public JsonObject upsellTerms() {
        return offers.getAsJsonObject("upsell");
    }

    public JsonObject ads(String base) {
        return absolute(offers.getAsJsonObject("ads"), base).getAsJsonObject();
    }

    /** The bytes of a file under files/, or null; names with a path separator are refused. */
    public byte[] file(String name) throws IOException {
        if (name.contains("/") || name.contains("\\") || name.startsWith(".")) return null;
        File file = new File(new File(dir, "files"), name);
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    /** The names of the files under files/, sorted. */
    public String[] files() {
        String[] names = new File(dir, "files").list();
        if (names == null) return new String[0];
        Arrays.sort(names);
        return names;
    }

    /** A deep copy of value where each string starting with "files/" is prefixed with base. */
    private static JsonElement absolute(JsonElement value, String base) {
        if (value.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) copy.add(e.getKey(), absolute(e.getValue(), base));
            return copy;
        }
        if (value.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) copy.add(absolute(e, base));
            return copy;
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().startsWith("files/")) {
            return new JsonPrimitive(base + value.getAsString());
        }
        return value;
    }
}
