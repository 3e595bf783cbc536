/*
 * Captures the report screen's shared state holders and two layout integers, then acts as a
 * three-argument composable content lambda that receives padding, a Composer and change flags.
 * Each invocation calls ReportActivityKt.reportScaffoldContent with the captured values first and
 * the three call arguments last. It returns that call's result directly rather than Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function3;

public final class ReportScaffoldContent implements Function3 {
    public final int columns;
    /**
     * The state holders themselves are stored, not their current values, so reads and writes
     * inside reportScaffoldContent act on the same objects the creator holds. In Compose, reading
     * them during composition ties later recomposition to their changes.
     */
    public final MutableState dialogState;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final MutableIntState pageIndex;
    public final SnapshotStateList selectedItems;
    public final int spacing;

    /**
     * The constructor arguments are stored without checks, and the order of state holders here
     * differs from the field declaration order.
     */
    public ReportScaffoldContent(SnapshotStateList selectedItems, int columns, int spacing, MutableState dialogState, MutableState errorState, MutableIntState pageIndex, MutableState loadingState) {
        this.selectedItems = selectedItems;
        this.columns = columns;
        this.spacing = spacing;
        this.dialogState = dialogState;
        this.errorState = errorState;
        this.pageIndex = pageIndex;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object paddingValues, Object composer, Object changed) {
        // the captured columns and spacing are passed through
        return ReportActivityKt.reportScaffoldContent(this.selectedItems, this.columns, this.spacing, this.dialogState, this.errorState, this.pageIndex, this.loadingState, (PaddingValues) paddingValues, (Composer) composer, (Integer) changed);
    }
}
