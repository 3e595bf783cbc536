/*
 * Holds one composable lambda for the close icon, built once when the class is initialized. The
 * stored lambda wraps a CloseIconLambda, which calls renderCloseIcon, which runs closeIconContent,
 * which in turn draws PublishCategoryPageKt.PublishCloseIcon. getCloseIconLambda$app_release
 * returns that same stored instance on every call.
 */
package com.evtaza.jac.driver.ui.components;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$PublishCategoryPageKt {
    @NotNull
    public static final ComposableSingletons$PublishCategoryPageKt INSTANCE = new ComposableSingletons$PublishCategoryPageKt();
    @NotNull
    private static Function2<Composer, Integer, Unit> closeIconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1238088809, false, new CloseIconLambda(0));

    public static final Unit renderCloseIcon(Composer $composer, int $changed) {
        return closeIconContent($composer, $changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit closeIconContent(Composer $composer, int $changed) {
        // The changed flag is false when the low two bits of $changed equal 2 (e.g. $changed = 2),
        // which lets the composer skip the body.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1238088809, $changed, -1, "com.evtaza.jac.driver.ui.components.ComposableSingletons$PublishCategoryPageKt.lambda$1238088809.<anonymous> (PublishCategoryPage.kt:88)");
            }
            PublishCategoryPageKt.PublishCloseIcon($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getCloseIconLambda$app_release() {
        return closeIconLambda;
    }
}
