package com.evtaza.jac.driver.view

import com.evtaza.jac.driver.R

/**
 * Holds options for a loading indicator; the color fields are resource ids, not packed color
 * values, and a null customLayoutResId means no custom layout is given.
 */
data class LoadingConfig(
    val cancelable: Boolean = true,
    val cancelOnTouchOutside: Boolean = false,
    val dimBackground: Boolean = true,
    val backgroundColor: Int = android.R.color.transparent,
    val textColor: Int = android.R.color.black,
    val showProgressBar: Boolean = true,
    val progressBarColor: Int = R.color.black,
    val customLayoutResId: Int? = null
)
