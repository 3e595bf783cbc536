// Stand-in for the app's backend (all hosts named in UrlCommon and beside it): a small HTTP server on this
// machine that keeps what the app sends in memory and answers in the app's envelope. Operator content comes
// from stubs/server/data.json. Each area registers its handlers in its own class (UserRoutes, ...).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** Path of each base address of UrlCommon (the setting swaps only scheme://host:port). */
    public static final String DRV = "/api/driver/", CTL = "/api/control/", TRIP = "/api/tripanalysis/", BBS = "/";

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A route's work; for a route that needs a token, call.user is the token's user. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private record Route(boolean needsToken, Handler handler) {}

    private final Map<String, Route> routes = new HashMap<>();
    private final List<Map.Entry<String, Route>> prefixRoutes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    public final State state;

    private StandInServer(JsonObject data) throws IOException {
        state = new State(data);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(pool);
        UserRoutes.register(this);
        MineRoutes.register(this);
        CarRoutes.register(this);
        ServiceRoutes.register(this);
        ForumRoutes.register(this);
        KeyRoutes.register(this);
        CarScreenRoutes.register(this);
        StoreRoutes.register(this);
        BuyRoutes.register(this);
    }

    /** Starts on a free port of 127.0.0.1 with the data file found from the working directory up. */
    public static StandInServer start() throws IOException {
        return start(findDataFile());
    }

    public static StandInServer start(Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        StandInServer server = new StandInServer(data);
        server.http.start();
        return server;
    }

    private static Path findDataFile() throws IOException {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/server/data.json");
            if (Files.isRegularFile(candidate)) return candidate;
        }
        throw new IOException("stubs/server/data.json not found from " + Paths.get("").toAbsolutePath());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued to this phone and not yet used, or null. No SMS is sent. */
    public String smsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** Registers a route on an exact path, or on every path under it when the path ends in "*". */
    public void on(String method, String path, boolean needsToken, Handler handler) {
        Route route = new Route(needsToken, handler);
        if (path.endsWith("*")) prefixRoutes.add(Map.entry(method + " " + path.substring(0, path.length() - 1), route));
        else routes.put(method + " " + path, route);
    }

    private Route find(String key) {
        Route route = routes.get(key);
        for (int i = 0; route == null && i < prefixRoutes.size(); i++) {
            if (key.startsWith(prefixRoutes.get(i).getKey())) route = prefixRoutes.get(i).getValue();
        }
        return route;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try (ex) {
            Call call = new Call(this, ex);
            Route route = find(call.method + " " + call.path);
            Reply reply;
            if (route == null) {
                System.err.println("stand-in: no route for " + call.method + " " + call.path);
                reply = Reply.status(404, "no route " + call.method + " " + call.path);
            } else {
                synchronized (state) {
                    call.user = state.tokens.get(call.header("token"));
                    if (route.needsToken && call.user == null) {
                        reply = Reply.error(509, "Token已过期");
                    } else {
                        try {
                            reply = route.handler.handle(call);
                        } catch (IllegalArgumentException bad) {
                            reply = Reply.error(400, bad.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            reply = Reply.status(500, String.valueOf(e));
                        }
                    }
                }
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    /** Starts the server and prints its address; SMS codes are printed as they are issued. */
    public static void main(String[] args) throws IOException {
        StandInServer server = args.length > 0 ? start(Paths.get(args[0])) : start();
        server.state.smsListener = (phone, code) -> System.out.println("SMS code for " + phone + ": " + code);
        System.out.println(server.url());
    }
}
