/*
 * A function object that resolves a MaintenanceCouponViewModel through Koin each time it is
 * invoked. It reads the store from ownerProducer and picks the creation extras. It takes the Koin
 * scope from the fragment and passes these, with the qualifier and parameters, to
 * resolveViewModel.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtaza.jac.driver.modules.mine.viewmodel.MaintenanceCouponViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class MaintenanceCouponViewModelProvider(private val fragment: Fragment,
                                                  private val qualifier: Qualifier?,
                                                  private val ownerProducer: () -> ViewModelStoreOwner,
                                                  private val extrasProducer: (() -> CreationExtras)?,
                                                  private val parameters: ParametersDefinition?
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // ownerProducer runs again on every invoke, so the store comes from whatever owner it
        // returns at that moment.
        val viewModelStore = ownerProducer().viewModelStore
        // When no extras producer was given, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(
            MaintenanceCouponViewModel::class,
            viewModelStore, extras = extras, qualifier = qualifier, scope = koinScope, parameters = parameters
        )
    }
}
