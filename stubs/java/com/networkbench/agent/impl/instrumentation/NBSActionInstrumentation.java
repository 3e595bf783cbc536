// Stand-in for the Tingyun APM agent: user-action hooks (clicks, key presses, list rows) that
// the agent's plugin wrote into the app's handlers. Monitoring is not rebuilt: the hooks do
// nothing, so the handler's own work runs as written.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public final class NBSActionInstrumentation {
    private NBSActionInstrumentation() {
    }

    public static void onClickEventEnter(View view) {
    }

    public static void onClickEventExit() {
    }

    public static void onKeyDownAction(int keyCode) {
    }

    public static void setRowTagForList(Object holder, int position) {
    }
}
