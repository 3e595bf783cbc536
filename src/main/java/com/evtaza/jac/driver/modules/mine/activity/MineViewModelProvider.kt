/*
 * A factory lambda that resolves MineViewModel through Koin. It uses the given activity's
 * view-model store and Koin scope, and passes the qualifier and parameters through unchanged, so
 * it can serve as the initializer of a lazy view-model property.
 */
package com.evtaza.jac.driver.modules.mine.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel

import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class MineViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
): () -> ViewModel{
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        return resolveViewModel(
            vmClass = MineViewModel::class,
            viewModelStore = activity.viewModelStore,
            key = null,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters)
    }
}
