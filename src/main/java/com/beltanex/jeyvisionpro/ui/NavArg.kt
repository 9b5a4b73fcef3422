package com.beltanex.jeyvisionpro.ui

import android.util.Base64
import java.net.URLDecoder

/**
 * Codec for navigation arguments (URL-safe Base64); "__ALL__" passes through unchanged.
 */
object NavArg {
    fun encode(value: String): String {
        if (value == "__ALL__") return value
        // Unpadded and unwrapped output uses '-' and '_' instead of '+' and '/', so it stays a
        // single route segment.
        return Base64.encodeToString(
            value.toByteArray(Charsets.UTF_8),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
    }

    fun decode(value: String): String {
        if (value == "__ALL__") return value
        return try {
            val bytes = Base64.decode(value, Base64.URL_SAFE)
            bytes.toString(Charsets.UTF_8)
        } catch (e: Exception) {
            // Fallback: valore URL-encoded o già in chiaro
            try {
                URLDecoder.decode(value, "UTF-8")
            } catch (e: Exception) {
                value
            }
        }
    }
}
