/*
 * Maps the key-sharing result to activity effects. A failure is logged and shown in a toast with
 * the error text and car number. A success passes the first returned key id to afterSubmit.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.os.Build
import android.util.Log

import androidx.annotation.RequiresApi

import com.evtaza.jac.driver.utils.ToastUtil
import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.dk.bean.ShareBean
import com.calleza.blekeylib.entity.DKError

/**
 * Handles the result of sharing a digital key.
 */
class ShareDigitalKeyCallback(
    private val activity: AuthorizedOtherCarDetailActivity
) : DigitalKeyCallBack<ShareBean> {

    override fun onFailure(e: DKError?) {
        e?.let {
            Log.e("ShareDigitalKey", "分享失败: ${it.errorCode}, code: ${it.errorDescribe}")
            ToastUtil.showShort("数字钥匙:分享失败，${it!!.errorDescribe}（${activity.carNumber}）")
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onSuccess(bean: ShareBean?) {
        bean?.let {
            // A null or empty id list gives null here, and orEmpty still lets afterSubmit run.
            val dkId = it.dkIds?.firstOrNull()?.dkId
            activity.afterSubmit(dkId.orEmpty())
            Log.d("ShareDigitalKey", "分享成功: $it")
        }
    }
}
