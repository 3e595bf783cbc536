package com.evtaza.jac.driver.modules.car.data

import com.google.gson.JsonElement

// Falls back to the raw JSON text without surrounding quotes when the element is not a primitive.
internal fun JsonElement?.asSafeString(): String {
    if (this == null || isJsonNull) {
        return ""
    }
    return runCatching { asString }.getOrElse { toString().removeSurrounding("\"") }
}

/**
 * Returns defaultValue for null, JSON null, or text that neither Gson nor toIntOrNull reads as an
 * int.
 */
internal fun JsonElement?.asSafeInt(defaultValue: Int = 0): Int {
    if (this == null || isJsonNull) {
        return defaultValue
    }
    return runCatching { asInt }.getOrElse { asSafeString().toIntOrNull() ?: defaultValue }
}

// Extracts the "H:mm"/"HH:mm" part following a space or 'T'; returns the input unchanged if none is found.
internal fun String?.formatXAxis(): String {
    val rawTime = this.orEmpty()
    // Only the first match is used: " 9:15:40" yields "9:15".
    return Regex("""(?:\s|T)(\d{1,2}:\d{2})""").find(rawTime)
        ?.groupValues
        ?.getOrNull(1)
        ?: rawTime
}
