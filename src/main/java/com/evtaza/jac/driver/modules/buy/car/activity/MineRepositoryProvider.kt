/*
 * Lazily resolves a MineRepository from the given component's Koin scope each time it is invoked,
 * passing the optional qualifier and parameters through unchanged.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.content.ComponentCallbacks

import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class MineRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MineRepository {

    override fun invoke(): MineRepository {
        // Nothing is resolved when the provider is built, so a missing scope or definition shows
        // up only when invoke runs.
        return callbacks.getKoinScope().get(
            MineRepository::class,
            qualifier,
            parameters,
        )
    }
}
