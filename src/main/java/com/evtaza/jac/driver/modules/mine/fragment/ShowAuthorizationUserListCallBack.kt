/*
 * Runs after the SDK returns the owner key status for a vehicle. It makes that owner key the
 * current digital key, then acts on one authorization record. A record with status 2 has its
 * history deleted using the owner key id, and any other status fetches the share key list and
 * repeals the share key passed back. Failures at either step are shown as toasts, and a null owner
 * status does nothing.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import cn.wandersnail.commons.util.ToastUtils
import com.evtaza.jac.driver.modules.buy.car.activity.ToastMessageShower
import com.evtaza.jac.driver.network.response.RequestActhorizedResult
import com.evtaza.jac.driver.utils.ToastUtil
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.callback.dk.SetCurrentDigitalKeyCallBack
import com.calleza.blekeylib.dk.bean.OwnerStatusEntiy
import com.calleza.blekeylib.entity.DKError

internal class ShowAuthorizationUserListCallBack(
    private val item: RequestActhorizedResult.Item,
    private val fragment: MyCarFragment,
    private val vin: String,
) : DigitalKeyCallBack<OwnerStatusEntiy> {

    override fun onFailure(dkError: DKError?) {
        // A null error puts the text null into the message.
        ToastUtils.showLong("获取失败,错误原因:${dkError?.errorDescribe}")
    }

    override fun onSuccess(ownerStatusEntiy: OwnerStatusEntiy?) {
        ownerStatusEntiy?.let {
            // 设置当前使用的数字钥匙
            val dkSdk = DKAuthSDK.getInstance()
            // If the SDK instance is null, nothing happens and no message is shown.
            dkSdk?.apply {
                setCurrentVehicleDK(ownerStatusEntiy.dkId, object : SetCurrentDigitalKeyCallBack {
                    override fun onFailiure(dkError: DKError?) {
                        ToastMessageShower.showConcatenatedToast("设置钥匙失败: ", dkError?.errorDescribe, ToastUtil)
                    }

                    override fun onSuccess(carKey: String?) {
                        // The record's action waits until the current key is set, so deleting or
                        // repealing always uses the newly selected owner key.
                        if (item.status == 2) {
                            // 删除钥匙
                            fragment.deleteAuthorizationHistory(vin, it.dkId, item.id)
                        } else {
                            // This branch passes the record's own dkId as text, while the deletion
                            // branch uses the owner status dkId.
                            fragment.getShareKeyList(vin, item.dkId.toString()) { shareDkId ->
                                fragment.repealShareKey(vin, shareDkId, item.id)
                            }
                        }
                    }
                })
            }
        }
    }

}
