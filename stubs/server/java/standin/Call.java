// Stand-in backend: one request as a handler sees it (path, query, headers, body in the app's encodings).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Call {

    /** The app's key (AESUtils.aesKey), as written there; both ends must use the same one. */
    public static final String AES_KEY = "YOUR_16_CHAR_KEY";

    public final String method, path;
    public final Map<String, String> query;
    public final byte[] body;
    /** The user of the request's "token" header, or null. */
    public User user;
    private final StandInServer server;
    private final HttpExchange exchange;

    Call(StandInServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getRawPath();
        this.query = params(exchange.getRequestURI().getRawQuery());
        this.body = exchange.getRequestBody().readAllBytes();
    }

    public State state() {
        return server.state;
    }

    public String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** A JSON body as Gson writes the app's request classes. */
    public JsonObject json() {
        JsonElement element = JsonParser.parseString(text().isBlank() ? "{}" : text());
        if (!element.isJsonObject()) throw new IllegalArgumentException("请求格式错误");
        return element.getAsJsonObject();
    }

    /** A body the app sends as Base64(AES/ECB/PKCS5(JSON)) under AES_KEY (LoginRepository and others). */
    public JsonObject aesJson() {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(text().trim())), StandardCharsets.UTF_8);
            return JsonParser.parseString(plain).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalArgumentException("请求解密失败");
        }
    }

    /** An application/x-www-form-urlencoded body. */
    public Map<String, String> form() {
        return params(text());
    }

    /** A string field of a JSON body ("" when absent or null). */
    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An address on this server for a path ("/files/a.png"); values that already hold a scheme stay. */
    public String url(String pathOrUrl) {
        return pathOrUrl == null || pathOrUrl.isEmpty() || pathOrUrl.contains("://") ? pathOrUrl : server.url() + pathOrUrl;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
