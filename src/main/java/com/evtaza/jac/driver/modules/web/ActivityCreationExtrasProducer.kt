/*
 * Supplies CreationExtras as a zero-argument function, using the custom producer's result when one
 * is given and otherwise the activity's default extras.
 */
package com.evtaza.jac.driver.modules.web

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Activity Creation Extras生产者
 * @param extrasProducer 自定义extras生产者
 * @param activity Activity实例
 */
class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
