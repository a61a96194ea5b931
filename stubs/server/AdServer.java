// Replacement for adlib's own server, which can't be had (see README): the four calls of MainService
// on 127.0.0.1, run as java stubs/server/AdServer.java PORT DIR. Each request is printed.
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdServer {
    /**
     * Takes the first "uuid" string value out of a JSON body by regex, without parsing the JSON.
     */
    private static final Pattern UUID = Pattern.compile("\"uuid\"\\s*:\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        File dir = new File(args[1]);
        Set<String> devices = ConcurrentHashMap.newKeySet();
        Map<String, Integer> counts = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            Map<String, String> params = parse(path.equals("/settings") ? exchange.getRequestURI().getRawQuery() : body);
            int status = 200;
            String answer = "";
            if (path.equals("/register")) {
                Matcher uuid = UUID.matcher(body);
                // A repeated uuid is not an error: Set.add returns false and the answer is known
                // device.
                if (uuid.find())
                    answer = devices.add(uuid.group(1)) ? "new device" : "known device";
                else
                    status = 400;
            } else if (path.equals("/settings")) {
                File file = new File(dir, params.get("app_id") + ".json");
                // lastModified is in milliseconds, and 0 for a missing file, so dividing gives
                // whole seconds to compare with the client's ts.
                long ts = file.lastModified() / 1000;
                // A client ts of 500 against a file ts of 400 gives 304, and a missing ts counts
                // as 0. Otherwise "ts" is spliced in after the first brace, so {"a":1} becomes
                // {"ts":400,"a":1}.
                if (!file.isFile())
                    status = 404;
                else if (Long.parseLong(params.getOrDefault("ts", "0")) >= ts)
                    status = 304;
                else
                    answer = Files.readString(file.toPath()).replaceFirst("\\{", "{\"ts\":" + ts + ",");
            } else if (path.equals("/banner_showed") || path.equals("/banner_clicked")) {
                String key = path + " " + params.get("app_id") + " " + params.get("banner");
                // Counts per path, app and banner; merge adds 1 atomically, so the first hit
                // answers count 1.
                answer = "count " + counts.merge(key, 1, Integer::sum);
            } else {
                status = 404;
            }
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body + " -> " + status + " " + answer.replaceAll("\\s+", " "));
            byte[] bytes = answer.getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            // A length of -1 sends no body, which happens whenever answer is empty (400, 304,
            // 404).
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("Serving " + dir + " on 127.0.0.1:" + args[0]);
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        // A null query becomes the text null. A pair with no = maps its name to itself, because
        // the last split element is then the name.
        for (String pair : String.valueOf(query).split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            params.put(nameAndValue[0], URLDecoder.decode(nameAndValue[nameAndValue.length - 1], UTF_8));
        }
        return params;
    }
}
