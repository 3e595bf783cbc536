/*
 * Provides a list type for NotificationResponseItem values whose contains, indexOf, lastIndexOf
 * and remove taking Object screen the argument's type first. Matching arguments are cast and sent
 * to overloads that call ArrayList directly, so equality follows NotificationResponseItem's
 * equals. Other types, and null, never reach ArrayList.
 */
package com.evtaza.jac.driver.network.response;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class NotificationResponse extends ArrayList<NotificationResponseItem> {
    public static final int $stable = 8;

    public boolean contains(NotificationResponseItem notificationResponseItem) {
        return super.contains(notificationResponseItem);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(NotificationResponseItem notificationResponseItem) {
        return super.indexOf(notificationResponseItem);
    }

    public int lastIndexOf(NotificationResponseItem notificationResponseItem) {
        return super.lastIndexOf(notificationResponseItem);
    }

    public final NotificationResponseItem remove_2(int i) {
        return removeAt(i);
    }

    public NotificationResponseItem removeAt(int i) {
        return remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof NotificationResponseItem)) {
            return false;
        }
        return contains((NotificationResponseItem) o);
    }

    @Override
    public final int indexOf(Object o) {
        // Returns -1 for a non-item or null, the same value ArrayList gives for an item that is
        // absent, so callers cannot tell the two cases apart.
        if (!(o instanceof NotificationResponseItem)) {
            return -1;
        }
        return indexOf((NotificationResponseItem) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof NotificationResponseItem)) {
            return -1;
        }
        return lastIndexOf((NotificationResponseItem) o);
    }

    public boolean remove(NotificationResponseItem notificationResponseItem) {
        // Removes only the first element equal to the argument and reports whether one was found;
        // later duplicates stay in the list.
        return super.remove(notificationResponseItem);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof NotificationResponseItem)) {
            return false;
        }
        return remove((NotificationResponseItem) o);
    }
}
