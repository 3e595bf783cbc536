package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.JsonElement;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Holds top-level helpers for these data classes.
 */
public final class KTAppointmentStatusDataKt {
    // Reads the element as a string, falling back to "" for null, JSON null or a failed read.
    static final String asSafeString(JsonElement jsonElement) {
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            Object result;
            try {
                // A primitive yields its raw text, so the JSON string "abc" gives abc and 12 gives
                // "12". Objects and arrays yield their JSON text.
                result = Result.constructor_impl(jsonElement.isJsonPrimitive() ? jsonElement.getAsJsonPrimitive().getAsString() : jsonElement.toString());
            } catch (Throwable e) {
                result = Result.constructor_impl(ResultKt.createFailure(e));
            }
            if (Result.isFailure_impl(result)) {
                result = "";
            }
            return (String) result;
        }
        return "";
    }
}
