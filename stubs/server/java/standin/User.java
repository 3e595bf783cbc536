// Stand-in backend: a registered user (registered by the first SMS log-in) and what belongs to them.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class User {
    public final long id;
    public final String userId, phone;
    /** MD5 hex as the app sends it (set by v4/forgetPassword); null until set. */
    public String password;
    public String token, remoteToken, jpushId = "";
    /** The fields of UserInfoResponse (getUserInfo), kept as JSON so profile edits can merge in. */
    public final JsonObject profile = new JsonObject();
    /** The user's cars, each shaped as CarsItem (user/cars). */
    public final List<JsonObject> cars = new ArrayList<>();
    /** Cars shared with this user, each shaped as ItemTemp (v2/user/bluetoothKey/shareWithMe/cars). */
    public final List<JsonObject> sharedWithMe = new ArrayList<>();

    User(long id, String phone) {
        this.id = id;
        this.userId = String.valueOf(id);
        this.phone = phone;
        profile.addProperty("ucId", userId);
        profile.addProperty("id", id);
        profile.addProperty("name", phone);
        profile.addProperty("phone", phone);
        profile.addProperty("opcodeStatus", 0);
    }
}
