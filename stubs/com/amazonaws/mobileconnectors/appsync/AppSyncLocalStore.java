// Stand-in for the AWS AppSync service, a local replacement for the app's sync server: keeps the
// favourites and reading histories that mutations send, per user, and answers the queries from
// them. The operation's own mapper reads the answer through a ResponseReader over these records.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ScalarType;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AppSyncLocalStore {

    static final AppSyncLocalStore INSTANCE = new AppSyncLocalStore();

    private static final Gson GSON = new Gson();

    /** user -> table -> series oid -> record (field name -> value). */
    private final Map<String, Map<String, Map<String, Map<String, Object>>>> users = new HashMap<>();
    private long lastStamp;

    /** A list answer: the records, and where the next page starts (null when none follows). */
    static final class Page {
        final List<Map<String, Object>> items;
        final String nextToken;

        Page(List<Map<String, Object>> items, String nextToken) {
            this.items = items;
            this.nextToken = nextToken;
        }
    }

    /** The user a token stands for: a JWT's "sub" (or "user_id") claim, else the token itself; null when signed out. */
    static String userOf(String token) {
        if (token == null || token.isEmpty()) return null;
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                JsonObject claims = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[1]),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                if (claims.has("sub")) return claims.get("sub").getAsString();
                if (claims.has("user_id")) return claims.get("user_id").getAsString();
            } catch (IllegalArgumentException | IllegalStateException | JsonSyntaxException ignored) {
                // not a JWT: the token itself names the user
            }
        }
        return token;
    }

    /** A stable text for the variables, used as a cache key. */
    static String describe(Operation.Variables variables) {
        Map<String, Object> plain = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : variables.valueMap().entrySet()) plain.put(e.getKey(), plain(e.getValue()));
        return GSON.toJson(plain);
    }

    synchronized <D extends Operation.Data, T> T execute(String user, Operation<D, T, ?> operation) {
        D data = operation.responseFieldMapper().map(new Root(user, operation.variables()));
        return operation.wrapData(data);
    }

    // ------------------------------------------------------------------ the operations

    private Object resolve(String user, String field, Map<String, Object> args) {
        boolean favorite = field.contains("Favorite");
        String table = (field.contains("OtherSource") ? "otherSource" : "") + (favorite ? "Favorite" : "UserReadingHistory");
        Map<String, Map<String, Object>> rows = users.computeIfAbsent(user, k -> new HashMap<>())
                .computeIfAbsent(table, k -> new LinkedHashMap<>());
        if (field.startsWith("create")) {
            Object input = args.get("input");
            if (input instanceof List) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Object item : (List<?>) input) out.add(upsert(user, table, rows, asMap(item), favorite));
                return new Page(out, null);
            }
            return upsert(user, table, rows, asMap(input), favorite);
        }
        if (field.startsWith("update") && field.endsWith("ReadChapters")) {
            Map<String, Object> seed = new HashMap<>();
            seed.put("oid", required(args, "seriesOID"));
            Map<String, Object> record = upsert(user, table, rows, seed, favorite);
            JsonObject read = jsonObject(record.get("readChapters"));
            List<?> chapters = args.get("chapters") instanceof List ? (List<?>) args.get("chapters") : new ArrayList<>();
            for (Object chapter : chapters) {
                Map<String, Object> c = asMap(chapter);
                String oid = chapterOid(c);
                if (oid != null) read.add(oid, GSON.toJsonTree(c));
            }
            record.put("readChapters", read.toString());
            return record;
        }
        if (field.startsWith("update")) {
            return upsert(user, table, rows, asMap(args.get("input")), favorite);
        }
        if (field.startsWith("remove") && field.endsWith("Chapters")) {
            Map<String, Object> record = rows.get(required(args, "seriesOID"));
            if (record == null) return null;
            String key = favorite ? "updatedChapters" : "readChapters";
            JsonObject chapters = jsonObject(record.get(key));
            JsonObject deleted = jsonObject(record.get("deletedUpdatedChapters"));
            String now = stamp();
            for (Object oid : list(args.get("chapterOIDs"))) {
                chapters.remove(String.valueOf(oid));
                if (favorite) deleted.addProperty(String.valueOf(oid), now);
            }
            record.put(key, chapters.toString());
            if (favorite) record.put("deletedUpdatedChapters", deleted.toString());
            record.put("updatedAt", now);
            return record;
        }
        if (field.startsWith("delete")) {
            List<Map<String, Object>> out = new ArrayList<>();
            Object many = args.get("seriesOIDs");
            for (Object oid : many != null ? list(many) : list(required(args, "seriesOID"))) {
                Map<String, Object> record = rows.get(String.valueOf(oid));
                if (record == null) continue;
                record.put("deleted", 1);
                record.put("updatedAt", stamp());
                out.add(record);
            }
            return many != null ? new Page(out, null) : (out.isEmpty() ? null : out.get(0));
        }
        if (field.startsWith("get")) {
            Object many = args.get("seriesOIDs");
            if (many == null) return rows.get(required(args, "seriesOID"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object oid : list(many)) {
                Map<String, Object> record = rows.get(String.valueOf(oid));
                if (record != null) out.add(record);
            }
            return new Page(out, null);
        }
        if (field.startsWith("list")) {
            return list(rows, args);
        }
        throw new IllegalArgumentException("Unknown field '" + field + "'");
    }

    /**
     * ...ByLastRead: newest read first, older than "lastRead" when given. ...ByUpdatedTime...: oldest
     * change first, changed after "updatedAt" when given. "limit" and "nextToken" page the result.
     */
    private static Page list(Map<String, Map<String, Object>> rows, Map<String, Object> args) {
        List<Map<String, Object>> all = new ArrayList<>();
        boolean byLastRead = args.containsKey("lastRead");
        String after = (String) (byLastRead ? args.get("lastRead") : args.get("updatedAt"));
        for (Map<String, Object> record : rows.values()) {
            String value = (String) record.get(byLastRead ? "lastRead" : "updatedAt");
            if (after == null || value != null && (byLastRead ? value.compareTo(after) < 0 : value.compareTo(after) > 0)) {
                all.add(record);
            }
        }
        Comparator<Map<String, Object>> order = Comparator.comparing(
                r -> (String) r.get(byLastRead ? "lastRead" : "updatedAt"), Comparator.nullsFirst(Comparator.naturalOrder()));
        all.sort(byLastRead ? order.reversed() : order);
        int from = args.get("nextToken") != null ? Integer.parseInt((String) args.get("nextToken")) : 0;
        int limit = args.get("limit") != null ? ((Number) args.get("limit")).intValue() : all.size();
        int to = Math.min(all.size(), from + limit);
        return new Page(new ArrayList<>(all.subList(Math.min(from, to), to)), to < all.size() ? String.valueOf(to) : null);
    }

    private Map<String, Object> upsert(String user, String table, Map<String, Map<String, Object>> rows,
                                       Map<String, Object> input, boolean favorite) {
        String oid = (String) input.get("oid");
        if (oid == null) throw new IllegalArgumentException("oid is required");
        Map<String, Object> record = rows.get(oid);
        String now = stamp();
        if (record == null) {
            record = new LinkedHashMap<>();
            record.put("__typename", Character.toUpperCase(table.charAt(0)) + table.substring(1));
            record.put("id", user + ":" + oid);
            record.put("userID", user);
            record.put("createdAt", now);
            rows.put(oid, record);
        }
        for (Map.Entry<String, Object> e : input.entrySet()) {
            String key = e.getKey();
            if (key.equals("id") || key.equals("userID") || key.equals("createdAt") || key.equals("__typename")) continue;
            record.put(key, e.getValue());
        }
        if (favorite && !input.containsKey("deleted")) record.put("deleted", 0);
        record.put("updatedAt", now);
        return record;
    }

    /** Server time, ISO-8601, strictly increasing so "changed after" cursors never miss a change. */
    private String stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return Instant.ofEpochMilli(lastStamp).toString();
    }

    private static String chapterOid(Map<String, Object> chapter) {
        for (Map.Entry<String, Object> e : chapter.entrySet()) {
            if (e.getKey().toLowerCase().contains("oid") && e.getValue() instanceof String) return (String) e.getValue();
        }
        return null;
    }

    private static JsonObject jsonObject(Object text) {
        if (text instanceof String) {
            try {
                JsonElement parsed = new JsonParser().parse((String) text);
                if (parsed.isJsonObject()) return parsed.getAsJsonObject();
            } catch (JsonSyntaxException ignored) {
                // not an object: start a new one
            }
        }
        return new JsonObject();
    }

    private static Object required(Map<String, Object> args, String name) {
        Object value = args.get(name);
        if (value == null) throw new IllegalArgumentException(name + " is required");
        return value;
    }

    private static List<?> list(Object value) {
        if (value instanceof List) return (List<?>) value;
        List<Object> one = new ArrayList<>();
        one.add(value);
        return one;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        if (value instanceof Map) return (Map<String, Object>) value;
        throw new IllegalArgumentException("input is required");
    }

    // ------------------------------------------------------------------ variables to plain values

    /** Input objects become maps (through their own marshaller()), Input wrappers their value. */
    static Object plain(Object value) {
        if (value instanceof Input) return plain(((Input<?>) value).value);
        Method marshaller = marshallerOf(value);
        if (marshaller != null) {
            try {
                return marshal((InputFieldMarshaller) marshaller.invoke(value));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Unreadable input " + value.getClass().getName(), e);
            }
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) out.add(plain(item));
            return out;
        }
        return value;
    }

    /** Generated input types have no common interface in apollo-api 0.5: they have a public marshaller(). */
    private static Method marshallerOf(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) return null;
        try {
            Method m = value.getClass().getMethod("marshaller");
            if (!InputFieldMarshaller.class.isAssignableFrom(m.getReturnType())) return null;
            m.setAccessible(true);
            return m;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Map<String, Object> marshal(InputFieldMarshaller marshaller) {
        if (marshaller == null) return null;
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            marshaller.marshal(new MapWriter(out));
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return out;
    }

    private static final class MapWriter implements InputFieldWriter {
        private final Map<String, Object> out;

        MapWriter(Map<String, Object> out) {
            this.out = out;
        }

        @Override public void writeString(String name, String value) { out.put(name, value); }
        @Override public void writeInt(String name, Integer value) { out.put(name, value); }
        @Override public void writeLong(String name, Long value) { out.put(name, value); }
        @Override public void writeDouble(String name, Double value) { out.put(name, value); }
        @Override public void writeNumber(String name, Number value) { out.put(name, value); }
        @Override public void writeBoolean(String name, Boolean value) { out.put(name, value); }
        @Override public void writeCustom(String name, ScalarType type, Object value) { out.put(name, custom(value)); }
        @Override public void writeObject(String name, InputFieldMarshaller marshaller) { out.put(name, marshal(marshaller)); }

        @Override
        public void writeList(String name, ListWriter listWriter) throws IOException {
            out.put(name, listWriter == null ? null : items(listWriter));
        }
    }

    /** Custom scalars (dates, ids, JSON) are kept as text. */
    private static Object custom(Object value) {
        return value == null || value instanceof String ? value : GSON.toJson(value);
    }

    private static List<Object> items(InputFieldWriter.ListWriter listWriter) throws IOException {
        List<Object> list = new ArrayList<>();
        listWriter.write(new InputFieldWriter.ListItemWriter() {
            @Override public void writeString(String value) { list.add(value); }
            @Override public void writeInt(Integer value) { list.add(value); }
            @Override public void writeLong(Long value) { list.add(value); }
            @Override public void writeDouble(Double value) { list.add(value); }
            @Override public void writeNumber(Number value) { list.add(value); }
            @Override public void writeBoolean(Boolean value) { list.add(value); }
            @Override public void writeCustom(ScalarType type, Object value) { list.add(custom(value)); }
            @Override public void writeObject(InputFieldMarshaller marshaller) { list.add(marshal(marshaller)); }
            @Override public void writeList(InputFieldWriter.ListWriter inner) throws IOException { list.add(items(inner)); }
        });
        return list;
    }

    // ------------------------------------------------------------------ answers read by the operation's mapper

    /** The root reader: reading the operation's field runs it against the store. */
    private final class Root extends Fields {
        private final String user;
        private final Operation.Variables variables;

        Root(String user, Operation.Variables variables) {
            super(new HashMap<>());
            this.user = user;
            this.variables = variables;
        }

        @Override
        Object value(ResponseField field) {
            Map<String, Object> args = new LinkedHashMap<>();
            for (String name : field.arguments().keySet()) {
                args.put(name, plain(field.resolveArgument(name, variables)));
            }
            return resolve(user, field.fieldName(), args);
        }
    }

    /** Reads one record (or a page read as an object: items + nextToken). */
    private static class Fields implements ResponseReader {
        private final Map<String, Object> record;

        Fields(Map<String, Object> record) {
            this.record = record;
        }

        Object value(ResponseField field) {
            return record.get(field.fieldName());
        }

        @Override public String readString(ResponseField field) { Object v = value(field); return v == null ? null : String.valueOf(v); }
        @Override public Integer readInt(ResponseField field) { Object v = value(field); return v == null ? null : ((Number) v).intValue(); }
        @Override public Long readLong(ResponseField field) { Object v = value(field); return v == null ? null : ((Number) v).longValue(); }
        @Override public Double readDouble(ResponseField field) { Object v = value(field); return v == null ? null : ((Number) v).doubleValue(); }
        @Override public Boolean readBoolean(ResponseField field) { return (Boolean) value(field); }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T readCustomType(ResponseField.CustomTypeField field) {
            return (T) custom(value(field));
        }

        @Override
        public <T> T readObject(ResponseField field, ObjectReader<T> reader) {
            Object v = value(field);
            return v == null ? null : reader.read(new Fields(asObject(v)));
        }

        @Override
        public <T> List<T> readList(ResponseField field, ListReader<T> reader) {
            Object v = value(field);
            if (v == null) return null;
            List<T> out = new ArrayList<>();
            for (Object item : v instanceof Page ? ((Page) v).items : (List<?>) v) out.add(reader.read(new Item(item)));
            return out;
        }

        @Override
        public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> reader) {
            return reader.read((String) record.get("__typename"), this);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asObject(Object v) {
        if (v instanceof Page) {
            Map<String, Object> connection = new LinkedHashMap<>();
            connection.put("__typename", "Connection");
            connection.put("items", ((Page) v).items);
            connection.put("nextToken", ((Page) v).nextToken);
            return connection;
        }
        return (Map<String, Object>) v;
    }

    private static final class Item implements ResponseReader.ListItemReader {
        private final Object value;

        Item(Object value) {
            this.value = value;
        }

        @Override public String readString() { return value == null ? null : String.valueOf(value); }
        @Override public Integer readInt() { return value == null ? null : ((Number) value).intValue(); }
        @Override public Long readLong() { return value == null ? null : ((Number) value).longValue(); }
        @Override public Double readDouble() { return value == null ? null : ((Number) value).doubleValue(); }
        @Override public Boolean readBoolean() { return (Boolean) value; }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T readCustomType(ScalarType type) {
            return (T) custom(value);
        }

        @Override
        public <T> T readObject(ResponseReader.ObjectReader<T> reader) {
            return value == null ? null : reader.read(new Fields(asObject(value)));
        }

        @Override
        public <T> List<T> readList(ResponseReader.ListReader<T> reader) {
            if (value == null) return null;
            List<T> out = new ArrayList<>();
            for (Object item : (List<?>) value) out.add(reader.read(new Item(item)));
            return out;
        }
    }
}
