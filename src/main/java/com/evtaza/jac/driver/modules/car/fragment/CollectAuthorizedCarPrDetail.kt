/*
 * Suspends and feeds each authorized car detail to AuthorizedCarPromiseCollector for this
 * fragment.
 */
package com.evtaza.jac.driver.modules.car.fragment

suspend fun CarFragment.collectAuthorizedCarPrDetail() {
    viewModel.authorizedCarPrDetail.collect(AuthorizedCarPromiseCollector(this))
}
