/*
 * Builds a function that resolves ServerViewModel through Koin for a fragment. On each call it
 * reads the store from the owner producer, takes extras from the extras producer or else the
 * fragment's defaults, then resolves with the fragment's Koin scope, qualifier and parameters.
 */
package com.evtaza.jac.driver.modules.server.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtaza.jac.driver.modules.server.viewmodel.ServerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * The opt-in is required because resolveViewModel is marked as internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class ServerViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // Fragment defaults are used only when no extras producer was supplied.
        val resolvedExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            ServerViewModel::class,
            viewModelStore,
            null,
            resolvedExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
