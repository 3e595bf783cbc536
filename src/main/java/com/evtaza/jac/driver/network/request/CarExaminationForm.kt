/*
 * Holds one optional car number, which defaults to an empty string rather than null.
 */
package com.evtaza.jac.driver.network.request

data class CarExaminationForm(
    val carNumber: String? = ""
)
