package com.seldetia.decorelink

import java.util.UUID

/**
 * 特征UUID
 */
val characteristicUUID: UUID = UUID.fromString("0000fffe-0000-1000-8000-00805f9b34fb")

/**
 * 写 特征UUID
 */
val writeCharacteristicUUID: UUID = UUID.fromString("0000fffd-0000-1000-8000-00805f9b34fb")

/**
 * 服务UUID
 */
val serviceUUID: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")

/**
 * 主被动方绑定
 */
val characteristicBondUUID: UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")


/**
 * 主被动方绑定
 */
val serviceBondUUID: UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
