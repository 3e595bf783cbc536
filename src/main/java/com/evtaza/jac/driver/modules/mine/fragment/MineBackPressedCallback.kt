/*
 * Created with enabled set to false, so the back dispatcher skips it until it is enabled.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import androidx.activity.OnBackPressedCallback

class MineBackPressedCallback : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        // 默认禁用，不做任何处理
    }
}
