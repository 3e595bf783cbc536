/*
 * Supplies ConfirmOrderViewModel as a no-argument function: each call resolves it through Koin
 * against the activity's view model store and Koin scope, so the store, not this object, owns the
 * instance that repeated calls get back.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.evtaza.jac.driver.modules.buy.car.viewmodel.ConfirmOrderViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ConfirmOrderViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ConfirmOrderViewModel {

    /**
     * resolveViewModel and getKoinScope are marked as internal Koin API, which is why the opt-in
     * is needed.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ConfirmOrderViewModel {
        val store = activity.viewModelStore
        // Extras from the caller win; otherwise the activity's default creation extras are used.
        val creationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return resolveViewModel(
            vmClass = ConfirmOrderViewModel::class,
            viewModelStore = store,
            extras = creationExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }

}
