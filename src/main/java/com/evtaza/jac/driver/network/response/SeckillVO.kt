/*
 * Holds one seckill activity record as an immutable data class that Parcelize makes Parcelable, so
 * it can travel between Android components inside an Intent or Bundle.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the primary-constructor properties only, so any
 * property added in a class body would not be written or restored.
 */
@Parcelize
data class SeckillVO (
    val activityCode: String,
    val activityImgUrl: String,
    val activityName: String,
    val activityStatus: Int,
    val activityType: Int,
    val amount: Int,
    val cycleExpression: String,
    val cycleMode: Int,
    val cycleType: Int,
    val dealerId: Int,
    val dealerName: String,
    val id: Int,
    val isPurchaseLimit: Int,
    val leftAmount: Int,
    val modelId: Int,
    val modelName: String,
    val modelPrice: Int,
    val ownerType: String,
    val patternId: String,
    val patternName: String,
    val patternPirce: Int,
    val payExpireTime: Int,
    val purchaseLimitNum: Int,
    val sekKillEndTime: String,
    val sekKillPeriodEnd: String,
    val sekKillPeriodStart: String,
    val sekKillStartTime: String,
    val setPrice: Int,
    val suggestedPrice: String
) : Parcelable
