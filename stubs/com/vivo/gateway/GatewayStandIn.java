// Stand-in for the vivo game update gateway (no network beyond 127.0.0.1): a small local HTTP server.
// It recomputes the request's HMAC-SHA256 sign as app.storage.VersionChecker builds it and answers
// {"code":0,"data":{"versionCode":N,"token":"..."}} when it matches, {"code":1,...} otherwise.
// By hand: main(port, versionCode, token), then run with -Dvivo.gateway.url=<the printed address>.
package com.vivo.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import lib.json.JsonSerializer;

public final class GatewayStandIn {
    /** The secret VersionChecker signs with. */
    public static final String SECRET = "YOUR_APP_SECRET";
    public static final String PATH = "/gateway/developer/game/publish/v1/getOnlineVersion";

    /** Starts on 127.0.0.1 (port 0 picks a free one); stop it with server.stop(0). */
    public static HttpServer start(int port, final int versionCode, final String token, final String secret)
            throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String answer = "{\"code\":1,\"msg\":\"sign mismatch\"}";
                try {
                    JSONObject request = new JSONObject(read(exchange.getRequestBody()));
                    if ("POST".equals(exchange.getRequestMethod())
                            && sign(request, secret).equals(request.optString("sign"))) {
                        answer = "{\"code\":0,\"data\":{\"versionCode\":" + versionCode + ",\"token\":"
                                + JSONObject.quote(token) + "}}";
                    }
                } catch (Exception e) {
                    answer = "{\"code\":2,\"msg\":\"bad request\"}";
                }
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream os = exchange.getResponseBody();
                os.write(bytes);
                os.close();
            }
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** Keys sorted, "sign" and nulls skipped, bizParam through JsonSerializer, joined K=V&K2=V2. */
    static String sign(JSONObject request, String secret) throws Exception {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = request.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder data = new StringBuilder();
        for (String k : keys) {
            if ("sign".equals(k) || request.isNull(k)) {
                continue;
            }
            Object v = request.get(k);
            if (v instanceof JSONObject) {
                // Same key order as sent, which is the order the client serialized and signed.
                Map<String, Object> map = new LinkedHashMap<>();
                JSONObject o = (JSONObject) v;
                for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                    String key = it.next();
                    map.put(key, o.get(key));
                }
                v = JsonSerializer.toJson(map);
            }
            data.append(data.length() > 0 ? "&" : "").append(k).append('=').append(v);
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** args: port versionCode token */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2], SECRET);
        System.out.println("vivo gateway stand-in at " + url(server));
    }
}
