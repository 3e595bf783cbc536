package com.evtaza.jac.driver.network.response

/**
 * Amounts and times stay as Strings, with no numeric parsing here. The discount, voucher, points
 * and rescue-mileage fields are non-null, unlike the nullable round, payment and refusal fields
 * above them.
 */
data class ProjectItem(
    val confirmTime: String?,
    val generationTime: String?,
    val isRefused: Int?,
    val payAmount: String?,
    val payAmountTime: String?,
    val payAmountDetailedAmount: String?,
    val payAmountDetailedAmountTime: String?,
    val payAmountDetailedPoints: String?,
    val payAmountDetailedPointsTime: String?,
    val projectSubList: List<ProjectSubItem>?,
    val refusalReasonDetail: String?,
    val refusalReasonType: String?,
    val refusalTime: String?,
    val roundNo: Int?,
    val totalCost: String?,
    val laborDiscountText: String,
    val laborDiscountLabel: String,
    val laborDiscountAmount: String,
    val voucherText: String,
    val voucherLabel: String,
    val voucherAmount: String,
    val pointsLabel: String,
    val pointsDeductAmount: String,
    val pointsDeductText: String,
    val rescueMileageDiscountText: String,
    val rescueMileageDiscountLabel: String,
    val rescueMileageDiscountAmount: String,
)
