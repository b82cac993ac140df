/*
 * Every exchange enters serve, which counts it, then answer, which records it as a Request, picks
 * a handler by method and raw path with a "*" registration as fallback, and writes back the
 * handler's Response or an error. Handlers and tests share the store: list, object and where hand
 * out the stored Gson values themselves, so edits made through them last until reset. The
 * constructor loads the seed files and lets each Module found by modules register before the
 * server starts, so the first request already meets its handler; reset reloads the seed but keeps
 * the handlers.
 */
package hxqc.mall.stub;

import com.google.gson.Gson;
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
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on a free localhost
 * port with an in-memory store. The store is seeded from the JSON files in stubs/server/data (one
 * collection a file, named after the file) and tests put their own data into it. Each part of the
 * app registers the endpoints its jobs call in a class of package {@code hxqc.mall.stub.handlers}
 * that implements {@link Module}; every answer is computed from the store and the request.
 */
public class StubServer {

    /** The endpoints of one part of the app. */
    public interface Module {
        void register(StubServer server);
    }

    /** Computes the answer to one request. */
    public interface Handler {
        Response handle(Request request);
    }

    /**
     * A snapshot of one exchange: params merges query-string and form-body fields, and headers has
     * lower-case names with only the first value of each.
     */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> params, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        /**
         * Missing, empty or non-numeric values give fallback, e.g. page=abc with fallback 1 gives
         * 1; a number beyond int range also fails to parse and gives fallback.
         */
        public int intParam(String name, int fallback) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    public static class Response {
        public final int status;
        public final String body;

        public Response(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer http;
    /**
     * Keys are the method, one space, then the exact raw path, e.g. "GET /AroundService/weather"
     * or "* /x".
     */
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /**
     * Collection name to its JSON; the map is concurrent, but the arrays and objects inside are
     * plain Gson values that handlers edit in place.
     */
    private final Map<String, JsonElement> store = new ConcurrentHashMap<>();
    private final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        loadData();
        for (Module module : modules()) {
            module.register(this);
        }
        http.start();
    }

    /** Starts a server on a free localhost port. */
    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Forgets the requests and the tests' data: the store holds the seed data again. */
    public void reset() {
        // Handlers stay registered; only the recorded requests and the store are replaced, so
        // objects handed out earlier by list, object or where no longer belong to the store.
        received.clear();
        store.clear();
        try {
            loadData();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Requests being answered right now. */
    public int inFlight() {
        return inFlight.get();
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's API hosts point at, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Answers requests to {@code path} (any method when method is "*"). */
    public void on(String method, String path, Handler handler) {
        // Registering the same method and path again replaces the earlier handler; paths match
        // exactly and without the query string, so "/a" and "/a/" are different endpoints.
        handlers.put(method + " " + path, handler);
    }

    // ---- store ----

    public JsonElement get(String collection) {
        return store.get(collection);
    }

    /**
     * Creates and stores an empty array on first use, so items added to the returned array are in
     * the store; a collection holding a non-array makes Gson's getAsJsonArray throw
     * IllegalStateException.
     */
    public JsonArray list(String collection) {
        JsonElement element = store.get(collection);
        if (element == null) {
            element = new JsonArray();
            store.put(collection, element);
        }
        return element.getAsJsonArray();
    }

    public JsonObject object(String collection) {
        JsonElement element = store.get(collection);
        if (element == null) {
            element = new JsonObject();
            store.put(collection, element);
        }
        return element.getAsJsonObject();
    }

    /** Puts a collection (any JSON text, or an object turned into JSON) into the store. */
    public void put(String collection, Object value) {
        // A String is parsed as JSON text, so put("x", "[1,2]") stores an array; any other value
        // goes through Gson's toJsonTree.
        store.put(collection, value instanceof String ? new JsonParser().parse((String) value) : GSON.toJsonTree(value));
    }

    /** The items of a collection whose field equals the value. */
    public List<JsonObject> where(String collection, String field, String value) {
        // Returns the stored objects themselves, so changing them changes the store. Fields are
        // compared as text via getAsString, so a number 6 matches "6"; items lacking the field or
        // holding JSON null never match, and neither does a null value.
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : list(collection)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && !item.get(field).isJsonNull() && item.get(field).getAsString().equals(value)) {
                result.add(item);
            }
        }
        return result;
    }

    /** Requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The last request to a path, or null. */
    public Request lastRequest(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    // ---- answers ----

    public static Response json(Object value) {
        return new Response(200, value instanceof String ? (String) value : GSON.toJson(value));
    }

    public static Response error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        // The HTTP status and the body's code carry the same number, e.g. error(404, m) sends
        // status 404 with {"code":404,"message":m}.
        return new Response(status, error.toString());
    }

    /** One page of a list: items [(page-1)*size, page*size). */
    public static JsonArray page(List<? extends JsonElement> items, int page, int size) {
        JsonArray result = new JsonArray();
        // Pages count from 1: page 2 with size 10 gives indexes 10 to 19; page 0 or below clamps
        // to the first page, and a page past the end gives an empty array.
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < items.size() && i < from + size; i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        // The raw path keeps percent-escapes, so a handler is found only under the path in the
        // encoded form the client sent.
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            // Form fields are parsed after the query string, so a name present in both keeps the
            // body's value; other bodies, such as JSON, stay only in body.
            parseForm(body, params);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (String name : exchange.getRequestHeaders().keySet()) {
            // Lower-casing lets handlers look up e.g. "token" whatever case the client used; a
            // repeated header keeps only its first value.
            headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        Request request = new Request(exchange.getRequestMethod(), path, params, headers, body);
        // Recorded before any handler runs, so requests to unknown endpoints and to failing
        // handlers also show up in requests().
        received.add(request);
        Handler handler = handlers.get(request.method + " " + path);
        if (handler == null) {
            handler = handlers.get("* " + path);
        }
        Response response;
        try {
            response = handler == null ? error(404, "no such endpoint: " + path) : handler.handle(request);
        } catch (RuntimeException e) {
            response = error(500, String.valueOf(e));
        }
        byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
        // The type is chosen from the first character only: a body starting with "<" is sent as
        // HTML, everything else as JSON.
        exchange.getResponseHeaders().set("Content-Type", response.body.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        // A length of -1 tells HttpServer that no body follows, which an empty body needs;
        // otherwise the exact byte count is sent.
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        // Example "a=1&b&c=%ZZ": a is "1", b is "" because it has no "=", and c is dropped because
        // its bad escape throws; "+" decodes to a space and a repeated name keeps its last value.
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(key, value);
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is skipped
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void loadData() throws IOException {
        // The system property hxqc.stub.data overrides the folder; a relative path resolves
        // against the working directory, and a missing folder leaves the store empty.
        File dir = new File(System.getProperty("hxqc.stub.data", "stubs/server/data"));
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            return;
        }
        for (File file : files) {
            // The collection takes the file name without .json, e.g. users.json becomes users; a
            // file with invalid JSON makes the parse throw.
            String name = file.getName().substring(0, file.getName().length() - ".json".length());
            store.put(name, new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        }
    }

    /** Every Module class in package hxqc.mall.stub.handlers on the class path. */
    private static List<Module> modules() throws IOException {
        List<Module> result = new ArrayList<>();
        String pkg = "hxqc/mall/stub/handlers";
        for (URL url : Collections.list(StubServer.class.getClassLoader().getResources(pkg))) {
            // Only directories on the class path are scanned; a package inside a jar is skipped.
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            String[] names = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
            if (names == null) {
                continue;
            }
            // Sorting makes registration order alphabetical, so when two modules register the same
            // key, the class whose name sorts later wins.
            java.util.Arrays.sort(names);
            for (String name : names) {
                if (name.endsWith(".class") && !name.contains("$")) {
                    try {
                        Class<?> type = Class.forName(pkg.replace('/', '.') + "." + name.substring(0, name.length() - 6));
                        if (Module.class.isAssignableFrom(type)) {
                            // Needs a no-argument constructor reachable from here; a class in the
                            // package that is not a Module is ignored, while a failing constructor
                            // stops the server from being built.
                            result.add((Module) type.getDeclaredConstructor().newInstance());
                        }
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return result;
    }
}
