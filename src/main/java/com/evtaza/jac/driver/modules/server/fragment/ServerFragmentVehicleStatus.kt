/*
 * Starts the server screen's coroutines and binds view-model flows onto its views. Each collector
 * runs as its own coroutine in the given scope, so cancelling that scope stops them all. Six are
 * calls to the fragment's collect and observe helpers. Three are inline: the station flow fills
 * the shop card only when location permissions and services are both on, loading toggles the
 * progress dialog and ends pull-to-refresh, and each emitted H5 URL opens a titled web page.
 */
package com.evtaza.jac.driver.modules.server.fragment

import android.view.View
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.utils.LocationUtil
import com.evtaza.jac.driver.utils.PermissionUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun ServerFragment.launchVehicleStatusJobs(serverScope: CoroutineScope) {
    serverScope.launch { collectHasBoundVehicle() }
    serverScope.launch { collectVehicleBindingChecked() }
    serverScope.launch { observeVehicleList() }
    serverScope.launch { observeCurrentVehicle() }
    serverScope.launch { collectWorkOrderInfo() }
    serverScope.launch { observeMessage() }
    serverScope.launch {
        // collectLatest abandons an older station value once a newer one arrives, so the card
        // always reflects the most recent state.
        viewModel.stationInfo.collectLatest { state ->
            val hasAllPermissions = PermissionUtil.checkPermissions(
                this@launchVehicleStatusJobs,
                arrayOf(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            )
            // Permission and location checks rerun on every emission, so granting access later
            // only shows up when the next station value comes in.
            val isLocationEnabled = LocationUtil.isLocationServiceEnabled(requireContext())

            // The shop card is only filled in when location access is granted and enabled
            if (hasAllPermissions && isLocationEnabled) {
                // A null station still shows the card, but with placeholder text instead of
                // leaving it hidden.
                if (state != null) {
                    Glide.with(requireActivity())
                        .load(state.photo)
                        .error(R.mipmap.default_shop_pic)
                        .into(binding.ivStoreImage)
                    binding.tvOpenLocation.visibility = View.GONE
                    binding.tvNotGetLocation.visibility = View.GONE
                    binding.tvStoreName.text = state.name
                    binding.consShopDetail.visibility = View.VISIBLE
                    binding.tvShopAddress.text = "${state.distance} | ${state.address}"
                    binding.tvOpenTime.text = "营业时间：8:30-17:30"
                    // The level string feeds both the stars and the score text, for example "4.5"
                    // gives rating 4.5f, while null or non-numeric input gives 0f.
                    binding.ratingBar.rating = state.level?.toFloatOrNull() ?: 0.0f
                    binding.tvRatingScore.text =
                        "${state.level?.takeIf { it.isNotBlank() } ?: "0"}分"
                    binding.ivNavigate.visibility = View.VISIBLE
                    binding.ivCall.visibility = View.VISIBLE
                } else {
                    // The placeholder branch sets the same views as the filled branch, so a null
                    // state overwrites any previous station's name, address and rating.
                    binding.tvOpenLocation.visibility = View.GONE
                    binding.tvNotGetLocation.visibility = View.GONE
                    binding.tvStoreName.text = ""
                    binding.consShopDetail.visibility = View.VISIBLE
                    binding.tvShopAddress.text = "--km | --"
                    binding.tvOpenTime.text = "营业时间：8:30-17:30"
                    binding.ratingBar.rating = 0.0f
                    binding.tvRatingScore.text = "0分"
                    binding.ivNavigate.visibility = View.VISIBLE
                    binding.ivCall.visibility = View.VISIBLE
                }
            }
        }
    }

    serverScope.launch {
        // Plain collect handles every loading change in order, so each show is matched by its
        // dismiss.
        viewModel.loading.collect { loading ->
            if (loading) {
                showLoading()
            } else {
                dismissLoading()
                // The pull-to-refresh spinner is stopped only when loading ends, not when it
                // starts.
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    serverScope.launch {
        viewModel.getH5ByVin.collectLatest { data ->
            data?.url?.let {
                WebWithTitleActivity.start(requireContext(), it, "实名认证")
            }
        }
    }

    serverScope.launch { observeError() }
}
