/*
 * Lets callers on any thread report outcomes to a ResultListener on the main thread. Each send
 * method packs code and message into a Bundle and posts it with what 0 or 1, which MainHandler
 * uses to choose onFinish or onError.
 */
package app.callback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import listener.ResultListener;

public class ResultDispatcher<T> {
    public Handler handler;

    public ResultDispatcher(Context context,final ResultListener listener) {
        // Binding to the main looper makes callbacks run there whichever thread calls send.
        handler = new MainHandler(this, context.getMainLooper(), listener);
    }

    // Posts an error result (what = 1) to the main thread
    public void sendError(int code, String msg) {
        // Message.obtain reuses a pooled message instead of allocating one.
        Message msgErr = Message.obtain();
        Bundle data = new Bundle();
        data.putInt("code", code);
        data.putString("msg", msg);
        msgErr.setData(data);
        msgErr.what = 1;
        handler.sendMessage(msgErr);
    }

    // Posts a successful result (what = 0) with its payload to the main thread
    public void sendSuccess(int code, String msg, T data) {
        Message success = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("msg", msg);

        success.setData(bundle);
        // obj holds any object, so the payload need not fit in a Bundle.
        success.obj = data;


        success.what = 0;
        handler.sendMessage(success);
    }

}
