// Stand-in backend, store tab and web pages: the points mall's sign-in code (integralMall/getCode), the H5
// pages the app opens under its H5 base (plain pages), and the H5 order's payment (peijian toPay and its
// pay-state query). No payment provider is reached here, so an order stays unpaid until something pays it.
package standin;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static standin.Call.str;
import static standin.StandInServer.BBS;
import static standin.StandInServer.DRV;

public final class StoreRoutes {

    private static final String PAY = BBS + "peijian/api/pay/";

    /** payOrderNumber -> the order's pay state {payWay, paid}. */
    private final Map<String, JsonObject> orders = new HashMap<>();

    static void register(StandInServer s) {
        StoreRoutes r = new StoreRoutes();
        s.on("POST", DRV + "integralMall/getCode", true, r::mallCode);
        s.on("POST", PAY + "toPay", true, r::toPay);
        s.on("POST", PAY + "searchPaySuccessFlag", true, r::payState);
        s.on("GET", PAY + "qr/*", false, r::page);
        s.on("GET", "/new-app-sign-in/*", false, r::page);
        s.on("GET", "/direct-mall-activity-h5-new/*", false, r::page);
        s.on("GET", "/mall-h5/*", false, r::page);
        s.on("GET", "/landing", false, r::page);
        s.on("GET", "/", false, r::page);
    }

    /** {userId}: a one-time code the points mall exchanges for the user's session. */
    private Reply mallCode(Call c) {
        String userId = str(c.json(), "userId");
        if (!userId.equals(c.user.userId)) return Reply.error(400, "用户不匹配");
        return Reply.ok(UUID.randomUUID().toString().replace("-", ""));
    }

    /** PayInfoRequest {payOrderNumber, payWay, buttonType}: opens the order's payment. */
    private Reply toPay(Call c) {
        JsonObject body = c.json();
        String number = str(body, "payOrderNumber"), payWay = str(body, "payWay");
        if (number.isEmpty()) return Reply.error(400, "支付流水号不能为空");
        if (payWay.isEmpty()) return Reply.error(400, "支付方式不能为空");
        JsonObject order = orders.computeIfAbsent(number, k -> new JsonObject());
        order.addProperty("payWay", payWay);
        if (!order.has("paid")) order.addProperty("paid", false);
        JsonObject info = new JsonObject();
        info.addProperty("orderNumber", number);
        info.addProperty("payOrderNumber", number);
        info.addProperty("orderId", number);
        info.addProperty("orderInfo", "out_trade_no=" + number + "&pay_way=" + payWay);
        // Alipay (2103) is opened on the order's QR link; WeChat (2102) and CMB (2104) on the merchant's pay mini
        // program with the order's trade info (merchant settings from data.json store.payment).
        info.addProperty("qrCode", c.url(PAY + "qr/" + URLEncoder.encode(number, StandardCharsets.UTF_8)));
        JsonObject merchant = c.state().data.getAsJsonObject("store").getAsJsonObject("payment");
        info.addProperty("merId", str(merchant, "merId"));
        info.addProperty("cmbMiniAppId", str(merchant, "cmbMiniAppId"));
        info.addProperty("cmbOrderId", "CMB" + number);
        info.addProperty("encryptedTradeInfo", Base64.getUrlEncoder().withoutPadding()
                .encodeToString(("payOrderNumber=" + number + "&payWay=" + payWay).getBytes(StandardCharsets.UTF_8)));
        info.addProperty("txnTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        return Reply.ok(info);
    }

    /** PaySuccessFlagRequest {payWay, payOrderNumber}: 200 once paid, else the order is still unpaid. */
    private Reply payState(Call c) {
        JsonObject body = c.json();
        JsonObject order = orders.get(str(body, "payOrderNumber"));
        if (order == null) return Reply.error(400, "订单不存在");
        JsonObject state = new JsonObject();
        boolean paid = order.get("paid").getAsBoolean();
        state.addProperty("resultCode", paid ? 200 : 201);
        state.addProperty("message", paid ? "支付成功" : "未支付");
        return Reply.ok(state);
    }

    /** The app's H5 pages (points and accessories malls, agreements, activities, fleet management) as plain pages naming what they show. */
    private Reply page(Call c) {
        String path = c.path.replace("&", "&amp;").replace("<", "&lt;");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head>"
                + "<body><h1>" + path + "</h1></body></html>";
        return Reply.bytes("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
