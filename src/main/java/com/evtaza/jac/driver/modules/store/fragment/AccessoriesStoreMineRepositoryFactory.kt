package com.evtaza.jac.driver.modules.store.fragment

import android.content.ComponentCallbacks
import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Looks up MineRepository in the Koin scope of component on every invoke, using the given
 * qualifier and parameters.
 */
class AccessoriesStoreMineRepositoryFactory(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MineRepository> {

    override fun invoke(): MineRepository {
        return component.getKoinScope().get(
            MineRepository::class,
            qualifier,
            parameters
        )
    }
}
