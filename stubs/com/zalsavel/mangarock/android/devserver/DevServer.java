// Local replacement for the app's servers (query API, API host, environment config, geo/IP lookup,
// thumbnails, page images, push): a small HTTP server on 127.0.0.1 that answers from the data file
// catalog.json next to this file. Nothing here reaches an outside address.
package com.zalsavel.mangarock.android.devserver;

import com.amazonaws.services.s3.AmazonS3Client;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start: {@code DevServer.start()} (tests do this themselves) or
 * {@code java -cp <classes and deps> com.zalsavel.mangarock.android.devserver.DevServer [port]}.
 * The port is {@link #PORT}; res/values/servers.xml names the same one.
 */
public final class DevServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8733;
    /** Path of the query API under the API host: server_api_query + "/" + server_api_version. */
    static final String QUERY = "/api/query/v1/";
    static final String DATA_FILE = "stubs/com/zalsavel/mangarock/android/devserver/catalog.json";

    private static final Gson GSON = new Gson();
    /** How long before its series' last update a chapter still counts as "latest": a week, in seconds. */
    private static final long LATEST_WINDOW = 7L * 24 * 3600;
    private static final int LIST_SIZE = 20;

    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;
    private final JsonObject data;
    private final JsonArray series;
    private final Map<String, JsonObject> seriesByOid = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> seriesByMid = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> chapterByCid = new LinkedHashMap<>();
    private final Map<String, JsonObject> chapterByOid = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> seriesByCid = new LinkedHashMap<>();

    // What the app sends, kept for the life of the server.
    public final List<String> requested = new CopyOnWriteArrayList<>();
    final Map<String, Map<Integer, JsonObject>> recents = new ConcurrentHashMap<>();
    public final List<JsonObject> issues = new CopyOnWriteArrayList<>();
    final Map<String, JsonArray> submittedPages = new ConcurrentHashMap<>();
    final Map<String, JsonElement> pushed = new ConcurrentHashMap<>();
    final Map<String, String> betaStatus = new ConcurrentHashMap<>();
    /** Nobody pays unless a test's own call sets this: my_plan then answers a running subscription, and enroll accepts. */
    public volatile boolean subscriber;
    /** Chapters (cid) whose page images answer an error, as a broken image host does; only a test's own call fills it. */
    public final Set<Integer> brokenChapters = ConcurrentHashMap.newKeySet();
    /** The latest version's update reply lists no change log ({@code logs} empty), as a release without notes does; only a test's own call sets this. */
    public volatile boolean noUpdateLogs;

    private DevServer(int port, JsonObject data) throws IOException {
        this.data = data;
        this.series = data.getAsJsonArray("series");
        for (JsonElement e : series) {
            JsonObject s = e.getAsJsonObject();
            seriesByOid.put(s.get("oid").getAsString(), s);
            seriesByMid.put(s.get("mid").getAsInt(), s);
            for (JsonElement c : s.getAsJsonArray("chapters")) {
                JsonObject ch = c.getAsJsonObject();
                chapterByCid.put(ch.get("cid").getAsInt(), ch);
                chapterByOid.put(ch.get("oid").getAsString(), ch);
                seriesByCid.put(ch.get("cid").getAsInt(), s);
            }
        }
        server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        base = "http://" + HOST + ":" + server.getAddress().getPort() + "/";
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static DevServer start() throws IOException {
        return start(PORT);
    }

    /** Port 0 picks a free port; {@link #baseUrl()} tells which. */
    public static DevServer start(int port) throws IOException {
        return new DevServer(port, loadData());
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        DevServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Local server on " + s.baseUrl() + " (Ctrl-C stops it)");
    }

    /** The data file: system property devserver.data, else stubs/... from the working dir or its parent. */
    static JsonObject loadData() throws IOException {
        String configured = System.getProperty("devserver.data");
        File file = configured != null ? new File(configured) : new File(DATA_FILE);
        if (configured == null && !file.exists()) {
            file = new File("..", DATA_FILE);
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new JsonParser().parse(text).getAsJsonObject();
    }

    // ------------------------------------------------------------------ routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            requested.add(path);
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String body = readBody(ex);
            String method = ex.getRequestMethod();
            if (path.startsWith(QUERY)) {
                json(ex, query(path.substring(QUERY.length()), q, body));
            } else if (path.startsWith("/api/")) {
                json(ex, apiHost(path.substring("/api/".length()), method, q, body));
            } else if (path.startsWith("/env/")) {
                json(ex, endpoints());
            } else if (path.equals("/geo")) {
                send(ex, 200, "text/plain", data.get("country").getAsString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/ip")) {
                JsonObject ip = new JsonObject();
                ip.addProperty("ip", HOST);
                ip.addProperty("country", data.get("country").getAsString());
                json(ex, ok(ip));
            } else if (path.equals("/parse/functions/getWallpapers")) {
                json(ex, wallpapers(new JsonParser().parse(body.isEmpty() ? "{}" : body).getAsJsonObject()));
            } else if (path.equals("/parse/functions/createRockTransaction")) {
                json(ex, rockTransaction(new JsonParser().parse(body).getAsJsonObject()));
            } else if (path.startsWith("/push/") && body.length() > 0) {
                pushed.put(path.substring("/push/".length()), new JsonParser().parse(body));
                json(ex, ok(new JsonPrimitive(true)));
            } else if (path.startsWith("/files/") && AmazonS3Client.getObject("files.example/" + path.substring("/files/".length())) != null) {
                send(ex, 200, "application/octet-stream", AmazonS3Client.getObject("files.example/" + path.substring("/files/".length())));
            } else if (path.startsWith("/wallpapers/") && wallpaperFile(path) != null) {
                send(ex, 200, path.endsWith(".json") ? "application/json" : "image/png", wallpaperFile(path));
            } else if (!image(ex, path)) {
                json(ex, 404, error(109));
            }
        } catch (RuntimeException e) {
            json(ex, 400, error(110));
        }
    }

    private static final class Reply {
        final int status;
        final JsonElement body;
        /** Write null members (a meta reply's missing oids) rather than leave them out. */
        boolean nulls;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Reply ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.add("data", data);
        return new Reply(200, o);
    }

    /** Same codes and messages as the app's HttpService.getErrorMessage. */
    private static Reply error(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        String message;
        switch (code) {
            case 103: message = "Unknown series"; break;
            case 104: message = "Licensed manga"; break;
            case 105: message = "No update"; break;
            case 106: message = "Unknown chapter"; break;
            case 109: message = "Unknown query"; break;
            case 110: message = "Invalid request"; break;
            case 111: message = "Source not available"; break;
            default: message = "Unknown error";
        }
        o.addProperty("data", message);
        return new Reply(200, o);
    }

    // ------------------------------------------------------------------ query API

    private Reply query(String path, Map<String, String> q, String body) {
        switch (path) {
            case "sources": return ok(data.get("sources"));
            case "mrs_genres": return genres();
            case "catalog": return catalog(q);
            case "sync": return sync(q);
            case "search": return search(q, body);
            case "manga_detail": return mangaDetail(body);
            case "pagesv2": return pages(q);
            case "last": return latest(q);
            case "weekly": return ranked(q, Comparator.comparingInt(s -> s.get("rank").getAsInt()));
            case "realtime": return ranked(q, (a, b) -> Long.compare(b.get("last_update").getAsLong(), a.get("last_update").getAsLong()));
            case "foryou": return forYou(q);
            case "foryou_info": return forYouInfo(q);
            case "rec_recommendation_ml": return recommend(q, body);
            case "rec_similar_series_ml": return similarSeries(q, body);
            case "rec_because_you_read_multiple_ml": return becauseYouRead(q, body);
            case "rec_btrn": return relatedOids(q);
            case "check_license": return checkLicense(body);
            case "rstatus": return ok(new JsonPrimitive(1));
            case "chapter_url": return chapterUrl(q);
            case "submit_pages":
            case "submit_unsafe_pages": return submitPages(path, q, body);
            case "mids": return midsOf(body);
            case "oids": return oidsOf(body);
            default: return error(109);
        }
    }

    /** The genres by oid ("mrs-genre-<id>", the oid meta answers to). */
    private Reply genres() {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("genres").entrySet()) {
            out.add("mrs-genre-" + e.getKey(), e.getValue());
        }
        return ok(out);
    }

    private boolean sourceKnown(String msid) {
        for (JsonElement e : data.getAsJsonArray("sources")) {
            if (e.getAsJsonObject().get("msid").getAsString().equals(msid)) return true;
        }
        return false;
    }

    private List<JsonObject> inSource(String msid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : series) {
            JsonObject s = e.getAsJsonObject();
            if (msid == null || s.get("msid").getAsString().equals(msid)) out.add(s);
        }
        return out;
    }

    private static long lastUpdate(List<JsonObject> list) {
        long max = 0;
        for (JsonObject s : list) max = Math.max(max, s.get("last_update").getAsLong());
        return max;
    }

    /** msid; optional genres (ids, all must match), status (completed/ongoing), sort (rank/name/last_update), page + limit. */
    private Reply catalog(Map<String, String> q) {
        String msid = q.get("msid");
        if (!sourceKnown(msid)) return error(111);
        List<JsonObject> all = inSource(msid);
        List<JsonObject> list = new ArrayList<>();
        Set<String> genres = split(q.get("genres"));
        String status = q.get("status");
        for (JsonObject s : all) {
            Set<String> cats = strings(s.getAsJsonArray("categories"));
            if (!cats.containsAll(genres)) continue;
            boolean completed = s.get("completed").getAsBoolean();
            if ("completed".equals(status) && !completed || "ongoing".equals(status) && completed) continue;
            list.add(s);
        }
        String sort = q.getOrDefault("sort", "rank");
        if (sort.equals("name")) {
            list.sort(Comparator.comparing(s -> s.get("name").getAsString().toLowerCase(Locale.ROOT)));
        } else if (sort.equals("last_update")) {
            list.sort((a, b) -> Long.compare(b.get("last_update").getAsLong(), a.get("last_update").getAsLong()));
        } else {
            list.sort(Comparator.comparingInt(s -> s.get("rank").getAsInt()));
        }
        if (q.containsKey("limit")) {
            int limit = Integer.parseInt(q.get("limit"));
            int from = Math.min(list.size(), Integer.parseInt(q.getOrDefault("page", "0")) * limit);
            list = list.subList(from, Math.min(list.size(), from + limit));
        }
        return ok(mangaList(lastUpdate(all), list));
    }

    /** Series of the source updated after timestamp. */
    private Reply sync(Map<String, String> q) {
        String msid = q.get("msid");
        if (!sourceKnown(msid)) return error(111);
        long since = Long.parseLong(q.getOrDefault("timestamp", "0"));
        List<JsonObject> all = inSource(msid);
        List<JsonObject> changed = new ArrayList<>();
        for (JsonObject s : all) {
            if (s.get("last_update").getAsLong() > since) changed.add(s);
        }
        return ok(mangaList(Math.max(since, lastUpdate(all)), changed));
    }

    private JsonObject mangaList(long timestamp, List<JsonObject> list) {
        JsonObject d = new JsonObject();
        d.addProperty("timestamp", timestamp);
        JsonArray items = new JsonArray();
        for (JsonObject s : list) items.add(mangaItem(s));
        d.add("list", items);
        return d;
    }

    /** The keys Manga.parseFromJson reads. */
    private JsonObject mangaItem(JsonObject s) {
        JsonObject m = new JsonObject();
        for (String key : new String[]{"mid", "msid", "oid", "name", "author", "completed", "rank", "last_update",
                "description", "direction", "removed", "categories", "alias"}) {
            m.add(key, s.get(key));
        }
        m.addProperty("total_chapters", s.getAsJsonArray("chapters").size());
        m.addProperty("cover", coverUrl(s));
        return m;
    }

    /** The keys MangaInfo2.fromJson reads; "status" true means ongoing. */
    private JsonObject info(JsonObject s) {
        JsonObject m = new JsonObject();
        m.add("msid", s.get("msid"));
        m.add("mid", s.get("mid"));
        m.add("name", s.get("name"));
        m.add("author", s.get("author"));
        m.add("oid", s.get("oid"));
        m.addProperty("total_chapter", s.getAsJsonArray("chapters").size());
        m.addProperty("status", !s.get("completed").getAsBoolean());
        return m;
    }

    private JsonArray infos(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject s : list) a.add(info(s));
        return a;
    }

    /** q matches name, alias or author (case-insensitive); the body lists source ids ("1;2;"), none = all. */
    private Reply search(Map<String, String> q, String body) {
        String needle = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        Set<String> sources = split(body);
        JsonObject groups = new JsonObject();
        for (JsonElement e : series) {
            JsonObject s = e.getAsJsonObject();
            String msid = s.get("msid").getAsString();
            if (!sources.isEmpty() && !sources.contains(msid)) continue;
            if (!matches(s, needle)) continue;
            if (!groups.has(msid)) groups.add(msid, new JsonArray());
            groups.getAsJsonArray(msid).add(info(s));
        }
        return ok(groups);
    }

    private static boolean matches(JsonObject s, String needle) {
        if (needle.isEmpty()) return false;
        List<String> hay = new ArrayList<>();
        hay.add(s.get("name").getAsString());
        hay.add(s.get("author").getAsString());
        hay.addAll(strings(s.getAsJsonArray("alias")));
        for (String h : hay) {
            if (h.toLowerCase(Locale.ROOT).contains(needle)) return true;
        }
        return false;
    }

    /** Body {"oids": {oid: time}, "sections": [...]}: one entry per asked oid, the sections asked for. */
    private Reply mangaDetail(String body) {
        JsonObject req = new JsonParser().parse(body).getAsJsonObject();
        Set<String> sections = req.has("sections") && req.get("sections").isJsonArray()
                ? strings(req.getAsJsonArray("sections")) : new HashSet<>();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : req.getAsJsonObject("oids").entrySet()) {
            JsonObject s = seriesByOid.get(e.getKey());
            if (s == null) {
                out.add(e.getKey(), error(103).body);
            } else if (s.get("licensed").getAsBoolean()) {
                out.add(e.getKey(), error(104).body);
            } else {
                out.add(e.getKey(), detail(s, sections));
            }
        }
        return ok(out);
    }

    /** The sections Manga.parseDetailJson reads; sub_genres, key_genres and same_author hold oids. */
    private JsonObject detail(JsonObject s, Set<String> sections) {
        JsonObject d = new JsonObject();
        JsonObject def = new JsonObject();
        def.add("mid", s.get("mid"));
        def.add("msid", s.get("msid"));
        def.add("oid", s.get("oid"));
        def.add("last_updated", s.get("last_update"));
        d.add("default", def);
        if (sections.contains("basic_info")) {
            JsonObject b = new JsonObject();
            b.add("name", s.get("name"));
            b.addProperty("thumbnail", base + "oidthumb/" + s.get("oid").getAsString() + ".jpg");
            b.addProperty("cover", coverUrl(s));
            for (String key : new String[]{"alias", "rank", "removed", "author", "completed", "direction", "categories", "description"}) {
                b.add(key, s.get(key));
            }
            b.addProperty("total_chapters", s.getAsJsonArray("chapters").size());
            d.add("basic_info", b);
        }
        if (sections.contains("chapters")) {
            JsonArray list = new JsonArray();
            for (JsonElement c : s.getAsJsonArray("chapters")) {
                JsonObject ch = c.getAsJsonObject();
                JsonObject o = new JsonObject();
                for (String key : new String[]{"cid", "oid", "order", "name", "last_updated"}) o.add(key, ch.get(key));
                list.add(o);
            }
            JsonObject wrap = new JsonObject();
            wrap.add("chapters", list);
            d.add("chapters", wrap);
        }
        if (sections.contains("author")) {
            JsonObject wrap = new JsonObject();
            wrap.add("authors", s.get("authors"));
            d.add("author", wrap);
        }
        if (sections.contains("sub_genres")) {
            JsonObject wrap = new JsonObject();
            wrap.add("sub_genres", genreOids(s));
            d.add("sub_genres", wrap);
        }
        if (sections.contains("summary")) {
            JsonObject wrap = new JsonObject();
            wrap.add("key_genres", genreOids(s));
            d.add("summary", wrap);
        }
        if (sections.contains("artworks")) {
            JsonArray art = new JsonArray();
            art.add(coverUrl(s));
            int extra = s.has("artworks") ? s.get("artworks").getAsInt() : 0;
            for (int i = 1; i <= extra; i++) art.add(base + "artwork/" + s.get("oid").getAsString() + "/" + i + ".png");
            JsonObject wrap = new JsonObject();
            wrap.add("artworks", art);
            d.add("artworks", wrap);
        }
        if (sections.contains("character") && s.has("characters")) {
            JsonArray ids = new JsonArray();
            for (JsonElement c : s.getAsJsonArray("characters")) ids.add(c.getAsJsonObject().get("oid"));
            JsonObject wrap = new JsonObject();
            wrap.add("characters", ids);
            d.add("character", wrap);
        }
        if (sections.contains("same_author")) {
            JsonArray same = new JsonArray();
            for (JsonElement e : series) {
                JsonObject o = e.getAsJsonObject();
                if (o != s && o.get("author").equals(s.get("author"))) same.add(o.get("oid"));
            }
            JsonObject wrap = new JsonObject();
            wrap.add("series", same);
            d.add("same_author", wrap);
        }
        return d;
    }

    /** The series' genres as the oids meta answers to; Manga keeps them as genre ids. */
    private static JsonArray genreOids(JsonObject s) {
        JsonArray oids = new JsonArray();
        for (String id : strings(s.getAsJsonArray("categories"))) oids.add("mrs-genre-" + id);
        return oids;
    }

    private String coverUrl(JsonObject s) {
        return base + "cover/" + s.get("oid").getAsString() + ".png";
    }

    /** msid + chapter oid (or "mr-chapter-<cid>"): one entry {"url"} per page. */
    private Reply pages(Map<String, String> q) {
        JsonObject ch = chapter(q.get("oid"));
        if (ch == null) return error(106);
        JsonObject s = seriesByCid.get(ch.get("cid").getAsInt());
        if (q.containsKey("msid") && !s.get("msid").getAsString().equals(q.get("msid"))) return error(106);
        if (s.get("licensed").getAsBoolean()) return error(104);
        JsonArray list = new JsonArray();
        for (int i = 1; i <= ch.get("pages").getAsInt(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("url", base + "page/" + ch.get("cid").getAsInt() + "/" + i + ".png");
            list.add(p);
        }
        return ok(list);
    }

    private JsonObject chapter(String oid) {
        if (oid == null) return null;
        JsonObject ch = chapterByOid.get(oid);
        if (ch == null && oid.startsWith("mr-chapter-")) {
            try {
                ch = chapterByCid.get(Integer.parseInt(oid.substring("mr-chapter-".length())));
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        return ch;
    }

    /** Latest updates of a source: newest series first, with the chapters of their last week. */
    private Reply latest(Map<String, String> q) {
        String msid = q.get("msid");
        if (!sourceKnown(msid)) return error(111);
        List<JsonObject> list = inSource(msid);
        list.sort((a, b) -> Long.compare(b.get("last_update").getAsLong(), a.get("last_update").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject s : list) {
            long last = s.get("last_update").getAsLong();
            JsonObject u = new JsonObject();
            u.add("mid", s.get("mid"));
            u.add("oid", s.get("oid"));
            u.addProperty("time", last);
            JsonArray cids = new JsonArray();
            for (JsonElement c : s.getAsJsonArray("chapters")) {
                JsonObject ch = c.getAsJsonObject();
                if (ch.get("last_updated").getAsLong() > last - LATEST_WINDOW) cids.add(ch.get("cid"));
            }
            u.add("cids", cids);
            out.add(u);
        }
        return ok(out);
    }

    private Reply ranked(Map<String, String> q, Comparator<JsonObject> order) {
        String msid = q.get("msid");
        if (!sourceKnown(msid)) return error(111);
        List<JsonObject> list = inSource(msid);
        list.removeIf(s -> s.get("licensed").getAsBoolean());
        list.sort(order);
        return ok(infos(list.subList(0, Math.min(LIST_SIZE, list.size()))));
    }

    /**
     * The For You page of a source (a SectionsResponse, sent as a string): the sections whose lists
     * the source has, each filled later by its own request (realtime, weekly, the stored series).
     */
    private Reply forYou(Map<String, String> q) {
        String msid = q.get("msid");
        if (!sourceKnown(msid)) return error(111);
        List<JsonObject> list = inSource(msid);
        list.removeIf(s -> s.get("licensed").getAsBoolean());
        JsonArray sections = new JsonArray();
        if (!list.isEmpty()) {
            sections.add(section("read_right_now", "Read right now"));
            // Where the served ads config has a For You slot (a test's own config), its ad's section.
            if (data.getAsJsonObject("ads_config").has("rofmr_android_foryou_native")) {
                sections.add(section("sponsored_ads", "Sponsored"));
            }
            sections.add(section("popular_this_week", "Popular this week"));
            sections.add(section("hot_update", "Hot updates"));
        }
        JsonObject page = new JsonObject();
        page.add("sections", sections);
        page.addProperty("tracking_id", "foryou-" + msid);
        return ok(new JsonPrimitive(page.toString()));
    }

    private static JsonObject section(String type, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("sectionId", type);
        o.addProperty("type", type);
        JsonObject text = new JsonObject();
        text.addProperty("en", title);
        o.add("title", text);
        JsonObject items = new JsonObject();
        items.addProperty("component", "MangaThumbnailItem");
        o.add("items", items);
        return o;
    }

    /** A For You page by its oid (the tracking id foryou gives it, "foryou-<msid>"), in foryou's form. */
    private Reply forYouInfo(Map<String, String> q) {
        String oid = q.getOrDefault("oid", "");
        if (!oid.startsWith("foryou-")) return error(109);
        return forYou(Collections.singletonMap("msid", oid.substring("foryou-".length())));
    }

    /** Series of the source that share most genres with the given ones (by rank on ties), given ones left out. */
    private List<JsonObject> similar(String msid, Set<String> genres, Set<Integer> exclude) {
        List<JsonObject> list = inSource(msid);
        list.removeIf(s -> exclude.contains(s.get("mid").getAsInt()) || s.get("licensed").getAsBoolean()
                || shared(s, genres) == 0);
        list.sort((a, b) -> {
            int c = Integer.compare(shared(b, genres), shared(a, genres));
            return c != 0 ? c : Integer.compare(a.get("rank").getAsInt(), b.get("rank").getAsInt());
        });
        return list.subList(0, Math.min(LIST_SIZE, list.size()));
    }

    private static int shared(JsonObject s, Set<String> genres) {
        int n = 0;
        for (String g : strings(s.getAsJsonArray("categories"))) if (genres.contains(g)) n++;
        return n;
    }

    private Set<String> genresOf(Set<Integer> mids) {
        Set<String> genres = new HashSet<>();
        for (Integer mid : mids) {
            JsonObject s = seriesByMid.get(mid);
            if (s != null) genres.addAll(strings(s.getAsJsonArray("categories")));
        }
        return genres;
    }

    private Reply recommend(Map<String, String> q, String body) {
        if (!sourceKnown(q.get("msid"))) return error(111);
        Set<Integer> read = ints(body);
        return ok(infos(similar(q.get("msid"), genresOf(read), read)));
    }

    private Reply similarSeries(Map<String, String> q, String body) {
        if (!sourceKnown(q.get("msid"))) return error(111);
        int mid = Integer.parseInt(q.get("mid"));
        if (!seriesByMid.containsKey(mid)) return error(103);
        Set<Integer> exclude = ints(body);
        exclude.add(mid);
        Set<Integer> one = new HashSet<>();
        one.add(mid);
        return ok(infos(similar(q.get("msid"), genresOf(one), exclude)));
    }

    private Reply becauseYouRead(Map<String, String> q, String body) {
        if (!sourceKnown(q.get("msid"))) return error(111);
        Set<Integer> exclude = ints(body);
        JsonObject out = new JsonObject();
        for (Integer mid : ints(q.get("mids"))) {
            Set<Integer> one = new HashSet<>();
            one.add(mid);
            Set<Integer> ex = new HashSet<>(exclude);
            ex.add(mid);
            out.add(String.valueOf(mid), infos(similar(q.get("msid"), genresOf(one), ex)));
        }
        return ok(out);
    }

    /** Oids of the series most like the given one. */
    private Reply relatedOids(Map<String, String> q) {
        JsonObject s = seriesByOid.get(q.get("oid"));
        if (s == null) return error(103);
        Set<Integer> one = new HashSet<>();
        one.add(s.get("mid").getAsInt());
        JsonArray oids = new JsonArray();
        for (JsonObject o : similar(s.get("msid").getAsString(), genresOf(one), one)) oids.add(o.get("oid"));
        return ok(oids);
    }

    /** Body "1;2;3": the ids among them that are licensed (the app leaves those out). */
    private Reply checkLicense(String body) {
        JsonArray out = new JsonArray();
        for (Integer mid : ints(body)) {
            JsonObject s = seriesByMid.get(mid);
            if (s != null && s.get("licensed").getAsBoolean()) out.add(mid);
        }
        return ok(out);
    }

    private Reply chapterUrl(Map<String, String> q) {
        JsonObject ch = chapterByCid.get(Integer.parseInt(q.get("cid")));
        if (ch == null) return error(106);
        JsonObject s = seriesByCid.get(ch.get("cid").getAsInt());
        for (JsonElement e : data.getAsJsonArray("sources")) {
            JsonObject src = e.getAsJsonObject();
            if (src.get("msid").equals(s.get("msid"))) {
                return ok(new JsonPrimitive(src.get("url").getAsString() + "/chapter/" + ch.get("cid").getAsInt()));
            }
        }
        return error(111);
    }

    private Reply submitPages(String path, Map<String, String> q, String body) {
        if (!chapterByCid.containsKey(Integer.parseInt(q.get("cid")))) return error(106);
        submittedPages.put(path + "/" + q.get("cid"), new JsonParser().parse(body).getAsJsonArray());
        return ok(new JsonPrimitive(true));
    }

    /** Body: JSON array of series oids -> {oid: mid} for the known ones. */
    private Reply midsOf(String body) {
        JsonObject out = new JsonObject();
        for (JsonElement e : new JsonParser().parse(body).getAsJsonArray()) {
            JsonObject s = seriesByOid.get(e.getAsString());
            if (s != null) out.add(e.getAsString(), s.get("mid"));
        }
        return ok(out);
    }

    /** Body: JSON array of series ids -> {id: oid} for the known ones. */
    private Reply oidsOf(String body) {
        JsonObject out = new JsonObject();
        for (JsonElement e : new JsonParser().parse(body).getAsJsonArray()) {
            JsonObject s = seriesByMid.get(e.getAsInt());
            if (s != null) out.add(String.valueOf(e.getAsInt()), s.get("oid"));
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ Parse cloud functions

    /**
     * getWallpapers: the ids asked for (wallpaperIds), else the new ones (isNew), else all with the
     * popular ones first; start..end of them.
     */
    private Reply wallpapers(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray ids = p.has("wallpaperIds") ? p.getAsJsonArray("wallpaperIds") : null;
        boolean isNew = p.has("isNew") && p.get("isNew").getAsBoolean();
        for (JsonElement e : data.getAsJsonArray("wallpapers")) {
            JsonObject w = e.getAsJsonObject();
            if (ids != null ? ids.contains(w.get("objectId")) : !isNew || w.get("isNew").getAsBoolean()) out.add(w);
        }
        if (ids == null && !isNew) out.sort((a, b) -> Boolean.compare(b.get("isPopular").getAsBoolean(), a.get("isPopular").getAsBoolean()));
        int start = Math.min(p.has("start") ? p.get("start").getAsInt() : 0, out.size());
        int end = Math.min(p.has("end") ? p.get("end").getAsInt() : out.size(), out.size());
        JsonObject o = new JsonObject();
        o.add("result", GSON.toJsonTree(out.subList(start, Math.max(start, end))));
        return new Reply(200, o);
    }

    /**
     * createRockTransaction, as the rock ledger answers a user who owns no rocks: a wallpaper that
     * costs nothing is recorded with amount 0; any other transaction would take the balance below 0
     * (or earn rocks that nothing granted) and is refused with Parse's error 141.
     */
    private Reply rockTransaction(JsonObject t) {
        JsonObject extra = t.has("extra") ? t.getAsJsonObject("extra") : new JsonObject();
        if (extra.has("subType") && extra.get("subType").getAsString().equals("wallpaper")) {
            for (JsonElement e : data.getAsJsonArray("wallpapers")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("objectId").equals(extra.get("wallpaperID")) && w.get("price").getAsInt() == 0) {
                    JsonObject done = t.deepCopy();
                    done.addProperty("amount", 0);
                    JsonObject o = new JsonObject();
                    o.add("result", done);
                    return new Reply(200, o);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 141);
        o.addProperty("error", "Not enough rocks");
        return new Reply(400, o);
    }

    /** wallpapers/<file>/meta.json and wallpapers/<file>/<device>_<w>_<h>_<scale>.<format> of a wallpaper's fileUrl. */
    private byte[] wallpaperFile(String path) {
        int cut = path.lastIndexOf('/');
        String file = "http://" + path.substring("/wallpapers/".length(), Math.max(cut, "/wallpapers/".length())) + ".mwa";
        for (JsonElement e : data.getAsJsonArray("wallpapers")) {
            if (!e.getAsJsonObject().get("fileUrl").getAsString().equals(file)) continue;
            String name = path.substring(cut + 1);
            if (name.equals("meta.json")) return "{\"width\":90,\"height\":160}".getBytes(StandardCharsets.UTF_8);
            String[] size = name.replaceFirst("\\..*$", "").split("_");
            if (size.length != 4) return null;
            return Png.placeholder(Math.max(1, Math.min(256, Integer.parseInt(size[1]))), Math.max(1, Math.min(256, Integer.parseInt(size[2]))), 3);
        }
        return null;
    }

    // ------------------------------------------------------------------ API host

    private Reply apiHost(String path, String method, Map<String, String> q, String body) {
        String[] seg = path.split("/");
        switch (seg[0]) {
            case "client": {
                JsonElement config = seg.length > 1 ? data.getAsJsonObject("client_configs").get(seg[1]) : null;
                return config != null ? ok(config) : error(109);
            }
            case "issue":
                if (seg.length > 1 && seg[1].equals("create") && method.equals("POST")) {
                    JsonObject issue = new JsonParser().parse(body).getAsJsonObject();
                    if (!issue.has("type") || !issue.has("description")) return error(110);
                    issues.add(issue);
                    JsonObject id = new JsonObject();
                    id.addProperty("id", issues.size());
                    return ok(id);
                }
                return error(109);
            case "announcement":
                return announcements(seg.length > 1 && seg[1].equals("android_beta"), q);
            case "addons": {
                JsonObject out = new JsonObject();
                for (JsonElement name : new JsonParser().parse(body).getAsJsonArray()) {
                    JsonElement addon = data.getAsJsonObject("addons").get(name.getAsString());
                    if (addon != null) out.add(name.getAsString(), addon);
                }
                return ok(out);
            }
            case "checkupdate": {
                JsonObject version = data.getAsJsonObject("app_version").deepCopy();
                if (noUpdateLogs) version.add("logs", new JsonArray());
                int installed = Integer.parseInt(q.getOrDefault("c", "0"));
                return version.get("lastVersion").getAsInt() > installed ? ok(version) : error(105);
            }
            case "ads_config":
                return seg.length > 1 && seg[1].equals("ads_keywords") ? ok(data.get("ads_keywords")) : ok(data.get("ads_config"));
            case "ads": {
                // House ads per section from the data file; a section without any answers an empty list.
                JsonElement section = seg.length > 1 ? data.getAsJsonObject("house_ads").get(seg[1]) : null;
                return ok(section != null ? section : new JsonArray());
            }
            case "recent":
                return recent(path.substring("recent".length()), method, body);
            case "beta":
                return beta(seg, q);
            case "meta":
                return meta(body);
            case "subscription":
                return subscription(seg, body);
            case "user":
                return campaign(seg.length > 1 ? seg[1] : "");
            default:
                return error(109);
        }
    }

    /**
     * Nobody pays here: plans and the offer of each market are listed, every user is a non-subscriber
     * (unless a test set {@link #subscriber})
     * with no card and no coupon of their own, a payment is declined and enrolling (but a subscriber's) or
     * migrating is refused.
     */
    private Reply subscription(String[] seg, String body) {
        String what = seg.length > 1 ? seg[1] : "";
        switch (what) {
            case "plan": {
                JsonElement plan = seg.length > 2 ? data.getAsJsonObject("plans").get(seg[2]) : null;
                return plan != null ? ok(plan) : error(109);
            }
            case "coupon": {
                JsonElement market = new JsonParser().parse(body).getAsJsonObject().get("market");
                JsonElement offer = market == null ? null : data.getAsJsonObject("offers").get(market.getAsString());
                return offer != null ? ok(offer) : error(109);
            }
            case "my_plan": {
                JsonObject detail = new JsonObject();
                detail.addProperty("isSubscriber", subscriber);
                if (subscriber) {
                    java.time.Instant now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
                    detail.addProperty("startedAt", now.minus(java.time.Duration.ofDays(1)).toString());
                    detail.addProperty("expiredAt", now.plus(java.time.Duration.ofDays(30)).toString());
                }
                // The plan of the market asked for: the one the user is, or would be, on.
                JsonElement market = new JsonParser().parse(body).getAsJsonObject().get("market");
                if (market != null && data.getAsJsonObject("plans").has(market.getAsString())) detail.add("plan", market);
                detail.addProperty("billingError", false);
                detail.addProperty("cancelAtPeriodEnd", false);
                return ok(detail);
            }
            case "my_payment": {
                JsonObject declined = new JsonObject();
                declined.addProperty("code", "card_declined");
                JsonObject o = new JsonObject();
                o.addProperty("code", 140);
                o.add("data", declined);
                return new Reply(200, o);
            }
            case "enroll":
                if (subscriber) return ok(new JsonObject());
                // everyone else is refused, as below
            case "prepareMigrateUser":
            case "executeMigrateUser": {
                JsonObject o = new JsonObject();
                o.addProperty("code", 101);
                o.addProperty("data", "Access denied");
                return new Reply(200, o);
            }
            default:
                return error(109); // my_billing, premiumCoupon: none held
        }
    }

    /** user/campaign_series: the data's campaign series as TargetedManga; the other lists as held. */
    private Reply campaign(String what) {
        JsonObject campaigns = data.getAsJsonObject("campaigns");
        switch (what) {
            case "campaign_series": {
                JsonArray out = new JsonArray();
                for (JsonElement mid : campaigns.getAsJsonArray("series")) {
                    JsonObject s = seriesByMid.get(mid.getAsInt());
                    if (s == null) continue;
                    JsonObject t = new JsonObject();
                    for (String key : new String[]{"mid", "oid", "name", "author", "completed"}) t.add(key, s.get(key));
                    t.addProperty("cover", coverUrl(s));
                    JsonArray genres = new JsonArray();
                    for (String id : strings(s.getAsJsonArray("categories"))) genres.add(data.getAsJsonObject("genres").get(id));
                    t.add("key_genres", genres);
                    t.addProperty("total_chapters", s.getAsJsonArray("chapters").size());
                    out.add(t);
                }
                return ok(out);
            }
            case "campaign_collection": return ok(campaigns.get("collection"));
            case "campaign_promotion_info": return ok(campaigns.get("promotion"));
            case "audiences": return ok(campaigns.get("audiences"));
            default: return error(109);
        }
    }

    /** Announcements newer than "last"; code 105 when none is. */
    private Reply announcements(boolean beta, Map<String, String> q) {
        long last = Long.parseLong(q.getOrDefault("last", "0"));
        JsonArray list = new JsonArray();
        long newest = last;
        for (JsonElement e : data.getAsJsonArray("announcements")) {
            JsonObject a = e.getAsJsonObject();
            long updated = a.get("updated").getAsLong();
            if (a.get("beta").getAsBoolean() != beta || updated <= last) continue;
            newest = Math.max(newest, updated);
            JsonObject payload = new JsonObject();
            payload.add("pid", a.get("pid"));
            payload.add("psid", a.get("psid"));
            JsonObject d = new JsonObject();
            d.add("action", a.get("action"));
            d.add("type", a.get("type"));
            d.add("oid", a.get("oid"));
            payload.add("data", d);
            JsonObject alert = new JsonObject();
            alert.add("title", a.get("title"));
            alert.add("body", a.get("body"));
            payload.add("alert", alert);
            JsonObject out = new JsonObject();
            out.addProperty("payload", payload.toString());
            out.add("startDate", a.get("startDate"));
            out.add("endDate", a.get("endDate"));
            list.add(out);
        }
        if (list.size() == 0) return error(105);
        JsonObject d = new JsonObject();
        d.addProperty("last", newest);
        d.add("announcements", list);
        return ok(d);
    }

    /** recent/<name>: POST [{m,c,p,t}] keeps the newest entry per series, DELETE [m...] drops, GET lists. */
    private Reply recent(String name, String method, String body) {
        Map<Integer, JsonObject> mine = recents.computeIfAbsent(name.replaceFirst("^/", ""), k -> new ConcurrentHashMap<>());
        JsonArray in = body.isEmpty() ? new JsonArray() : new JsonParser().parse(body).getAsJsonArray();
        switch (method) {
            case "POST":
                for (JsonElement e : in) {
                    JsonObject item = e.getAsJsonObject();
                    int mid = item.get("m").getAsInt();
                    JsonObject old = mine.get(mid);
                    if (old == null || old.get("t").getAsString().compareTo(item.get("t").getAsString()) <= 0) mine.put(mid, item);
                }
                return ok(new JsonPrimitive(mine.size()));
            case "DELETE":
                for (JsonElement e : in) mine.remove(e.getAsInt());
                return ok(new JsonPrimitive(mine.size()));
            default: {
                JsonArray out = new JsonArray();
                for (JsonObject o : mine.values()) out.add(o);
                return ok(out);
            }
        }
    }

    private Reply beta(String[] seg, Map<String, String> q) {
        if (seg.length == 3 && seg[1].startsWith("fb-user-")) {
            String user = seg[1].substring("fb-user-".length());
            if (seg[2].equals("status")) return ok(new JsonPrimitive(betaStatus.getOrDefault(user, "unregistered")));
            if (seg[2].equals("leave")) {
                betaStatus.put(user, "left");
                return ok(new JsonPrimitive("left"));
            }
        }
        if (seg.length == 5 && seg[1].equals("version") && seg[3].equals("releaseNote")) {
            int upTo = Integer.parseInt(seg[2]);
            JsonArray notes = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("beta_release_notes")) {
                if (e.getAsJsonObject().get("BetaCode").getAsInt() <= upTo) notes.add(e);
            }
            return ok(notes);
        }
        if (seg.length == 3 && seg[1].equals("checkVersionUpdate")) {
            JsonArray notes = data.getAsJsonArray("beta_release_notes");
            return notes.size() == 0 ? error(105) : ok(notes.get(notes.size() - 1));
        }
        return error(109);
    }

    /**
     * Body: JSON array of oids -> {oid: object} for the series ("mrs-serie-<mid>"), authors ("mrs-author-<n>"),
     * characters ("mrs-character-<n>") and genres ("mrs-genre-<id>") the data holds, with the keys the app's meta models read.
     */
    private Reply meta(String body) {
        JsonObject out = new JsonObject();
        for (JsonElement e : new JsonParser().parse(body).getAsJsonArray()) {
            String oid = e.getAsString();
            JsonObject s = seriesByOid.get(oid);
            if (s != null) {
                JsonObject m = new JsonObject();
                m.addProperty("oid", oid);
                m.add("name", s.get("name"));
                m.addProperty("thumbnail", base + "oidthumb/" + oid + ".jpg");
                m.addProperty("total_chapters", s.getAsJsonArray("chapters").size());
                m.add("completed", s.get("completed"));
                JsonArray authors = new JsonArray();
                for (JsonElement a : s.getAsJsonArray("authors")) authors.add(a.getAsJsonObject().get("oid"));
                m.add("author_ids", authors);
                out.add(oid, m);
                continue;
            }
            JsonObject author = authorByOid(oid);
            if (author == null) author = characterByOid(oid);
            if (author != null) {
                JsonObject m = new JsonObject();
                m.addProperty("oid", oid);
                m.add("name", author.get("name"));
                m.addProperty("thumbnail", base + "oidthumb/" + oid + ".jpg");
                out.add(oid, m);
                continue;
            }
            if (oid.startsWith("mrs-genre-") && data.getAsJsonObject("genres").has(oid.substring("mrs-genre-".length()))) {
                JsonObject m = new JsonObject();
                m.addProperty("oid", oid);
                m.add("name", data.getAsJsonObject("genres").get(oid.substring("mrs-genre-".length())));
                out.add(oid, m);
                continue;
            }
            // An oid the data lacks answers null: the app takes it as a miss for that key, not a wait.
            out.add(oid, JsonNull.INSTANCE);
        }
        Reply reply = ok(out);
        reply.nulls = true;
        return reply;
    }

    /** A series' character ("mrs-character-<n>"): {oid, name}. */
    private JsonObject characterByOid(String oid) {
        for (JsonElement e : series) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement c : s.has("characters") ? s.getAsJsonArray("characters") : new JsonArray()) {
                if (c.getAsJsonObject().get("oid").getAsString().equals(oid)) return c.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject authorByOid(String oid) {
        for (JsonElement e : series) {
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("authors")) {
                if (a.getAsJsonObject().get("oid").getAsString().equals(oid)) return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** The ServerEndpoints keys, all naming this server. */
    private JsonObject endpoints() {
        JsonObject o = new JsonObject();
        // rofmr_api_server_endpoint is left out: the resources already name this server, and the app
        // rebuilds service-query-url from it without the trailing "/" (EnvironmentConfigHttpService).
        o.addProperty("rofmr_meta_data_server_endpoint", base + "api/");
        o.addProperty("rofmr_thumbnail_services_server_endpoint", base + "thumb/");
        o.addProperty("rofmr_oid_thumbnail_services_server_endpoint", base + "oidthumb/");
        o.addProperty("rofmr_image_resize_server_endpoint", base + "resize/");
        o.addProperty("rofmr_parse_server_endpoint", base + "parse/");
        o.addProperty("rofmr_geo_server_endpoint", base + "geo");
        o.addProperty("ads-mediation-endpoint", base + "mediation/");
        o.addProperty("rofmr_push_server_endpoint", base + "push/");
        return o;
    }

    // ------------------------------------------------------------------ images

    /** page/<cid>/<n>.png, thumb/<mid>/<any>.jpg, oidthumb/<oid>.jpg, cover/<oid>.png, artwork/<oid>/<n>.png, resize/<url>/<w>x<h>.jpg. */
    private boolean image(HttpExchange ex, String path) throws IOException {
        String[] seg = path.substring(1).split("/");
        byte[] png = null;
        if (seg[0].equals("page") && seg.length == 3) {
            JsonObject ch = chapterByCid.get(Integer.parseInt(seg[1]));
            int n = Integer.parseInt(seg[2].replaceFirst("\\..*$", ""));
            if (ch != null && n >= 1 && n <= ch.get("pages").getAsInt() && !brokenChapters.contains(Integer.parseInt(seg[1]))) png = Png.placeholder(60, 90, n);
        } else if (seg[0].equals("thumb") && seg.length == 3) {
            if (seriesByMid.containsKey(Integer.parseInt(seg[1]))) png = Png.placeholder(24, 36, 1);
        } else if ((seg[0].equals("oidthumb") || seg[0].equals("cover")) && seg.length == 2) {
            String oid = seg[1].replaceFirst("\\.[a-z]+$", "");
            if (seriesByOid.containsKey(oid) || authorByOid(oid) != null || characterByOid(oid) != null) {
                png = seg[0].equals("cover") ? Png.placeholder(48, 72, 2) : Png.placeholder(24, 36, 1);
            }
        } else if (seg[0].equals("artwork") && seg.length == 3) {
            JsonObject s = seriesByOid.get(seg[1]);
            int n = Integer.parseInt(seg[2].replaceFirst("\\..*$", ""));
            if (s != null && s.has("artworks") && n >= 1 && n <= s.get("artworks").getAsInt()) png = Png.placeholder(48, 72, 2 + n);
        } else if (seg[0].equals("resize") && seg.length >= 3) {
            String[] size = seg[seg.length - 1].replaceFirst("\\..*$", "").split("x");
            int w = Math.max(1, Math.min(256, Integer.parseInt(size[0])));
            int h = Math.max(1, Math.min(256, Integer.parseInt(size[1])));
            png = Png.placeholder(w, h, 0);
        }
        if (png == null) return false;
        send(ex, 200, "image/png", png);
        return true;
    }

    // ------------------------------------------------------------------ plumbing

    private static Set<String> split(String list) {
        Set<String> out = new HashSet<>();
        if (list == null) return out;
        for (String part : list.split("[;,]")) {
            if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }

    private static Set<Integer> ints(String list) {
        Set<Integer> out = new HashSet<>();
        for (String s : split(list)) out.add(Integer.parseInt(s));
        return out;
    }

    private static Set<String> strings(JsonArray array) {
        Set<String> out = new java.util.LinkedHashSet<>();
        if (array != null) for (JsonElement e : array) out.add(e.getAsString());
        return out;
    }

    private static Map<String, String> params(String raw) throws UnsupportedEncodingException {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void json(HttpExchange ex, Reply reply) throws IOException {
        json(ex, reply.status, reply);
    }

    private static void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void json(HttpExchange ex, int status, Reply reply) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", (reply.nulls ? reply.body.toString() : GSON.toJson(reply.body)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
