// Stand-in for the Tingyun APM agent: the touch hook the agent's plugin wrote into
// dispatchTouchEvent. Monitoring is not rebuilt: the hook does nothing and the event goes on to
// the caller's super.dispatchTouchEvent as written.
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;

public final class NBSGestureInstrument {
    private NBSGestureInstrument() {
    }

    public static void dispatchTouchEvent(MotionEvent event) {
    }
}
