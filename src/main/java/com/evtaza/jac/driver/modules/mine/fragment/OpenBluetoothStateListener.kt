/*
 * Handles the outcome of opening a Bluetooth digital key. On success it marks key status 1 locally
 * at once, then saves that status to the server. After the fragment's minimum connecting delay it
 * shows either the activation dialog or a save-failure toast. On failure it shows the error after
 * the same delay.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.listener.BluetoothStateListener
import com.evtaza.jac.driver.network.response.CarsItem

internal class OpenBluetoothStateListener(
    private val fragment: MyCarFragment,
    private val item: CarsItem
) : BluetoothStateListener {

    override fun openBluetoothCallBack() {
        // The local status is set before the save, so it reads 1 even when the save fails.
        fragment.updateLocalBluetoothKeyStatus(item.carId, item.chassisNum, 1)

        fragment.blueViewModel.saveKeyStatus(
            item.carId, 1, true, UserCommon.remoteUserId
        ) { success ->
            fragment.finishBluetoothConnectingWithMinimumDelay {
                if (success) {
                    // Status 1 is written a second time here, after the server confirms the save.
                    fragment.updateLocalBluetoothKeyStatus(item.carId, item.chassisNum, 1)
                    fragment.showOpenSuccessDialog(
                        "恭喜您，您已成功开通数字钥匙 请点击“立即激活”按钮激活数字钥匙",
                        "开通成功",
                        item.chassisNum,
                        item.carId
                    )
                } else {
                    fragment.showToast("钥匙已开通，但状态保存失败，请刷新后重试")
                }
            }
        }
    }

    override fun openFailedCallBack(err: String?) {
        fragment.finishBluetoothConnectingWithMinimumDelay {
            fragment.showToast(err ?: "开通失败")
        }
    }

}
