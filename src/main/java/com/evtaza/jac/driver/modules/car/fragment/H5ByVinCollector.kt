/*
 * Opens a titled web page for the URL in a VIN-based response, but only the first time, because
 * hasHandledH5Url is shared on the fragment.
 */
package com.evtaza.jac.driver.modules.car.fragment

import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.network.response.H5ByVinResponse

import kotlinx.coroutines.flow.FlowCollector

class H5ByVinCollector(
    private val fragment: CarFragment
) : FlowCollector<H5ByVinResponse?> {
    override suspend fun emit(value: H5ByVinResponse?) {
        val url = value?.url ?: return
        if (fragment.hasHandledH5Url) return
        // The flag is set before the activity starts, so a repeated emission of the URL does not
        // open the page a second time.
        fragment.hasHandledH5Url = true
        WebWithTitleActivity.start(
            fragment.requireContext(),
            url,
            "实名认证"
        )
    }
}
