/*
 * Handles the result of setting a car's self level: a failure shows the error or a default
 * message, and a success saves the level through the fragment's BlueViewModel.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import com.evtaza.jac.driver.listener.SelfLevelListener
import com.evtaza.jac.driver.utils.ToastUtil

internal class CalibrationSelfLevelListener(
    private val fragment: MyCarFragment,
    private val carId: String,
    private val level: Int,
) : SelfLevelListener {

    override fun setSelfLevelFailed(err: String?) {
        ToastUtil.showShort(err ?: "设置失败")
    }

    override fun setSelfLevelSuccess() {
        fragment.blueViewModel.alibrationCarUpdate(carId, level) { showSaveResult(it) }
    }

    companion object {
        /**
         * Only a successful save shows a toast, and a false result stays silent.
         */
        private fun showSaveResult(it: Boolean) {
            if (it) ToastUtil.showShort("保存成功")
        }
    }
}
