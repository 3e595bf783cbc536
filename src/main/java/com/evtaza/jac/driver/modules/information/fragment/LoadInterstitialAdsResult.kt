/*
 * Fetches the interstitial ad list through the fragment's loginRepository and returns the
 * BaseResponse as received, whose list payload may be null.
 */
package com.evtaza.jac.driver.modules.information.fragment

import com.evtaza.jac.driver.modules.login.viewmodel.LoginRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.SplashAdResponse

private class LoadInterstitialAdsResult(
    private val fragment: InformationFragment
) {
    suspend operator fun invoke(): BaseResponse<List<SplashAdResponse>?> {
        return fragment.loginRepository.getInterstitialAds()
    }
}
