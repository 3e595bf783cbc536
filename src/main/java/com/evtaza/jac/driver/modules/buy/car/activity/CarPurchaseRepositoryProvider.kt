/*
 * Lazily resolves a CarPurchaseRepository from the given Android component's Koin scope each time
 * it is invoked, passing the optional qualifier and parameter producer through unchanged.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.content.ComponentCallbacks

import com.evtaza.jac.driver.network.repository.CarPurchaseRepository

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class CarPurchaseRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CarPurchaseRepository {

    override fun invoke(): CarPurchaseRepository {
        // The lookup runs on every invocation rather than at construction, so the component's
        // scope must be available when this is called.
        return callbacks.getKoinScope().get(
            CarPurchaseRepository::class,
            qualifier,
            parameters,
        )
    }
}
