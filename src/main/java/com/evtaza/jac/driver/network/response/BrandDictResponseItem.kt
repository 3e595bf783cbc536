/*
 * Brand entry with image; it is Serializable so it can be stored in a Bundle or Intent.
 */
package com.evtaza.jac.driver.network.response

import java.io.Serializable

data class BrandDictResponseItem(
    val id: Int,
    val image: String,
    val name: String
) : Serializable
