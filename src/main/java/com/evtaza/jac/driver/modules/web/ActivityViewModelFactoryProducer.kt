/*
 * Exposes the activity's default ViewModelProvider.Factory as a zero-argument function, reading it
 * from the activity on each call.
 */
package com.evtaza.jac.driver.modules.web

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Activity ViewModel工厂生产者
 * @param activity Activity实例
 */
class ActivityViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
