/*
 * Carries paging values; defaults ask for page 1 holding up to 10000 entries.
 */
package com.evtaza.jac.driver.network.request

data class RequestMaintainItemList(val page_number: Int = 1, val page_size: Int = 10000)
