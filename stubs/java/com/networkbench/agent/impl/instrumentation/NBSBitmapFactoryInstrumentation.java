// Stand-in for the Tingyun APM agent: the plugin routed BitmapFactory calls through here.
// Monitoring is not rebuilt: each call goes straight to BitmapFactory.
package com.networkbench.agent.impl.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class NBSBitmapFactoryInstrumentation {
    private NBSBitmapFactoryInstrumentation() {
    }

    public static Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        return BitmapFactory.decodeByteArray(data, offset, length);
    }
}
