/*
 * Handles the result of switching a car's convenient mode. On success it saves the target mode,
 * updates the fragment's local copy, and then starts convenient mode in the Bluetooth SDK for the
 * chassis number. The key control tip is dismissed on every path, but on the success path only
 * when the SDK callback runs.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.annotation.SuppressLint
import com.evtaza.jac.driver.listener.BluetoothConvenientModeListener
import com.evtaza.jac.driver.manager.BluetoothSDKManager
import com.evtaza.jac.driver.network.response.CarsItem
import com.evtaza.jac.driver.utils.ToastUtil

internal class ConvenientModePortableListener(
    private val fragment: MyCarFragment,
    private val item: CarsItem,
    private val targetPortable: Int,
) : BluetoothConvenientModeListener {

    override fun openFailed(err: String?) {
        fragment.dismissBlueKeyControlTip()
        ToastUtil.showShort(err ?: "操作失败")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun openSuccess() {
        // The save flag picks the branch: true changes local state before the SDK step, and false
        // leaves local state untouched.
        fragment.blueViewModel.saveConvenienceMode(item.carId, targetPortable) {
            if (it) {
                fragment.updateLocalConvenienceMode(item.carId, item.chassisNum, targetPortable)
                BluetoothSDKManager.getInstance(fragment.requireContext())
                    .startConvenientMode(item.chassisNum) {
                        fragment.dismissBlueKeyControlTip()
                        ToastUtil.showShort("操作成功")
                    }
            } else {
                fragment.dismissBlueKeyControlTip()
                ToastUtil.showShort("操作失败")
            }
        }
    }
}
