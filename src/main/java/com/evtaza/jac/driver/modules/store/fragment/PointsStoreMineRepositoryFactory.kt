package com.evtaza.jac.driver.modules.store.fragment

import android.content.ComponentCallbacks
import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * 为 PointsStoreFragment 从 Koin 获取注入的 MineRepository。
 * 作用和 AccessoriesStoreMineRepositoryFactory 一样。
 */
class PointsStoreMineRepositoryFactory(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MineRepository> {

    override fun invoke(): MineRepository {
        // A null qualifier or null parameters lambda goes straight to Koin's lookup, and the scope
        // is taken from component on each call.
        return component.getKoinScope().get(
            MineRepository::class,
            qualifier,
            parameters
        )
    }
}
