/*
 * STAND-IN for the two remote services the app calls (not part of the app): the ad config
 * service, GET {base}/game/ad_game/{package}/{version}, and the game-switch service,
 * POST {base}/game/subset_config/requirement (form pacName, version). A small HTTP server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver) answering from the data files of one directory,
 * read at each request:
 *   DIR/ad_game/{package}/{version}.json  the config (platformConf, adControl, adChannelGame),
 *                                         answered as {"code":0,"msg":"success","data":<file>};
 *                                         no file: HTTP 404.
 *   DIR/subset_config.json                the switch items [{"pacName","version","status"}]; the
 *                                         POST answers {"code":0,"data":[the items matching the
 *                                         posted pacName and version]}.
 * The app reaches it when the manifest meta-data ly_service_base_url holds baseUrl().
 */
package devserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {
    private final HttpServer server;
    private final File dataDir;

    private StubServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Port 0 takes a free port. */
    public static StubServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer stub = new StubServer(http, dataDir);
        http.createContext("/game/ad_game/", stub::config);
        http.createContext("/game/subset_config/requirement", stub::gameSwitch);
        http.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void config(HttpExchange ex) throws IOException {
        // path /game/ad_game/{package}/{version}
        String[] parts = ex.getRequestURI().getPath().substring("/game/ad_game/".length()).split("/");
        File file = parts.length == 2 ? new File(dataDir, "ad_game/" + parts[0] + "/" + parts[1] + ".json") : null;
        if (file == null || !file.isFile()) {
            answer(ex, 404, "{\"code\":404,\"msg\":\"no config\"}");
            return;
        }
        String data = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        answer(ex, 200, "{\"code\":0,\"msg\":\"success\",\"data\":" + data + "}");
    }

    private void gameSwitch(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonArray matches = new JsonArray();
        File file = new File(dataDir, "subset_config.json");
        if (file.isFile()) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            for (JsonElement item : JsonParser.parseString(text).getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                if (o.get("pacName").getAsString().equals(form.get("pacName"))
                        && o.get("version").getAsString().equals(form.get("version"))) {
                    matches.add(o);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", matches);
        answer(ex, 200, answer.toString());
    }

    private static void answer(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
