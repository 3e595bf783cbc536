/*
 * Fetches the login repository from the Koin scope of the given component on each invocation,
 * applying the optional qualifier and parameters; nothing is cached here, so whether the same
 * instance returns depends on the Koin declaration.
 */
package com.evtaza.jac.driver.modules.information.fragment

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks

import com.evtaza.jac.driver.modules.login.viewmodel.LoginRepository

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class LoginRepositoryProvider(
    private val componentCallbacks: ComponentCallbacks, private val qualifier: Qualifier? = null, private val parameters: (()->ParametersHolder)? = null ): () -> LoginRepository {
    override fun invoke(): LoginRepository = componentCallbacks.getKoinScope().get(LoginRepository::class,qualifier,parameters)
}
