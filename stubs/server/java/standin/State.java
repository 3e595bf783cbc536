// Stand-in backend: everything the server holds. Operator data (data.json) plus what requests create.
// The server touches it only while holding its lock (synchronized on this object).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

public final class State {

    public record StoredFile(String contentType, byte[] bytes) {}

    /** Operator content from data.json (splash, app versions, ...). */
    public final JsonObject data;
    public final Map<String, User> usersByPhone = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    /** Issued and not yet used SMS codes by phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Files served under /files/NAME. */
    public final Map<String, StoredFile> files = new HashMap<>();
    /** Told of every SMS code issued (the start command prints them). */
    public volatile BiConsumer<String, String> smsListener;
    private final SecureRandom random = new SecureRandom();
    private long nextId = 100001;

    State(JsonObject data) {
        this.data = data;
        // Files the operator put up (images the content names), base64 in data.json.
        if (data.has("files")) {
            for (Map.Entry<String, JsonElement> f : data.getAsJsonObject("files").entrySet()) {
                JsonObject file = f.getValue().getAsJsonObject();
                files.put(f.getKey(), new StoredFile(file.get("contentType").getAsString(),
                        Base64.getDecoder().decode(file.get("base64").getAsString())));
            }
        }
    }

    public long nextId() {
        return nextId++;
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        BiConsumer<String, String> listener = smsListener;
        if (listener != null) listener.accept(phone, code);
        return code;
    }

    /** True when code is the phone's pending code; the code is then used up. */
    public boolean useSmsCode(String phone, String code) {
        boolean ok = !code.isEmpty() && code.equals(smsCodes.get(phone));
        if (ok) smsCodes.remove(phone);
        return ok;
    }
}
