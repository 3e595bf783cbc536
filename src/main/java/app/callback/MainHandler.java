/*
 * Hands results posted to the main looper on to a ResultListener. A message with what 0 unpacks
 * the "code" and "msg" extras, plus its obj payload, into onFinish; what 1 passes code and message
 * to onError. Any other what value reaches no listener call.
 */
package app.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import listener.ResultListener;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class MainHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;
    public final ResultDispatcher dispatcher;
    public final ResultListener listener;


    public MainHandler(ResultDispatcher dispatcher, Looper looper, ResultListener listener){
        super(looper);
        nbsHandler = new NBSRunnableInspect();
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Instrumentation hooks bracket the dispatch: preRunMethod runs before any work and
        // sufRunMethod after the switch.
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 0:
                Bundle data = msg.getData();
                // If the key is absent, Bundle.getInt yields 0 and getString yields null, so the
                // listener receives those defaults.
                int code = data.getInt("code");
                String msgData = data.getString("msg");

                // Runs on the looper's thread, so listener code may touch main-thread state.
                listener.onFinish(code, msgData, msg.obj);

                break;
            case 1:
                Bundle dataErr = msg.getData();
                int codeErr = dataErr.getInt("code");
                String msgErr = dataErr.getString("msg");

                listener.onError(codeErr, msgErr);
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
