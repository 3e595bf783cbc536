/*
 * Resolves a MineViewModel through Koin each time it is invoked, using the given fragment's Koin
 * scope. The owner producer supplies the ViewModelStore, so the same owner gets back the stored
 * instance. When no extras producer is given, the fragment's default creation extras are used.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class MineViewModelSupplier(private val fragment: Fragment,
                                     private val qualifier: Qualifier?,
                                     private val ownerProducer: () -> ViewModelStoreOwner,
                                     private val extrasProducer: (() -> CreationExtras)?,
                                     private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The owner producer runs on each call, and the qualifier and lazy parameters are handed
        // to Koin unchanged.
        return resolveViewModel<MineViewModel>(
            MineViewModel::class,
            ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
