package com.evtaza.jac.driver.network.response

/**
 * One platform-subsidy (voucher) choice of the cashier (OrderPayResponse.voucherOptions). A null
 * voucherId is the "use none" choice, which VoucherDialog passes on as "NULL".
 */
data class VoucherOption(
    val voucherId: String?,
    val voucherName: String?
)
