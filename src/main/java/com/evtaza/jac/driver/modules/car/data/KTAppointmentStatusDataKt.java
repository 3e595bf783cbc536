package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.JsonElement;

/**
 * Holds top-level helpers for these data classes.
 */
public final class KTAppointmentStatusDataKt {
    // Reads the element as a string, falling back to "" for null, JSON null or a failed read.
    static final String asSafeString(JsonElement jsonElement) {
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            try {
                // A primitive yields its raw text, so the JSON string "abc" gives abc and 12 gives
                // "12". Objects and arrays yield their JSON text.
                return jsonElement.isJsonPrimitive() ? jsonElement.getAsJsonPrimitive().getAsString() : jsonElement.toString();
            } catch (Throwable e) {
                return "";
            }
        }
        return "";
    }
}
