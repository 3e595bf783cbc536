/*
 * Resolves a BlueViewModel through Koin each time it is invoked, using the given fragment's Koin
 * scope. The producer decides which ViewModelStore holds the instance, so the same owner yields
 * the same stored view model. When no extras producer is given, the fragment's default creation
 * extras are used instead.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtaza.jac.driver.utils.BlueViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class BlueViewModelSupplier(private val fragment: Fragment,
                                     private val qualifier: Qualifier?,
                                     private val ownerProducer: () -> ViewModelStoreOwner,
                                     private val extrasProducer: (() -> CreationExtras)?,
                                     private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // ownerProducer is called on every invoke, so the store is read from the owner current at
        // that moment.
        return resolveViewModel<BlueViewModel>(
            BlueViewModel::class,
            ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
