package com.evtaza.jac.driver.modules.mine.fragment

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R

/**
 * Loads the address into [target] (centre-cropped, and circle-cropped when [circle]); a failed load shows the
 * default avatar. The receiver gives the Glide context.
 */
internal fun ImageView.setImageUrl(url: String, circle: Boolean, target: ImageView) {
    val request = Glide.with(this).load(url).centerCrop().error(R.mipmap.wd_acsqxq_tx)
    (if (circle) request.circleCrop() else request).into(target)
}
