/*
 * Acts as the callback for a digital-key share-list request. A failure shows a toast with the
 * error description appended, and a successful list is scanned for entries that match
 * expectedDkId.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import com.evtaza.jac.driver.modules.buy.car.activity.ToastMessageShower
import com.evtaza.jac.driver.utils.ToastUtil
import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.dk.bean.entity.DkInfoList
import com.calleza.blekeylib.entity.DKError

/**
 * [MyCarFragment] getShareKeyList 中的 [DigitalKeyCallBack] object expression。
 * [expectedDkId] / [successCallback] 替捕获外层 dkId / onSuccess。
 */
internal class ShareKeyListCallback(
    private val expectedDkId: String,
    private val successCallback: (String) -> Unit,
) : DigitalKeyCallBack<List<DkInfoList?>> {
    override fun onFailure(err: DKError?) {
        ToastMessageShower.showConcatenatedToast(
            "获取数字钥匙共享列表失败: ",
            err?.errorDescribe,
            ToastUtil,
        )
    }

    override fun onSuccess(list: List<DkInfoList?>?) {
        // Entries match when dkId, as a string, equals expectedDkId and status is 1. Null entries
        // are skipped, and the callback fires once per match, so duplicate entries fire it again.
        list?.forEach { dk ->
            if (dk != null && dk.dkId.toString() == expectedDkId && dk.status == 1) {
                successCallback(dk.dkId.toString())
            }
        }
    }
}
