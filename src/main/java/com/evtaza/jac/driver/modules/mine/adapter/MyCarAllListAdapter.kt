/*
 * Fills each list row from a CarsItem with plate, mileage, speed, photo, connection status and key
 * state, and passes every button tap to a nullable callback property that the owner sets. convert
 * runs on each bind. It fills the texts, attaches click handlers, sets the status label, and then,
 * only for rows that pass the car type / manufacturer check, works out the key button labels and
 * visibility from bluetoothStatus and portable. The "more" button opens a BubblePopupWindow whose
 * buttons reach the same callback properties as the row buttons. If a callback is unset when its
 * button is tapped, the safe calls skip it and nothing happens.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.CarsItem
import com.evtaza.jac.driver.view.BubblePopupWindow
import java.text.DecimalFormat
import kotlin.math.abs

class MyCarAllListAdapter(
    list: MutableList<CarsItem>? = null
) : BaseQuickAdapter<CarsItem, BaseViewHolder>(R.layout.item_my_all_car_list, list) {
    /**
     * Drops trailing zeros and keeps up to two decimals, so 12.5 shows as "12.5", 3.0 as "3" and
     * 1.234 as "1.23" (DecimalFormat rounds half-even by default).
     */
    private val totalMileageFormat = DecimalFormat("0.##")

    var onBtnConnectdClickListener: ((CarsItem) -> Unit)? = null
    /**
     * The String is the open-key button's label at tap time, so the receiver tells the actions
     * apart by label.
     */
    var onViewD2211ClickListener: ((CarsItem, currentStatusName: String) -> Unit)? = null
    var onSetSelfCalibrationClickListener: ((CarsItem) -> Unit)? = null
    var onUnbindClickListener: ((carId: String, carNumber: String) -> Unit)? = null
    var onAuthorizationClickListener: ((CarsItem) -> Unit)? = null
    var onRevokeKeyClickListener: ((CarsItem) -> Unit)? = null
    var onPerfectInfoClickListener: ((CarsItem) -> Unit)? = null
    var onViewAuthClickListener: ((CarsItem) -> Unit)? = null
    var onEnablePortableClickListener: ((CarsItem) -> Unit)? = null

    interface MoreItemClickListener {
        fun moreItemClick()
    }
    private var moreItemClickListener: MoreItemClickListener? = null

    fun setMoreItemClickListener(moreItemClickListener: MoreItemClickListener) {
        this.moreItemClickListener = moreItemClickListener
    }


    /**
     * Holders are recycled, so every listener is replaced on each bind and captures the current
     * item instead of one bound earlier.
     */
    override fun convert(holder: BaseViewHolder, item: CarsItem) {
        holder.setText(R.id.tv_carNum, item.carNumber)
        holder.setText(R.id.tv_total_mileage, formatTotalMileage(item.totalMileage))
        // Mileage and speed are shown as their raw strings without unit conversion, or "--" when
        // missing.
        holder.setText(R.id.tv_today_mileage, formatMileageText(item.mileage))
        holder.setText(R.id.tv_speed, formatMileageText(item.speed))
        Glide.with(context)
            .load(item.photoUrl)
            .centerCrop()
            .error(R.mipmap.icon_car)
            .into(holder.getView<ImageView>(R.id.ivIcon))
        //解绑
        val tvUnbind = holder.getView<TextView>(R.id.tv_unbind)
        tvUnbind.setOnClickListener {
            onUnbindClickListener?.invoke(item.carId, item.carNumber)
        }
        val tvAuthorization = holder.getView<TextView>(R.id.tv_authorization)
        tvAuthorization.setOnClickListener {
            onAuthorizationClickListener?.invoke(item)
        }
        holder.getView<TextView>(R.id.tv_enable_portable).setOnClickListener {
            onEnablePortableClickListener?.invoke(item)
        }
        //完善资料
        val completeProfile = holder.getView<TextView>(R.id.tv_complete_profile)
        completeProfile.setOnClickListener {
            onPerfectInfoClickListener?.invoke(item)
        }
        // The key action (开通钥匙 / 激活钥匙 / 吊销钥匙) goes to the fragment with the button's text.
        holder.getView<TextView>(R.id.tv_openKey).setOnClickListener {
            // For rows that pass the carType/manufacturer check, this listener is replaced below
            // by one that reads tvOpenKey.text. On other rows the button is hidden.
            onViewD2211ClickListener?.invoke(item, (it as TextView).text.toString())
        }
        //车辆更多
        val tvMore = holder.getView<TextView>(R.id.tv_more)
        tvMore.setOnClickListener {
            // A null portable reaches the popup as 0. A new popup is built on every tap.
            val popup = BubblePopupWindow(it.context, item.portable ?: 0,item.carType,item.manufacturer, item.bluetoothStatus)
            popup.setOnButtonClickListener(object : BubblePopupWindow.OnButtonClickListener {
                override fun onRevokeKeyClick() {
                    onRevokeKeyClickListener?.invoke(item)
                }

                override fun onPerfectInfoClick() {
                    onPerfectInfoClickListener?.invoke(item)
                }

                override fun onViewAuthClick() {
                    onViewAuthClickListener?.invoke(item)
                }

                override fun onEnablePortableClick() {
                    onEnablePortableClickListener?.invoke(item)
                }

                override fun onConnectedClick() {
                    onBtnConnectdClickListener?.invoke(item)
                }

                override fun onSetSelfCalibrationClick() {
                    onSetSelfCalibrationClickListener?.invoke(item)
                }
            })
            popup.showAbove(tvMore)
        }

        // Any status outside 0..3 leaves tv_type's text and background as the recycled view last
        // had them.
        when (item.status) {
            0 -> {
                holder.setText(R.id.tv_type, "离线")
                holder.setBackgroundResource(R.id.tv_type, R.mipmap.icon_conn_grey)
            }

            1 -> {
                holder.setText(R.id.tv_type, "在线停车")
                holder.setBackgroundResource(R.id.tv_type, R.mipmap.icon_conn_orange)
            }

            2 -> {
                holder.setText(R.id.tv_type, "在线行驶")
                holder.setBackgroundResource(R.id.tv_type, R.mipmap.icon_conn_green)
            }

            3 -> {
                holder.setText(R.id.tv_type, "断连")
                holder.setBackgroundResource(R.id.tv_type, R.mipmap.icon_conn_black)
            }
        }

        // Key buttons are only shown for car type 1 or manufacturer 20
        if (item.carType != 1 && item.manufacturer != 20) {
            // The early return skips all key logic. Only the complete-profile button stays among
            // these controls.
            holder.setGone(R.id.tv_open, true)
            holder.setGone(R.id.tv_openKey, true)
            holder.setGone(R.id.tv_enable_portable, true)
            holder.setVisible(R.id.tv_complete_profile, true)
            return
        }

        val tvOpen = holder.getView<TextView>(R.id.tv_open)
        val tvOpenKey = holder.getView<TextView>(R.id.tv_openKey)
        // A negative bluetoothStatus means there is no key state. Example: manufacturer 20 with
        // bluetoothStatus -1 gives hasKeyStatus false and isMaiche true, so the key buttons and
        // the portable button are hidden, and so is complete profile.
        val hasKeyStatus = item.bluetoothStatus >= 0
        val isMaiche = item.manufacturer == 20 && item.bluetoothStatus < 0
        val keyStatus = item.bluetoothStatus

        if (hasKeyStatus) {
            // A non-negative value above 3 matches no branch. Both key views stay visible with
            // whatever text the recycled holder had.
            when (keyStatus) {

                0 -> {
                    holder.setText(R.id.tv_open, "待开通")
                    tvOpen.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.mipmap.icon_key_grey), null, null, null
                    )
                    holder.setText(R.id.tv_openKey, "开通钥匙")
                }

                1 -> {
                    holder.setText(R.id.tv_open, "待激活")
                    tvOpen.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.mipmap.icon_key_orange),
                        null,
                        null,
                        null
                    )
                    holder.setText(R.id.tv_openKey, "激活钥匙")

                }

                2 -> {
                    holder.setText(R.id.tv_open, "已激活")
                    tvOpen.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.mipmap.icon_key_green),
                        null,
                        null,
                        null
                    )
                    holder.setText(R.id.tv_openKey, "吊销钥匙")
                }

                3 -> {
                    holder.setText(R.id.tv_open, "已吊销")
                    tvOpen.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.mipmap.icon_key_grey), null, null, null
                    )
                    holder.setText(R.id.tv_openKey, "开通钥匙")
                }
            }
        }
        // Passing false here makes tv_open visible again, which matters because a recycled holder
        // may have been hidden earlier.
        holder.setGone(R.id.tv_open, !hasKeyStatus)
        tvOpenKey.visibility = if (hasKeyStatus) View.VISIBLE else View.GONE


        tvOpenKey.setOnClickListener {
            onViewD2211ClickListener?.invoke(item, tvOpenKey.text.toString())
        }

        val tvEnablePortable = holder.getView<TextView>(R.id.tv_enable_portable)
        if (keyStatus == 2) {
            //车控钥匙才显示便携模式，keyStatus对应的是D2211配对状态，2为已激活。
            tvEnablePortable.visibility = View.VISIBLE
            // When the key is activated, this overrides the visibility set from hasKeyStatus, and the
            // portable-mode button takes the open-key button's place.
            tvOpenKey.visibility = View.GONE
            // portable 1 or null shows "开启便携模式", and any other value, such as 0, shows "关闭便携模式".
            if (item.portable == 1) {
                tvEnablePortable.text = "开启便携模式"

            } else {
                if (item.portable == null) {
                    tvEnablePortable.text = "开启便携模式"
                } else {
                    tvEnablePortable.text = "关闭便携模式"
                }
            }
        } else {
            tvEnablePortable.visibility = View.GONE
        }

        //完善资料
        if (isMaiche) {
            holder.setGone(R.id.tv_complete_profile, true)
            return
        }
        // Complete profile appears only when neither the key button nor the portable button shows.
        // Example: carType 1, bluetoothStatus -1 and manufacturer not 20 hide both, so it shows.
        // With keyStatus 2 the portable button shows, so it is hidden.
        if (tvOpenKey.visibility == View.GONE && tvEnablePortable.visibility == View.GONE) {
            holder.setVisible(R.id.tv_complete_profile, true)
        } else {
            holder.setGone(R.id.tv_complete_profile, true)
        }
    }

    /**
     * Trims the value and treats a blank value or the literal text "null" as missing.
     */
    private fun formatMileageText(value: String?): String {
        val text = value?.trim().orEmpty()
        if (text.isBlank() || text == "null") return "--"
        return text
    }

    private fun formatTotalMileage(value: Any?): String {
        // Accepts any type through toString, so a number and a numeric string format the same way.
        val text = value?.toString()?.trim().orEmpty()
        if (text.isBlank() || text == "null") return "--"
        // Commas are removed before parsing, and text that is not a number comes back trimmed but
        // otherwise unchanged. Example: "12,345" becomes 12345.0, which is at least 10000, so it
        // is divided down to 1.2345 and shown as "1.23". "9999" stays "9999", and -20000 becomes
        // "-2".
        val numeric = text.replace(",", "").toDoubleOrNull() ?: return text
        val converted = if (abs(numeric) >= 10000.0) numeric / 10000.0 else numeric
        return totalMileageFormat.format(converted)
    }


}
