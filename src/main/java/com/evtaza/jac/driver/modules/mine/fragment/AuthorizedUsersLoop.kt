/*
 * Collects the view model's authorized-users flow with a collector bound to this fragment, and
 * suspends for as long as that collection runs.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * [MyCarFragment] initData 中收集 authorizedUsersCars 的协程体，[scope] 为该协程的作用域。
 */
internal class AuthorizedUsersLoop(
    private val fragment: MyCarFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        fragment.viewModel.authorizedUsersCars.collect(AuthorizedUsersCollector(scope, fragment))
    }
}
