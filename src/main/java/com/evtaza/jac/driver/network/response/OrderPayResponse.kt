/*
 * Holds an order's payment breakdown: total and payable amounts, labor discount, voucher choices,
 * points deduction and rescue mileage discount figures, plus the work order code and status.
 */
package com.evtaza.jac.driver.network.response

/**
 * Every field is nullable and every one but woStatus is a String, even amounts and flags; only
 * paymentAmount is var, so it can be reassigned after construction.
 */
data class OrderPayResponse(
	 val totalAmount: String?,
	 var paymentAmount: String?,
	 val laborDiscountLabel: String?,
	 val laborDiscountAmount: String?,
	 val laborDiscountAvailable: String?,
	 val useLaborDiscount: String?,
	 val voucherLabel: String?,
	 val voucherAmount: String?,
	 val selectedVoucherId: String?,
	 val voucherOptions: List<VoucherOption>?,
	 val pointsLabel: String?,
	 val availablePoints: String?,
	 val userPoints: String?,
	 val pointsDeductionApplied: String?,
	 val deductibleAmount: String?,
	 val rescueMileageDiscountLabel: String?,
	 val rescueMileageDiscountAmount: String?,
	 val rescueMileageDiscountAvailable: String?,
	 val useRescueMileageDiscount: String?,
	 val woCode: String?,
	 val woStatus:Int?,
)
