/*
 * Sends web pages and images to WeChat through the Open SDK's IWXAPI. getInstance keeps one shared
 * object whose IWXAPI is created from the first Context passed and MyApplication.wxAppId. Each
 * share builds a WXMediaMessage, wraps it in a SendMessageToWX.Req with a unique transaction and
 * the target scene, and hands it to sendReq.
 */
package com.evtaza.jac.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;

import cn.wandersnail.commons.util.ToastUtils;

import com.evtaza.jac.driver.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WXShareUtil {
    public Context context;
    public IWXAPI wxApi;
    public static WXShareUtil instance;

    public WXShareUtil(Context context) {
        this.context = context;
        wxApi = WXAPIFactory.createWXAPI(context, MyApplication.wxAppId);
    }
    public static synchronized WXShareUtil getInstance(Context context) {
        // Later calls reuse the first instance and ignore their Context argument.
        if (instance == null) instance = new WXShareUtil(context);
        return instance;
    }
    public final String buildTransaction(final String type) {
        // Tags each request with its type plus the current millis, e.g. "web1700000000000"; a null
        // type gives the millis alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     *
     * @param shareUrl 链接地址
     * @param title 标题
     * @param description 描述
     * @param thumb 缩略图
     * @param scene SendMessageToWX.Req.WXSceneSession ， SendMessageToWX.Req.WXSceneTimeline。SendMessageToWX.Req.WXSceneFavorite
     */
    public void shareWebpage(String shareUrl, String title, String description, Bitmap thumb, int scene) {
        // Shows a toast and stops if the API is missing or WeChat is not installed.
        if (wxApi == null) {
            ToastUtils.showShort("微信分享未初始化");
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("未安装微信, 无法分享");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("web");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);


    }

    public void shareImage(Bitmap bmp, int scene) {
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The 150x150 thumbnail is made before the source bitmap is recycled, because scaling
        // needs the source's pixels.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        msg.thumbData = bitmapToBytes(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);

    }
    public boolean shareImageForResult(Bitmap bmp, int scene) {
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        msg.thumbData = bitmapToBytes(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        // Returns the boolean from sendReq, where shareImage discards it.
        return wxApi.sendReq(req);

    }
    public final byte[] bitmapToBytes(Bitmap bitmap){
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }
}
