/*
 * Carries delivery province and city names and codes for an order; every field defaults to null.
 */
package com.evtaza.jac.driver.network.request

data class OrderUpdateDeliveryAddressForm(
    val deliveryProvinceName: String? = null,
    val deliveryProvinceCode: String? = null,
    val deliveryCityName: String? = null,
    val deliveryCityCode: String? = null,
    val orderId: String? = null,
)
