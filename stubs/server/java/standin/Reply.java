// Stand-in backend: what a handler answers, mostly the app's envelope {resultCode, message, data}
// (network/response/ApiResponse: 200 success, 509 token unknown, other codes errors), always over HTTP 200.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Reply {
    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply ok(Object data) {
        return envelope(200, "success", data);
    }

    public static Reply error(int code, String message) {
        return envelope(code, message, null);
    }

    public static Reply envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("message", message);
        o.add("data", StandInServer.GSON.toJsonTree(data));
        return json(o.toString());
    }

    public static Reply json(String json) {
        return new Reply(200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** A plain HTTP status (no route, handler fault): the app sees it as an HttpException. */
    public static Reply status(int status, String text) {
        return new Reply(status, "text/plain;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** One page of items ({list, page_total, total, page}) by page_number/page_size when given, else all. */
    public static JsonObject page(List<JsonObject> items, JsonObject request) {
        int size = Call.str(request, "page_size").isEmpty() ? Math.max(items.size(), 1) : Integer.parseInt(Call.str(request, "page_size"));
        int number = Call.str(request, "page_number").isEmpty() ? 1 : Integer.parseInt(Call.str(request, "page_number"));
        if (size < 1 || number < 1) throw new IllegalArgumentException("分页参数错误");
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(items.size(), number * size); i++) list.add(items.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("page_total", (items.size() + size - 1) / size);
        page.addProperty("total", items.size());
        page.addProperty("page", number);
        return page;
    }
}
