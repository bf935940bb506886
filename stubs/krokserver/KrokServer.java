// Stand-in for the app's web server: a small working replacement of the nine krok2022/*.php
// endpoints that the app calls, in plain JDK code, keeping its persons, groups and synced steps in
// memory. Its answers take the formats that the app's callers parse. Started alone:
//     java stubs/krokserver/KrokServer.java [port]      (port 8022 if none is given)
package krokserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class KrokServer implements HttpHandler {
    /** Registered logins; a person's id is the index + 1. */
    private final List<String> logins = new ArrayList<>();
    /** Groups by id: "name&desc&from&to&interval&notif&owner". */
    private final Map<Integer, String> groups = new LinkedHashMap<>();
    /** Synced steps by group, then by person: {steps, time of the sync}. */
    private final Map<Integer, Map<Integer, String[]>> steps = new HashMap<>();
    private int lastGroupId = 0;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new KrokServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8022;
        start(port);
        System.out.println("KrokServer on http://127.0.0.1:" + port + "/krok2022/");
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer = answer(path.substring(path.lastIndexOf('/') + 1),
                query(exchange.getRequestURI().getRawQuery()));
        byte[] body = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String name, Map<String, String> q) {
        switch (name) {
            case "getLogin.php": {
                int index = logins.indexOf(q.get("login"));
                return index < 0 ? "false" : (index + 1) + "&" + logins.get(index);
            }
            case "putLogin.php": {
                String login = q.get("login");
                if (login == null || login.isEmpty() || logins.contains(login)) {
                    return "false";
                }
                logins.add(login);
                return "true";
            }
            case "getSkupina.php": {
                StringJoiner all = new StringJoiner("<br>");
                groups.forEach((id, group) -> all.add(id + "&" + group));
                return groups.isEmpty() ? "false" : all.toString();
            }
            case "createGroup.php": {
                StringJoiner group = new StringJoiner("&");
                for (String key : new String[]{"name", "desc", "from", "to", "interval", "notif", "owner"}) {
                    if (q.get(key) == null) {
                        return "false";
                    }
                    group.add(q.get(key));
                }
                groups.put(++lastGroupId, group.toString());
                return Integer.toString(lastGroupId);
            }
            case "deleteGroup.php": {
                int id = number(q, "id_sk");
                String group = groups.get(id);
                // Only a public group (owner 0) or the group of the person sent as id_os goes.
                String owner = group == null ? null : group.substring(group.lastIndexOf('&') + 1);
                if (!"0".equals(owner) && !Integer.toString(number(q, "id_os")).equals(owner)) {
                    return "false";
                }
                steps.remove(id);
                groups.remove(id);
                return "true";
            }
            case "getSkupinaSingle.php": {
                int id = number(q, "id_sk");
                return groups.containsKey(id) ? id + "&" + groups.get(id) : "false";
            }
            case "getMembers.php": {
                Map<Integer, String[]> members = steps.getOrDefault(number(q, "id_sk"), new HashMap<>());
                int together = 0;
                for (String[] member : members.values()) {
                    together += Integer.parseInt(member[0]);
                }
                StringJoiner all = new StringJoiner("<br>");
                for (Map.Entry<Integer, String[]> member : members.entrySet()) {
                    int person = member.getKey();
                    String login = person > 0 && person <= logins.size() ? logins.get(person - 1) : Integer.toString(person);
                    all.add(login + "&" + member.getValue()[0] + "&" + together + "&" + member.getValue()[1]);
                }
                return all.toString();
            }
            case "synchronizeSteps.php": {
                String time = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
                steps.computeIfAbsent(number(q, "id_sk"), id -> new LinkedHashMap<>())
                        .put(number(q, "id_os"), new String[]{Integer.toString(number(q, "kroky")), time});
                return "ok";
            }
            case "getSteps.php": {
                String[] saved = steps.getOrDefault(number(q, "id_sk"), new HashMap<>()).get(number(q, "id_os"));
                return saved == null ? "0" : saved[0];
            }
            default:
                return null;
        }
    }

    private static int number(Map<String, String> q, String key) {
        return Integer.parseInt(q.getOrDefault(key, "-1"));
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> q = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }
}
