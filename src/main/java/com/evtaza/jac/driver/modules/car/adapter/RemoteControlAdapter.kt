/*
 * Lays out remote-control command buttons from a list of titles, sized so five fit across the
 * screen width. Each button has an icon, an optional Bluetooth badge and a spinning loading
 * indicator. Four pieces of adapter state drive every bind: the Bluetooth-mode flag, the
 * badge-colour flag, the set of active titles and the one title being loaded. Each setter changes
 * one of these and redraws the whole list. A tap on an icon goes to the Bluetooth or the Wi-Fi
 * callback, depending on the mode at tap time. The loading title is cleared once setActiveItems
 * reports that title as active.
 */
package com.evtaza.jac.driver.modules.car.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R

/**
 * 车辆远程控制 - 按钮列表适配器
 *
 * @param list 按钮标题列表
 */
class RemoteControlAdapter @JvmOverloads constructor(list: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_car_wifi, list) {

    var onWifiItemClickListener: ((item: String, holder: BaseViewHolder) -> Unit)? = null
    var onBlueToothItemClickListener: ((item: String, holder: BaseViewHolder) -> Unit)? = null

    // 当前已开启的 Wi-Fi 指令按钮标题
    private var activeItems: Set<String> = emptySet()
    /**
     * At most one button spins at a time; null means none is loading.
     */
    private var loadingItem: String? = null

    // true: 蓝牙模式（显示蓝牙图标）；false: Wi-Fi 模式
    var showBluetooth: Boolean = false

    var bluetoothIconBlue: Boolean = false


    override fun convert(holder: BaseViewHolder, item: String) {
        val dm = context.resources.displayMetrics
        val screenWidth = dm.widthPixels
        val padding = (24f * dm.density).toInt()
        // Each button gets a fifth of the screen width minus 24dp. For example, 1080px at density
        // 3 gives (1080 - 72) / 5 = 201px per button.
        holder.itemView.layoutParams.width = (screenWidth - padding) / 5

        holder.setText(R.id.titleName, item)

        // 蓝牙模式标识图标
        val ivBluetooth = holder.getView<ImageView>(R.id.ivBluetooth)
        ivBluetooth.visibility = if (showBluetooth) View.VISIBLE else View.GONE
        ivBluetooth.setImageResource(
            if (bluetoothIconBlue) R.mipmap.btn_ck_bluetooth
            else R.mipmap.btn_ck_bluetooth_off
        )

        // 主图标：Wi-Fi 模式下，已开启的按钮显示激活态图标
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        // Active highlighting applies only in Wi-Fi mode; in Bluetooth mode every button shows its
        // normal icon.
        val isActive = !showBluetooth && activeItems.contains(item)
        ivIcon.setImageResource(resolveRemoteIconRes(item, isActive))
        updateIconActiveBackground(ivIcon, isActive)
        holder.getView<TextView>(R.id.titleName).setTextColor(0xFF64656F.toInt())

        val isLoading = item == loadingItem
        if (isLoading) {
            logLoadingTrace(
                "convert loading item=$item pos=${holder.adapterPosition} view=${holder.getView<ImageView>(R.id.ivLoading).hashCode()} showBluetooth=$showBluetooth"
            )
        }
        updateLoadingView(holder.getView(R.id.ivLoading), isLoading)

        // The listener is set again on each bind so it captures the current item and holder.
        // showBluetooth is read at tap time, and a null callback makes the tap do nothing.
        ivIcon.setOnClickListener {
            if (showBluetooth) {
                onBlueToothItemClickListener?.invoke(item, holder)
            } else {
                onWifiItemClickListener?.invoke(item, holder)
            }
        }
    }

