/*
 * Maps a nullable order status code to a color int by testing fixed groups of codes in order. The
 * first matching group decides the color, and any unmatched code, including null, falls through to
 * a default color.
 */
package com.evtaza.jac.driver.modules.order.utils;

import android.graphics.Color;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class OrderUtils {
    public static final int $stable = 0;
    @NotNull
    public static final OrderUtils INSTANCE = new OrderUtils();

    private OrderUtils() {
    }

    public static int getStatusColor(@Nullable Integer orderStatus) {
        boolean isFirstGroup = true;
        // Status 125 appears in this group and again in the next one, so this check wins and 125
        // maps to #F08847.
        if ((orderStatus == null || orderStatus.intValue() != 100) && ((orderStatus == null || orderStatus.intValue() != 125) && ((orderStatus == null || orderStatus.intValue() != 130) && ((orderStatus == null || orderStatus.intValue() != 140) && ((orderStatus == null || orderStatus.intValue() != 235) && (orderStatus == null || orderStatus.intValue() != 240)))))) {
            isFirstGroup = false;
        }
        if (isFirstGroup) {
            return Color.parseColor("#F08847");
        }
        if ((orderStatus == null || orderStatus.intValue() != 125) && ((orderStatus == null || orderStatus.intValue() != 250) && (orderStatus == null || orderStatus.intValue() != 400))) {
            // Null and any code outside 120, 215, 250, 400 and the first group end here with
            // #64C79E, for example 300.
            return (orderStatus == null || orderStatus.intValue() != 120) && (orderStatus == null || orderStatus.intValue() != 215) ? Color.parseColor("#64C79E") : Color.parseColor("#CC000C");
        }
        return Color.parseColor("#FF989EA4");
    }
}
