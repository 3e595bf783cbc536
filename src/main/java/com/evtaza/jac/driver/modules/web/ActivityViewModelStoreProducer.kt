/*
 * Wraps the activity's ViewModelStore in a zero-argument function, reading the store from the
 * activity on every call.
 */
package com.evtaza.jac.driver.modules.web

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Activity ViewModel Store生产者
 * @param activity Activity实例
 */
class ActivityViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
