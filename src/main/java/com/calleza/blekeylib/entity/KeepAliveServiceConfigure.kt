/*
 * Holds an Application, an integer icon and two strings, title and context, filled through a
 * nested Builder. Callers start from Builder.aKeepAliveServiceConfigure(), chain setters that
 * return the same builder, and call build() to copy the values into a new object.
 */
package com.calleza.blekeylib.entity

import android.app.Application

class KeepAliveServiceConfigure {
    var application: Application? = null
    var icon = 0
    var title: String? = null
    /**
     * Here context is a String, not an Android Context.
     */
    var context: String? = null


    /**
     * The constructor is private, so aKeepAliveServiceConfigure() in the companion is the only way
     * to get a builder from outside.
     */
    class Builder private constructor() {
        private var application: Application? = null
        private var icon = 0
        private var title: String? = null
        private var context: String? = null

        fun application(application: Application?): Builder {
            this.application = application
            return this
        }

        fun icon(icon: Int): Builder {
            this.icon = icon
            return this
        }

        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        fun context(context: String?): Builder {
            this.context = context
            return this
        }

        /**
         * Unset values come through as null, or 0 for icon; each call yields a separate object.
         */
        fun build(): KeepAliveServiceConfigure {
            val keepAliveServiceConfigure = KeepAliveServiceConfigure()
            keepAliveServiceConfigure.application = application
            keepAliveServiceConfigure.context = context
            keepAliveServiceConfigure.icon = icon
            keepAliveServiceConfigure.title = title
            return keepAliveServiceConfigure
        }

        companion object {
            fun aKeepAliveServiceConfigure(): Builder {
                return Builder()
            }
        }
    }
}
