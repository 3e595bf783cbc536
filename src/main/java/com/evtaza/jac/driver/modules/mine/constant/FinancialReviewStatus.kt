/*
 * Maps numeric review status codes to a label, a color resource and an icon resource. getByCode
 * turns a nullable code into one entry, falling back to PENDING.
 */
package com.evtaza.jac.driver.modules.mine.constant

import com.evtaza.jac.driver.R

/**
 * 审核状态枚举
 */
enum class FinancialReviewStatus(
    val code: Int,
    val desc: String,
    val colorRes: Int,
    val iconRes: Int
) {
    PENDING(0, "待审核", R.color.financial_status_pending, R.mipmap.icon_result_dsh),
    PASSED(1, "审核通过", R.color.financial_status_passed, R.mipmap.icon_result_shtg),
    REJECTED(2, "审核不通过", R.color.financial_status_rejected, R.mipmap.icon_result_shbtg),
    NEED_SUPPLEMENT(3, "需补充材料", R.color.financial_status_supplement, R.mipmap.icon_result_xbccl);

    companion object {
        fun getByCode(code: Int?): FinancialReviewStatus {
            // A null or unknown code, such as 7, yields PENDING instead of failing.
            return values().find { it.code == code } ?: PENDING
        }
    }
}