    /** Wi-Fi 模式：设置当前已开启的指令按钮标题，触发列表刷新 */
    @SuppressLint("NotifyDataSetChanged")
    fun setActiveItems(items: Set<String>) {
        // Example: while "车门解锁" is loading, an update whose set contains it clears the spinner and
        // forces a redraw, even if the set itself is unchanged.
        val shouldClearLoading = loadingItem != null && items.contains(loadingItem)
        if (activeItems == items && !shouldClearLoading) return
        activeItems = items
        if (shouldClearLoading) {
            logLoadingTrace("clear loading because state active item=$loadingItem")
            loadingItem = null
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLoadingItem(loadingItem: String?) {
        if (this.loadingItem == loadingItem) {
            logLoadingTrace("setLoadingItem unchanged item=$loadingItem")
            return
        }
        logLoadingTrace("setLoadingItem from=${this.loadingItem} to=$loadingItem")
        this.loadingItem = loadingItem
        notifyDataSetChanged()
    }

    /**
     * Returns the Bluetooth-mode flag itself, so true means Bluetooth mode.
     */
    fun getShowWifiStatus(): Boolean = showBluetooth

    @SuppressLint("NotifyDataSetChanged")
    fun setShowWifiStatus(showBluetooth: Boolean) {
        this.showBluetooth = showBluetooth
        notifyDataSetChanged()
    }

    fun getBluetoothIconStatus(): Boolean = bluetoothIconBlue

    @SuppressLint("NotifyDataSetChanged")
    fun setBluetoothIconStatus(bluetoothIconBlue: Boolean) {
        this.bluetoothIconBlue = bluetoothIconBlue
        notifyDataSetChanged()
    }

    private fun resolveRemoteIconRes(item: String, isAvtive: Boolean): Int {
        // Titles other than the five listed always get the active horn-and-light icon, whatever
        // isAvtive says.
        return when (item) {
            "车门解锁" -> if (isAvtive) R.mipmap.btn_ck_cmjs2 else R.mipmap.icon_car_door_open
            "车门闭锁" -> if (isAvtive) R.mipmap.btn_ck_cmbs2 else R.mipmap.icon_car_door_close
            "一键开窗" -> if (isAvtive) R.mipmap.btn_ck_yjkc2 else R.mipmap.icon_car_window_open
            "一键关窗" -> if (isAvtive) R.mipmap.btn_ck_yjgc2 else R.mipmap.icon_car_window_close
            "鸣笛闪灯" -> if (isAvtive) R.mipmap.btn_ck_mdsd2 else R.mipmap.icon_mdsd
            else -> R.mipmap.btn_ck_mdsd2
        }
    }

    private fun updateIconActiveBackground(ivIcon: ImageView, isActive: Boolean) {
        val lp = ivIcon.layoutParams
        // Both states set size, scale type and background because holders are recycled, and a
        // background resource of 0 removes the highlight. dpToPx truncates, so 49dp at density
        // 2.75 gives 134px.
        val size = if (isActive) dpToPx(49) else ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = size
        lp.height = size
        ivIcon.layoutParams = lp
        ivIcon.setPadding(0, 0, 0, 0)
        ivIcon.scaleType = if (isActive) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.CENTER
        ivIcon.setBackgroundResource(if (isActive) R.drawable.bg_remote_control_active_icon else 0)
    }

    private fun updateLoadingView(ivLoading: ImageView, isLoading: Boolean) {
        // Stops any frame loop left on this reused view. The loop is the Runnable stored as a view
        // tag under the ivLoading id, so it is removed from the queue and the tag is cleared
        // before a new one may start.
        ivLoading.animate().cancel()
        (ivLoading.getTag(R.id.ivLoading) as? Runnable)?.let {
            logLoadingTrace("cancel old animator view=${ivLoading.hashCode()} loading=$isLoading")
            ivLoading.removeCallbacks(it)
        }
        ivLoading.setTag(R.id.ivLoading, null)
        if (!isLoading) {
            ivLoading.visibility = View.GONE
            ivLoading.rotation = 0f
            return
        }

        ivLoading.visibility = View.VISIBLE
        ivLoading.rotation = 0f
        logLoadingTrace("start animator view=${ivLoading.hashCode()}")

        // 每帧旋转 6°，直到 tag 被替换或清除
        val frameAnimator = object : Runnable {
            override fun run() {
                // This identity check ends the loop once a later bind replaced or cleared the tag,
                // so a recycled view never keeps two loops running.
                if (ivLoading.getTag(R.id.ivLoading) !== this) return
                // At 6 degrees per frame, a full turn takes 60 frames, about one second at 60
                // frames per second.
                ivLoading.rotation = (ivLoading.rotation + 6f) % 360f
                ivLoading.postOnAnimation(this)
            }
        }
        ivLoading.setTag(R.id.ivLoading, frameAnimator)
        ivLoading.postOnAnimation(frameAnimator)
    }

    private fun logLoadingTrace(message: String) {
        // Debug logging under the tag "CarLoadingTrace" traces loading-state changes and the
        // starting and cancelling of the spinner.
        Log.d("CarLoadingTrace", "adapter $message")
    }

    private fun dpToPx(dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }
}
