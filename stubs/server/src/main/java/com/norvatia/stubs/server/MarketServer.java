// Stand-in for the market's REST API server, which cannot be had here.
// Serves the endpoints the app calls from an in-memory store seeded by seed.json on the classpath;
// seed photos are solid-colour PNGs drawn at start. Run: mvn -q -f stubs/server/pom.xml compile exec:java
package com.norvatia.stubs.server;

import com.google.gson.*;
import fi.iki.elonen.NanoHTTPD;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static fi.iki.elonen.NanoHTTPD.Response.Status.*;

/**
 * Serves the app's JSON endpoints and photos from in-memory maps filled from seed.json at
 * construction: the category tree is flattened with parent, level and 1-based ordering, each seed
 * ad must sit in a leaf category, and seed photos are drawn as solid PNGs. serve is synchronized,
 * so each request alone touches the maps, sessions and nextId, and any exception becomes a 500
 * with a {"text"} body. Ad lists filter by catId and case-insensitive search, newest first, four
 * per page. Posting an ad needs a SESSION cookie from sign-in and returns the new id as text;
 * uploads then add photos, a main one first.
 */
public class MarketServer extends NanoHTTPD {
    static final int PAGE_SIZE = 4;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    static final Pattern UPLOAD = Pattern.compile("/app/ad/upload/(\\d{1,18})\\.json");
    static final Comparator<Ad> NEWEST_FIRST =
            Comparator.comparing((Ad a) -> a.dateSince).thenComparingLong(a -> a.id).reversed();

    static class Cat { long id; String name; long parentId; int level; int ordering; transient boolean leaf = true; }
    static class Photo { String color; int width, height; String image; }
    static class Ad { long id, catId; String name, price, phone, text, dateSince; List<Photo> photos = new ArrayList<>(); }
    record Image(byte[] bytes, String mime) {}

    final Map<Long, Cat> cats = new LinkedHashMap<>();
    final Map<Long, Ad> ads = new HashMap<>();
    final Map<String, Image> images = new HashMap<>();
    final Set<String> sessions = new HashSet<>();
    final String userPhone, userPassword;
    long nextId;

    MarketServer(int port) throws IOException {
        super(port);
        JsonObject seed;
        try (Reader r = new InputStreamReader(MarketServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(r, JsonObject.class);
        }
        userPhone = seed.getAsJsonObject("user").get("phone").getAsString();
        userPassword = seed.getAsJsonObject("user").get("password").getAsString();
        addCats(seed.getAsJsonArray("categories"), 0, 1);
        for (Ad a : GSON.fromJson(seed.get("ads"), Ad[].class)) {
            Cat c = cats.get(a.catId);
            if (c == null || !c.leaf) throw new IllegalStateException("seed ad " + a.id + ": category is not a leaf");
            for (int i = 0; i < a.photos.size(); i++) {
                Photo p = a.photos.get(i);
                p.image = "ad" + a.id + "-" + (i + 1) + ".png";
                images.put(p.image, new Image(solidPng(Color.decode(p.color), p.width, p.height), "image/png"));
            }
            ads.put(a.id, a);
            nextId = Math.max(nextId, a.id + 1);
        }
    }

    void addCats(JsonArray list, long parentId, int level) {
        int ordering = 0;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Cat c = new Cat();
            c.id = o.get("id").getAsLong();
            c.name = o.get("name").getAsString();
            c.parentId = parentId;
            c.level = level;
            c.ordering = ++ordering;
            cats.put(c.id, c);
            if (o.has("children")) {
                c.leaf = false;
                addCats(o.getAsJsonArray("children"), c.id, level + 1);
            }
        }
    }

