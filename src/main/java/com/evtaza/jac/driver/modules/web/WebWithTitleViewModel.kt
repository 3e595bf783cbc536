/*
 * Holds mutable Compose state for the web screen's dialog and share data. Writing any property
 * recomposes the UI that reads it.
 */
package com.evtaza.jac.driver.modules.web

import android.graphics.Bitmap

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.evtaza.jac.driver.base.other.BaseViewModel

class WebWithTitleViewModel : BaseViewModel() {
    var showDialog by mutableStateOf(false)
    /**
     * The share strings start empty rather than null, although their types allow null.
     */
    var shareUrl: String? by mutableStateOf("")
    var shareTitle: String? by mutableStateOf("")
    var shareContent: String? by mutableStateOf("")
    var text: String? by mutableStateOf("")
    var bitmap: Bitmap? by mutableStateOf(null)
    var type: Int? by mutableStateOf(null)
}
