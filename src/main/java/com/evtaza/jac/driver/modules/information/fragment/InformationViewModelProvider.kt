/*
 * Resolves the information screen's view model through Koin each time it is invoked, serving as a
 * lazy supplier. It takes the view model store from the owner producer, chooses creation extras
 * and uses the fragment's Koin scope. All of these go to resolveViewModel together with the
 * optional qualifier and parameters.
 */
package com.evtaza.jac.driver.modules.information.fragment

import org.koin.core.annotation.KoinInternalApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.evtaza.jac.driver.modules.information.viewmodel.InformationViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
class InformationViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: (() -> ParametersHolder)? = null): () -> InformationViewModel
{
    override fun invoke(): InformationViewModel {
        // The owner is produced at call time rather than at construction, so the store is looked
        // up only when the view model is requested.
        val viewModelStore = ownerProducer().viewModelStore
        // Fall back to the fragment's default extras when no producer is given or it yields null
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        val scope = fragment.getKoinScope()

        // Parameters go in as the producer function itself, leaving Koin to invoke it only if it
        // creates an instance.
        return resolveViewModel(
            InformationViewModel::class,
            viewModelStore,
            qualifier = qualifier,
            parameters = parameters,
            extras = extras,
            scope = scope
        )
    }
}
