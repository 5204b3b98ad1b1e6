/*
 * Stand-in for the app's preset server, which can't be had. JDK only; tests and the start command
 * run it in the same JVM on 127.0.0.1:443, and the hosts file src/test/hosts points the app's host
 * names at it. It answers the endpoints the app calls from the data it ships in stubs/server/data:
 * presets.tsv (the preset list), settings.json (the ad config) and files/ (images and .dng files).
 */
package presetserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PresetServer {

    public static final int PAGE_SIZE = 6;
    public static final String BASE = "https://www.presets-host.example/files/";
    public static final Path DATA = Paths.get("stubs/server/data");

    private static PresetServer instance;

    /** Every p_status that Preset_Transaction.php received, in order. */
    public final List<String> transactions = new CopyOnWriteArrayList<>();
    /** Every request body that the list endpoints received, in order, failing or not. */
    public final List<String> listRequests = new CopyOnWriteArrayList<>();
    /** The body AppSettings.php answers; settings.json unless a test sets another. */
    public volatile String settings;
    /** While set, every request answers HTTP 500. */
    public volatile boolean failing;
    /** A slow network for tests: the pause after each 1 KB of a response. */
    public volatile long chunkDelayMillis;

    private final List<String[]> presets = new ArrayList<>();

    /** Starts the server once per JVM and returns it. */
    public static synchronized PresetServer start() throws Exception {
        if (instance == null) {
            instance = new PresetServer();
        }
        return instance;
    }

    private PresetServer() throws Exception {
        for (String line : Files.readAllLines(DATA.resolve("presets.tsv"))) {
            if (!line.startsWith("#") && !line.isEmpty()) {
                presets.add(line.split("\t"));
            }
        }
        reset();
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("test.tls.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "preset-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Back to the shipped settings, nothing recorded, not failing. */
    public void reset() throws IOException {
        settings = new String(Files.readAllBytes(DATA.resolve("settings.json")), StandardCharsets.UTF_8);
        failing = false;
        chunkDelayMillis = 0;
        transactions.clear();
        listRequests.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = path(exchange);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean listing = path.endsWith("/PresetsList.php") || path.endsWith("/CategoryPresetsList.php");
        if (listing) {
            listRequests.add(body);
        }
        try {
            if (failing) {
                send(exchange, 500, "{\"error\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                Path file = DATA.resolve("files").resolve(Paths.get(path).getFileName().toString());
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
                }
            } else if (listing) {
                send(exchange, 200, list(body, path.endsWith("/CategoryPresetsList.php")).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/Preset_Transaction.php")) {
                transactions.add(field(body, "p_status"));
                send(exchange, 200, "{\"success\":true}".getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/AppSettings.php")) {
                send(exchange, 200, settings.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "{\"success\":false}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"success\":false}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One page of the presets matching the type (popular, premium, none for all) or category. */
    public String list(String body, boolean byCategory) {
        int page = Integer.parseInt(field(body, "page_number"));
        long seed = Long.parseLong(field(body, "seed"));
        String type = field(body, "type");
        String category = field(body, "category");
        List<String[]> matching = new ArrayList<>();
        for (String[] preset : presets) {
            boolean matches = byCategory ? preset[1].equals(category)
                    : type == null || ("popular".equals(type) && preset[2].equals("yes"))
                    || ("premium".equals(type) && preset[3].equals("yes"));
            if (matches) {
                matching.add(preset);
            }
        }
        Collections.shuffle(matching, new Random(seed));
        int from = (page - 1) * PAGE_SIZE;
        if (page < 1 || from >= matching.size()) {
            return "{\"success\":false,\"message\":\"No presets found\"}";
        }
        StringBuilder json = new StringBuilder("{\"success\":true,\"data\":{\"presets_list\":[");
        for (String[] preset : matching.subList(from, Math.min(from + PAGE_SIZE, matching.size()))) {
            String file = preset[0].toLowerCase().replace(' ', '_');
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                    .append("{\"name\":\"").append(preset[0])
                    .append("\",\"category\":\"").append(preset[1])
                    .append("\",\"image\":\"").append(BASE).append(file).append(".png")
                    .append("\",\"dng\":\"").append(BASE).append(file).append(".dng")
                    .append("\",\"premium\":").append(preset[3].equals("yes")).append('}');
        }
        return json.append("]}}").toString();
    }

    /** The value of a top-level string or number field of a flat JSON body, or null. */
    public static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\"([^\"]*)\"|(-?\\d+))").matcher(json);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(3)) : null;
    }

    private static String path(HttpExchange exchange) {
        return exchange.getRequestURI().getPath();
    }

    private void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type",
                path(exchange).endsWith(".png") ? "image/png"
                        : path(exchange).startsWith("/files/") ? "application/octet-stream" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int from = 0; from < bytes.length; from += 1024) {
                out.write(bytes, from, Math.min(1024, bytes.length - from));
                out.flush();
                Thread.sleep(chunkDelayMillis);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