    static byte[] solidPng(Color color, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    @Override
    public synchronized Response serve(IHTTPSession s) {
        try {
            return route(s);
        } catch (Exception e) {
            return json(INTERNAL_ERROR, text(e.toString()));
        }
    }

    Response route(IHTTPSession s) throws Exception {
        String uri = s.getUri();
        boolean get = s.getMethod() == Method.GET, post = s.getMethod() == Method.POST;
        Map<String, String> files = new HashMap<>();
        String body = "";
        String type = s.getHeaders().getOrDefault("content-type", "");
        if (post && (type.startsWith("multipart/") || type.startsWith("application/x-www-form-urlencoded"))) s.parseBody(files);
        else if (post) body = readBody(s);

        if (get && uri.equals("/app/cats.json")) return json(OK, new ArrayList<>(cats.values()));
        if (get && uri.equals("/app/ads.json")) return listAds(s);
        if (post && uri.equals("/app/signin.json")) return signIn(s);
        if (post && uri.equals("/app/ad/post.json")) return postAd(s, body);
        if (post && uri.equals("/app/csrfToken.json")) return json(OK, Map.of("token", token()));
        Matcher m = UPLOAD.matcher(uri);
        if (post && m.matches()) return upload(s, Long.parseLong(m.group(1)), files);
        Image img = get && uri.startsWith("/images/") ? images.get(uri.substring(8)) : null;
        if (img != null) return newFixedLengthResponse(OK, img.mime, new ByteArrayInputStream(img.bytes), img.bytes.length);
        return json(NOT_FOUND, text("not found: " + s.getMethod() + " " + uri));
    }

    Response listAds(IHTTPSession s) {
        String q = param(s, "q"), cat = param(s, "catId"), page = param(s, "page");
        int first = q != null ? 0 : 1; // search pages count from 0, category pages from 1
        Long catId;
        int p;
        try {
            catId = cat == null || cat.isEmpty() ? null : Long.valueOf(cat);
            p = page == null || page.isEmpty() ? first : Integer.parseInt(page);
        } catch (NumberFormatException e) {
            return json(BAD_REQUEST, text("catId and page must be numbers"));
        }
        String needle = q == null ? null : q.toLowerCase(Locale.ROOT);
        String base = "http://" + s.getHeaders().getOrDefault("host", "localhost:" + getListeningPort());
        JsonArray result = new JsonArray();
        if (p >= first) {
            ads.values().stream()
                    .filter(a -> catId == null || a.catId == catId)
                    .filter(a -> needle == null || a.name.toLowerCase(Locale.ROOT).contains(needle)
                            || a.text.toLowerCase(Locale.ROOT).contains(needle))
                    .sorted(NEWEST_FIRST)
                    .skip((long) (p - first) * PAGE_SIZE).limit(PAGE_SIZE)
                    .forEach(a -> result.add(adJson(a, base)));
        }
        JsonObject o = new JsonObject();
        o.add("result", result);
        return json(OK, o);
    }

    static JsonObject adJson(Ad a, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("name", a.name);
        o.addProperty("price", a.price);
        o.addProperty("phone", a.phone);
        o.addProperty("text", a.text);
        o.addProperty("dateSince", a.dateSince);
        JsonArray photos = new JsonArray();
        for (Photo p : a.photos) {
            JsonObject j = new JsonObject();
            j.addProperty("path", base + "/images/" + p.image);
            j.addProperty("width", String.valueOf(p.width));
            j.addProperty("height", String.valueOf(p.height));
            photos.add(j);
        }
        o.add("photos", photos);
        return o;
    }

    Response signIn(IHTTPSession s) {
        if (!userPhone.equals(param(s, "username")) || !userPassword.equals(param(s, "password")))
            return json(UNAUTHORIZED, text("Утасны дугаар эсвэл нууц үг буруу байна"));
        String t = token();
        sessions.add(t);
        Response r = json(OK, text("OK"));
        r.addHeader("Set-Cookie", "SESSION=" + t + "; Path=/");
        return r;
    }

    Response postAd(IHTTPSession s, String body) {
        String session = null;
        for (String part : s.getHeaders().getOrDefault("cookie", "").split(";"))
            if (part.trim().startsWith("SESSION=")) session = part.trim().substring("SESSION=".length());
        if (session == null || !sessions.contains(session))
            return json(UNAUTHORIZED, text("not signed in: no live SESSION cookie"));
        JsonObject form;
        try {
            form = GSON.fromJson(body, JsonObject.class);
        } catch (JsonParseException e) {
            form = null;
        }
        if (form == null) return json(BAD_REQUEST, text("body must be a JSON object"));
        String text = field(form, "text", JsonElement::getAsString);
        String phone = field(form, "phoneOne", JsonElement::getAsString);
        Double price = field(form, "price", JsonElement::getAsDouble);
        Long catId = field(form, "categoryId", JsonElement::getAsLong);
        String plain = text == null ? "" : text.replaceAll("<[^>]*>", " ").trim();
        List<String> errors = new ArrayList<>();
        if (plain.isEmpty()) errors.add("text is empty");
        if (phone == null || phone.isBlank()) errors.add("phoneOne is empty");
        if (price == null || !(price > 0) || price.isInfinite()) errors.add("price must be a number above 0");
        Cat cat = catId == null ? null : cats.get(catId);
        if (catId == null) errors.add("categoryId is missing");
        else if (cat == null) errors.add("category " + catId + " is unknown");
        else if (!cat.leaf) errors.add("category " + catId + " (" + cat.name + ") has subcategories, pick a leaf");
        if (!errors.isEmpty()) return json(BAD_REQUEST, text(String.join("; ", errors)));

        Ad a = new Ad();
        a.id = nextId++;
        a.catId = catId;
        a.name = nameFrom(plain);
        a.price = BigDecimal.valueOf(price).stripTrailingZeros().toPlainString();
        a.phone = phone.trim();
        a.text = text;
        a.dateSince = LocalDate.now().toString();
        ads.put(a.id, a);
        return json(OK, text(String.valueOf(a.id)));
    }

    /** The first words of the text that fit in 30 characters (or its first 30 characters). */
    static String nameFrom(String plain) {
        StringBuilder b = new StringBuilder();
        for (String w : plain.split("\\s+")) {
            if (b.length() + (b.length() == 0 ? 0 : 1) + w.length() > 30) break;
            if (b.length() > 0) b.append(' ');
            b.append(w);
        }
        return b.length() > 0 ? b.toString() : plain.substring(0, Math.min(30, plain.length()));
    }

    Response upload(IHTTPSession s, long id, Map<String, String> files) throws IOException {
        Ad a = ads.get(id);
        if (a == null) return json(NOT_FOUND, text("no ad " + id));
        if (files.get("file") == null) return json(BAD_REQUEST, text("multipart field 'file' is missing"));
        byte[] bytes = Files.readAllBytes(Path.of(files.get("file")));
        String format = null;
        BufferedImage img = null;
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (readers.hasNext()) {
                ImageReader r = readers.next();
                r.setInput(in);
                format = r.getFormatName().toLowerCase(Locale.ROOT);
                img = r.read(0);
                r.dispose();
            }
        } catch (IOException | RuntimeException e) {
            img = null;
        }
        if (img == null) return json(BAD_REQUEST, text("file is not an image"));
        Photo p = new Photo();
        p.image = "ad" + id + "-" + (a.photos.size() + 1) + "." + (format.equals("jpeg") ? "jpg" : format);
        p.width = img.getWidth();
        p.height = img.getHeight();
        images.put(p.image, new Image(bytes, "image/" + (format.equals("tif") ? "tiff" : format)));
        if ("true".equalsIgnoreCase(param(s, "main"))) a.photos.add(0, p); // the main photo goes first
        else a.photos.add(p);
        return json(OK, text("OK"));
    }

    static String readBody(IHTTPSession s) throws IOException {
        byte[] b = new byte[Integer.parseInt(s.getHeaders().getOrDefault("content-length", "0").trim())];
        new DataInputStream(s.getInputStream()).readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    static String param(IHTTPSession s, String name) {
        List<String> v = s.getParameters().get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    static <T> T field(JsonObject o, String name, Function<JsonElement, T> get) {
        try {
            JsonElement e = o.get(name);
            return e == null || e.isJsonNull() ? null : get.apply(e);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static JsonObject text(String t) {
        JsonObject o = new JsonObject();
        o.addProperty("text", t);
        return o;
    }

    static Response json(Response.IStatus status, Object body) {
        return newFixedLengthResponse(status, "application/json; charset=UTF-8", GSON.toJson(body));
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 && !args[0].isBlank() ? Integer.parseInt(args[0].trim()) : 8080;
        new MarketServer(port).start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        System.out.println("market server stand-in on http://localhost:" + port + "/");
        Thread.currentThread().join();
    }
}
