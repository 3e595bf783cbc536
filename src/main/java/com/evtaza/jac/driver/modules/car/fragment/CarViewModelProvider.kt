/*
 * When invoked, resolves a CarViewModel through Koin, using the view-model store the owner
 * producer returns at that moment and the fragment's Koin scope.
 */
package com.evtaza.jac.driver.modules.car.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtaza.jac.driver.modules.car.viewmodel.CarViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
private class CarViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Passes no explicit key. Extras from extrasProducer take priority, and the fragment's
        // default creation extras are used only when no producer was given. The optional qualifier
        // and parameters are passed through unchanged.
        return resolveViewModel(
            CarViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
