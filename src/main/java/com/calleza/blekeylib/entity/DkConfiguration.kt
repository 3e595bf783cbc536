/*
 * Collects configuration values: an Application, an optional SSLContext, a base URL, access and
 * secret keys, a user id, a log flag and extra request headers. The nested Builder gathers these
 * through chained setters, and build() copies them all into a new DkConfiguration. No value is
 * validated, so missing ones stay null and isLog stays false.
 */
package com.calleza.blekeylib.entity

import android.app.Application

import java.util.HashMap

import javax.net.ssl.SSLContext

class DkConfiguration {
    var application: Application? = null
    var sslContext: SSLContext? = null
    var baseUrl: String? = null
    var accessKey: String? = null
    var secretKey: String? = null
    var userId: String? = null
    var isLog = false
    var requestHeader: HashMap<String, String>? = null

    class Builder {
        private var application: Application? = null
        private var sslContext: SSLContext? = null
        private var baseUrl: String? = null
        private var userId: String? = null
        private var accessKey: String? = null
        private var secretKey: String? = null
        private var isLog = false
        private var requestHeader: HashMap<String, String>? = null


        fun application(application: Application?): Builder {
            this.application = application
            return this
        }

        fun sslContext(sslContext: SSLContext?): Builder {
            this.sslContext = sslContext
            return this
        }

        fun userId(userId: String?): Builder {
            this.userId = userId
            return this
        }

        fun baseUrl(baseUrl: String?): Builder {
            this.baseUrl = baseUrl
            return this
        }

        fun accessKey(accessKey: String?): Builder {
            this.accessKey = accessKey
            return this
        }

        fun secretKey(secretKey: String?): Builder {
            this.secretKey = secretKey
            return this
        }

        fun isLog(isLog: Boolean): Builder {
            this.isLog = isLog
            return this
        }

         fun requestHeader(requestHeader: HashMap<String, String>?): Builder {
            // Stores the caller's map by reference rather than copying it, so later changes to
            // that map show up in the builder and in every configuration built from it.
            this.requestHeader = requestHeader
            return this
        }
        /**
         * Each call returns a new DkConfiguration holding the current builder values; no field is
         * checked, so unset ones arrive as null.
         */
        fun build(): DkConfiguration {
            val dkConfiguration = DkConfiguration()
            dkConfiguration.application = application
            dkConfiguration.sslContext = sslContext
            dkConfiguration.isLog = isLog
            dkConfiguration.userId = userId
            dkConfiguration.requestHeader = requestHeader
            dkConfiguration.baseUrl = baseUrl
            dkConfiguration.accessKey = accessKey
            dkConfiguration.secretKey = secretKey
            return dkConfiguration
        }

        companion object {
            /**
             * Entry point for the builder; Builder also has a public constructor, so both give the
             * same empty builder.
             */
            fun aDkConfiguration(): Builder {
                return Builder()
            }
        }
    }
}
