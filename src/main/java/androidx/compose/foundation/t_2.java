/*
 * Builds a new android.graphics.RenderNode labelled with the given name; each call returns a
 * separate node.
 */
package androidx.compose.foundation;

import android.graphics.RenderNode;

public final class t_2 {
    public static RenderNode a(String name) {
        return new RenderNode(name);
    }
}
