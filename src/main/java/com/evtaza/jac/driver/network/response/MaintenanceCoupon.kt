/*
 * Holds one coupon record from a network response as an immutable value. Every field is a nullable
 * String that defaults to null, so missing entries stay null, and callers must parse any numbers,
 * dates or flags themselves. @Parcelize lets it travel in a Bundle or Intent, and @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.evtaza.jac.driver.network.response

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
/**
 *description：保养优惠卷数据类
 */
@Keep
@Parcelize
data class MaintenanceCoupon(
    val cumId: String ? = null,
    val infoType: String ? = null,
    val applicableType: String ? = null,
    val applicable: String ? = null,
    val infoId: String ? = null,
    val infoName: String ? = null,
    val infoContent: String ? = null,
    val cumStatus: String ? = null,
    val infoValue: String ? = null,
    val infoValid: String ? = null,
    val infoValidDay: String ? = null,
    val infoValidStartDate: String ? = null,
    val infoValidEndDate: String ? = null,
    val infoRule: String ? = null,
    val infoStatus: String ? = null,
    val infoValidDate: String ? = null,
    val cumGiveTime: String ? = null,
    val cumNumber: String ? = null, //优惠卷码
    val cumNumberUrl: String ? = null, //优惠卷二维码
    val productAble: String ? = null,
    val productType: String ? = null,
    val infoDisableType: String ? = null,
    val defaultChoose: String ? = null,
    val infoPar: String ? = null,
    val fullDecre: String ? = null,
    val allModels: String ? = null,
    val isNationalThird: String ? = null,
    val isBind: String ? = null,
    val cumApprovalStatus: String ? = null,
    val isShowLink: String ? = null, //是否显示链接
    val giveBranchType: String ? = null,
): Parcelable
