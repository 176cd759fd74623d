// Stand-in for the lookup services that the app asks (insurance policies, technical inspections,
// phone arrears, travel bans): an HTTPS server on localhost that answers each request by looking
// its key up in its own data file, stubs/server/lookup-data.json, in indented JSON over several
// lines, gzip-compressed when the request accepts gzip. The app's addresses (strings.xml) point at it. It serves with the key pair from javax.net.ssl.keyStore, which the
// build makes for localhost and which the tests also trust.
package lookup;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LookupServer {
    /** The port that the addresses in strings.xml name. */
    public static final int PORT = 18443;

    private static HttpsServer server;
    private static JsonObject data;

    private LookupServer() {
    }

    /** Starts the server unless it already runs. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        data = JsonParser.parseString(Files.readString(Path.of(System.getProperty("lookup.data")))).getAsJsonObject();
        char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/insurance", LookupServer::insurance);
        server.createContext("/inspection", LookupServer::inspection);
        server.createContext("/phone/", LookupServer::phone);
        server.createContext("/travelban/", LookupServer::travelBan);
        server.start();
    }

    /** Stops the server, so that requests get no reply until it starts again. */
    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    // POST contractID=<number>&checkcontract=1
    private static void insurance(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contract = form(body).get("contractID");
        if (contract == null) {
            reply(exchange, 400, null);
            return;
        }
        JsonObject policy = record("insurance", contract);
        JsonObject answer = new JsonObject();
        if (policy == null) {
            answer.addProperty("status", "error");
            answer.addProperty("result", "Договор " + contract + " не найден");
        } else {
            answer.addProperty("status", "ok");
            answer.add("beginDate", policy.get("beginDate"));
            answer.add("endDate", policy.get("endDate"));
        }
        reply(exchange, 200, answer);
    }

    // GET ?srts=<passport>&grnz=<plate>
    private static void inspection(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String plate = query.get("grnz");
        String passport = query.get("srts");
        if (plate == null || passport == null) {
            reply(exchange, 400, null);
            return;
        }
        JsonObject vehicle = record("inspection", plate);
        if (vehicle == null || !vehicle.get("passport").getAsString().equals(passport)) {
            JsonObject error = new JsonObject();
            error.addProperty("Error", "Сведения по госномеру " + plate + " и № техпаспорта " + passport + " не найдены");
            reply(exchange, 200, error);
            return;
        }
        JsonObject answer = vehicle.deepCopy();
        answer.remove("passport");
        reply(exchange, 200, answer);
    }

    // GET /phone/<number>
    private static void phone(HttpExchange exchange) throws IOException {
        String number = pathKey(exchange, "/phone/");
        if (number.isEmpty()) {
            reply(exchange, 400, null);
            return;
        }
        JsonObject account = record("phone", number);
        reply(exchange, account == null ? 404 : 200, account);
    }

    // GET /travelban/<IIN or BIN>
    private static void travelBan(HttpExchange exchange) throws IOException {
        String iin = pathKey(exchange, "/travelban/");
        if (iin.isEmpty()) {
            reply(exchange, 400, null);
            return;
        }
        JsonObject person = record("travelban", iin);
        JsonArray rows = person == null ? new JsonArray() : person.getAsJsonArray("rows");
        JsonObject answer = new JsonObject();
        answer.add("rows", rows);
        answer.addProperty("ipCount", rows.size());
        answer.addProperty("banCount", person == null ? 0 : person.get("banCount").getAsInt());
        reply(exchange, 200, answer);
    }

    private static JsonObject record(String service, String key) {
        JsonElement found = data.getAsJsonObject(service).get(key);
        return found == null ? null : found.getAsJsonObject();
    }

    private static String pathKey(HttpExchange exchange, String prefix) {
        return URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(prefix.length()), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static void reply(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : new GsonBuilder().setPrettyPrinting().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        String accepted = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (bytes.length > 0 && accepted != null && accepted.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(bytes);
            }
            bytes = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
