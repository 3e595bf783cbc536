/*
 * Resolves OrderDetailViewModel through Koin against the activity's ViewModelStore and Koin scope
 * on each invocation, so the instance's lifetime follows that store rather than this provider.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.evtaza.jac.driver.modules.buy.car.viewmodel.OrderDetailViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * 通过 Koin 从 Activity 的 ViewModelStore 中解析 OrderDetailViewModel 实例
 */
private class OrderDetailViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> OrderDetailViewModel {

    override fun invoke(): OrderDetailViewModel {
        // If no extras producer is given, the activity's default creation extras are used, while
        // the parameters producer is passed along as a function instead of being invoked here.
        return resolveViewModel(
            OrderDetailViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters,
        )
    }
}
