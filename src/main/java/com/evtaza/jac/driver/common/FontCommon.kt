/*
 * Loads the app's custom typefaces from the fonts folder in assets. Each typeface is cached per
 * asset path, so repeated lookups reuse one Typeface. Every public getter simply forwards its
 * fixed path to getTypeface.
 */
package com.evtaza.jac.driver.common

import android.content.Context
import android.graphics.Typeface

object FontCommon {
    private const val D800E_FONT_PATH = "fonts/d800e.otf"

    private const val D700B_FONT_PATH = "fonts/d700b.otf"

    private const val D500M_FONT_PATH = "fonts/d500m.otf"

    private const val D600S_FONT_PATH = "fonts/d600s.otf"

    private const val D400R_FONT_PATH = "fonts/d400r.otf"

    private const val D900H_FONT_PATH = "fonts/d900h.otf"

    /**
     * Keyed by asset path and kept for the lifetime of the object, so each font file is read from
     * assets at most once.
     */
    private val fontCache = mutableMapOf<String, Typeface>()

    private fun getTypeface(context: Context, path: String): Typeface {
        // getOrPut also stores the fallback. A path that failed once keeps returning
        // Typeface.DEFAULT on later calls without retrying the asset.
        return fontCache.getOrPut(path) {
            try {
                Typeface.createFromAsset(context.assets, path)
            } catch (e: Exception) {
                e.printStackTrace()
                Typeface.DEFAULT
            }
        }
    }

    fun getD800EFont(context: Context): Typeface = getTypeface(context, D800E_FONT_PATH)

    fun getD700BFont(context: Context): Typeface = getTypeface(context, D700B_FONT_PATH)

    fun getD500MFont(context: Context): Typeface = getTypeface(context, D500M_FONT_PATH)

    fun getD600SFont(context: Context): Typeface = getTypeface(context, D600S_FONT_PATH)

    fun getD400RFont(context: Context): Typeface = getTypeface(context, D400R_FONT_PATH)

    fun getD900HFont(context: Context): Typeface = getTypeface(context, D900H_FONT_PATH)
}
