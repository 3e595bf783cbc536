/*
 * Holds connection settings: service, write and read UUID strings, two MTU sizes and send and scan
 * timeouts, plus a nested builder that fills them. Callers get a builder from
 * bleBuilder.builder(), chain setters that each return the same builder, then call build(), which
 * copies every builder field into a new BleConfiguration. Nothing is checked, so unset strings
 * stay null and unset numbers stay 0.
 */
package com.calleza.blekeylib.entity

class BleConfiguration {
    var serviceUUID: String? = null//服务uuid
    var writeUUID: String? = null //写入特征uuid
    var readUUID: String? = null //监听特征uuid
    var maxMTULength= 0 // 最大mtu值
    var validMTULength= 0 //有效mtu值
    var sendTimeOut= 0 //发送的超时时间
    var scanTimeOut= 0 //扫描时间

    class bleBuilder {
        private var serviceUUID: String? = null //服务uuid
        private var writeUUID: String? = null //写入特征uuid
        private var readUUID: String? = null //监听特征uuid
        private var MaxMTULength= 0 // 最大mtu值
        private var validMTULength= 0 //有效mtu值
        private var sendTimeOut= 0 //发送的超时时间
        private var scanTimeOut= 0 //扫描时间

        fun serviceUUID(serviceUUID: String?): bleBuilder {
            this.serviceUUID = serviceUUID
            return this
        }

        fun writeUUID(writeUUID: String?): bleBuilder {
            this.writeUUID = writeUUID
            return this
        }

        fun readUUID(readUUID: String?): bleBuilder {
            this.readUUID = readUUID
            return this
        }

        /**
         * This setter is spelled MaxMTULength, unlike the other setters; build() copies its value
         * into maxMTULength.
         */
        fun MaxMTULength(MaxMTULength: Int): bleBuilder {
            this.MaxMTULength = MaxMTULength
            return this
        }

        fun validMTULength(validMTULength: Int): bleBuilder {
            this.validMTULength = validMTULength
            return this
        }

        fun sendTimeOut(sendTimeOut: Int): bleBuilder {
            this.sendTimeOut = sendTimeOut
            return this
        }

        fun scanTimeOut(scanTimeOut: Int): bleBuilder {
            this.scanTimeOut = scanTimeOut
            return this
        }

       /**
        * Each call creates a fresh BleConfiguration from the current builder values, so one
        * builder can produce several independent objects, and later setter calls leave earlier
        * results unchanged.
        */
       fun build(): BleConfiguration {
            val bleConfiguration = BleConfiguration()
            bleConfiguration.scanTimeOut = scanTimeOut
            bleConfiguration.serviceUUID = serviceUUID
            bleConfiguration.writeUUID = writeUUID
            bleConfiguration.sendTimeOut = sendTimeOut
            bleConfiguration.maxMTULength = MaxMTULength
            bleConfiguration.readUUID = readUUID
            bleConfiguration.validMTULength = validMTULength
            return bleConfiguration
        }

        companion object {
            /**
             * Same as calling the public bleBuilder() constructor; it adds no defaults.
             */
            fun builder(): bleBuilder {
                return bleBuilder()
            }
        }
    }
}
