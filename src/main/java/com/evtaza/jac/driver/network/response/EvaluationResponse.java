/*
 * Keeps a list of EvaluationItem entries whose Object-typed query and removal methods reject other
 * types before delegating to typed overloads backed by ArrayList. size() goes through getSize(),
 * and positional removal goes through remove_2 and removeAt.
 */
package com.evtaza.jac.driver.network.response;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class EvaluationResponse extends ArrayList<EvaluationItem> {
    public static final int $stable = 8;

    public boolean contains(EvaluationItem evaluationItem) {
        return super.contains(evaluationItem);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(EvaluationItem evaluationItem) {
        return super.indexOf(evaluationItem);
    }

    public int lastIndexOf(EvaluationItem evaluationItem) {
        return super.lastIndexOf(evaluationItem);
    }

    public final EvaluationItem remove_2(int i) {
        return removeAt(i);
    }

    public EvaluationItem removeAt(int i) {
        return remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object o) {
        // null fails instanceof, so contains(null) returns false even when the list holds a null
        // element. Only the typed overload, when called directly, passes null on to ArrayList.
        if (!(o instanceof EvaluationItem)) {
            return false;
        }
        // The cast makes the typed overload the more specific match; without it this call would
        // select itself and recurse.
        return contains((EvaluationItem) o);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof EvaluationItem)) {
            return -1;
        }
        return indexOf((EvaluationItem) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof EvaluationItem)) {
            return -1;
        }
        return lastIndexOf((EvaluationItem) o);
    }

    public boolean remove(EvaluationItem evaluationItem) {
        return super.remove(evaluationItem);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof EvaluationItem)) {
            return false;
        }
        return remove((EvaluationItem) o);
    }
}
