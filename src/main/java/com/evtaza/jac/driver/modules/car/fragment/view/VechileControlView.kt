/*
 * A compound view that lets the user pick Wi-Fi or Bluetooth as the channel for remote vehicle
 * commands, and that shows those commands as a wrapping grid. Clicks on the two mode icons and on
 * the grid items are passed out through public callback properties. The actual list state lives in
 * RemoteControlAdapter, which this view drives. Mode switching keeps three things in step: the
 * icon art, userSelectedBluetoothMode and the adapter's display flags. Callers may push connection
 * status, active items and a loading item at any time.
 */
package com.evtaza.jac.driver.modules.car.fragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.VechileControlViewBinding
import com.evtaza.jac.driver.modules.car.adapter.RemoteControlAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class VechileControlView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init before either init helper runs, because both helpers read it.
     */
    private val binding: VechileControlViewBinding
    private val adapter: RemoteControlAdapter

    var onWifiClickListener: (() -> Unit)? = null
    var onBluetoothClickListener: (() -> Unit)? = null
    
    // 遥控列表项点击事件监听器
    var onRemoteControlItemClickListener: ((String, BaseViewHolder) -> Unit)? = null
    var onRemoteControlBluetoothItemClickListener: ((String, BaseViewHolder) -> Unit)? = null
    
    /**
     * Cached so that switchToBluetoothMode can reapply the last known status to the adapter after
     * a mode change.
     */
    private var bluetoothConnected = false
    
    /**
     * Readable from outside but set only here. switchToBluetoothMode sets it to true;
     * switchToWifiMode and reset set it to false. The updateButtonsFor* methods and
     * setShowBluetoothMode leave it unchanged.
     */
    var userSelectedBluetoothMode = false
        private set 
    
    /**
     * Sets the display rank used by setRemoteControlData: an item's rank is its position in this
     * list.
     */
    private val remoteControlOrder = listOf(
        "车门解锁", 
        "车门闭锁", 
        "一键开窗", 
        "一键关窗", 
        "一键升窗", 

        "鸣笛闪灯"
    )

    init {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout.
        binding = VechileControlViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        
        adapter = RemoteControlAdapter()
        
        initViews()
        initRecyclerView()
    }

    private fun initViews() {
        binding.ivWifi.setOnClickListener {
            switchToWifiMode()
            onWifiClickListener?.invoke()
        }
        
        binding.ivBluetooth.setOnClickListener {
            // invoke() returns Unit, which is non-null, so the fallback runs only when no listener
            // is set. Once a listener is set, the caller must switch the mode itself.
            onBluetoothClickListener?.invoke() ?: switchToBluetoothMode()
        }
    }

    private fun initRecyclerView() {
        adapter.onWifiItemClickListener = { itemString, baseViewHolder ->
            onRemoteControlItemClickListener?.invoke(itemString, baseViewHolder)
        }
        
        adapter.onBlueToothItemClickListener = { itemString, baseViewHolder ->
            onRemoteControlBluetoothItemClickListener?.invoke(itemString, baseViewHolder)
        }
        
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        
        binding.wifiOrBluetoothRecyclerView.layoutManager = flexboxLayoutManager
        binding.wifiOrBluetoothRecyclerView.adapter = adapter
    }

    fun switchToWifiMode() {
        // Clears any pending loading marker, so a spinner from the previous channel is not carried
        // over.
        adapter.setLoadingItem(null)
        binding.ivWifi.setImageResource(R.mipmap.icon_wifi_green)
        binding.ivBluetooth.setImageResource(R.mipmap.icon_bluetooth_gray)
        binding.ivWifi.setBackgroundResource(R.drawable.sp_wifi_white_bg)
        binding.ivBluetooth.setBackgroundResource(R.drawable.sp_wifi_gray_bg)
        userSelectedBluetoothMode = false
        adapter.setShowWifiStatus(false)
    }

    fun switchToBluetoothMode() {
        adapter.setLoadingItem(null)
        binding.ivWifi.setImageResource(R.mipmap.icon_wifi_gray)
        binding.ivBluetooth.setImageResource(R.mipmap.icon_bluetooth_blue)
        binding.ivBluetooth.setBackgroundResource(R.drawable.sp_wifi_white_bg)
        binding.ivWifi.setBackgroundResource(R.drawable.sp_wifi_gray_bg)
        userSelectedBluetoothMode = true
        adapter.setShowWifiStatus(true)
        // Reapplies the cached connection status, because it may have changed while Wi-Fi mode was
        // shown.
        adapter.setBluetoothIconStatus(bluetoothConnected)
    }

    /**
     * Changes only the icon visuals and whether each icon is enabled. It does not change the
     * adapter or userSelectedBluetoothMode. A disabled icon is dimmed to half alpha, and because
     * it is disabled it does not receive click events.
     */
    fun updateButtonsForBluetoothMode(bluetoothEnabled: Boolean, wifiEnabled: Boolean) {
        binding.ivWifi.setImageResource(R.mipmap.icon_wifi_gray)
        binding.ivBluetooth.setImageResource(
            if (bluetoothEnabled) R.mipmap.icon_bluetooth_blue 
            else R.mipmap.icon_bluetooth_gray
        )
        binding.ivBluetooth.setBackgroundResource(R.drawable.sp_wifi_white_bg)
        binding.ivWifi.setBackgroundResource(R.drawable.sp_wifi_gray_bg)
        binding.ivBluetooth.alpha = if (bluetoothEnabled) 1.0f else 0.5f
        binding.ivWifi.alpha = if (wifiEnabled) 1.0f else 0.5f
        binding.ivBluetooth.isEnabled = bluetoothEnabled
        binding.ivWifi.isEnabled = wifiEnabled
    }

    fun updateButtonsForWifiMode(bluetoothEnabled: Boolean, wifiEnabled: Boolean) {
        binding.ivWifi.setImageResource(
            if (wifiEnabled) R.mipmap.icon_wifi_green 
            else R.mipmap.icon_wifi_gray
        )
        binding.ivBluetooth.setImageResource(R.mipmap.icon_bluetooth_gray)
        binding.ivWifi.setBackgroundResource(R.drawable.sp_wifi_white_bg)
        binding.ivBluetooth.setBackgroundResource(R.drawable.sp_wifi_gray_bg)
        binding.ivBluetooth.alpha = if (bluetoothEnabled) 1.0f else 0.5f
        binding.ivWifi.alpha = if (wifiEnabled) 1.0f else 0.5f
        binding.ivBluetooth.isEnabled = bluetoothEnabled
        binding.ivWifi.isEnabled = wifiEnabled
    }

    fun getBluetoothButton(): ImageView = binding.ivBluetooth
    fun getWifiButton(): ImageView = binding.ivWifi
    /**
     * Reads the adapter's flag rather than userSelectedBluetoothMode. The two can differ after
     * setShowBluetoothMode or an updateButtonsFor* call.
     */
    fun isBluetoothMode(): Boolean = adapter.showBluetooth
    fun getRecyclerView(): RecyclerView = binding.wifiOrBluetoothRecyclerView
    
    /**
     * Sorts by rank, and then by the original index to break ties. Names not found in
     * remoteControlOrder get Int.MAX_VALUE, so they go last in input order. For example, the input
     * [鸣笛闪灯, X, 车门解锁] gets ranks 5, MAX and 0, and becomes [车门解锁, 鸣笛闪灯, X]. A null input passes
     * null to setList.
     */
    fun setRemoteControlData(data: List<String>?) {
        adapter.setList(
            data?.withIndex()
                ?.sortedWith(compareBy({ remoteControlOrder.indexOf(it.value).takeIf { i -> i >= 0 } ?: Int.MAX_VALUE }, { it.index }))
                ?.map { it.value }
                ?.toMutableList()
        )
    }

    fun setActiveItems(activeItems: Set<String>) {
        adapter.setActiveItems(activeItems)
    }

    fun setPanelVisibility(visible: Boolean) {
        binding.llWifiOrbluetooth.visibility = if (visible) VISIBLE else GONE
        binding.wifiOrBluetoothRecyclerView.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Clears the items and the active set, returns both icons to gray, enabled and full alpha, and
     * hides the panel. It does not touch bluetoothConnected, the loading item or the adapter's
     * show flag.
     */
    fun reset() {
        adapter.setNewData(ArrayList())
        adapter.setActiveItems(emptySet())
        userSelectedBluetoothMode = false
        binding.ivWifi.setImageResource(R.mipmap.icon_wifi_gray)
        binding.ivBluetooth.setImageResource(R.mipmap.icon_bluetooth_gray)
        binding.ivWifi.setBackgroundResource(R.drawable.sp_wifi_gray_bg)
        binding.ivBluetooth.setBackgroundResource(R.drawable.sp_wifi_gray_bg)
        binding.ivWifi.alpha = 1.0f
        binding.ivBluetooth.alpha = 1.0f
        binding.ivWifi.isEnabled = true
        binding.ivBluetooth.isEnabled = true
        setPanelVisibility(false)
    }

    fun setBluetoothIconStatus(connected: Boolean) {
        this.bluetoothConnected = connected
        adapter.setBluetoothIconStatus(connected)
    }

    /**
     * Changes only the adapter's display, without updating the icons or userSelectedBluetoothMode.
     */
    fun setShowBluetoothMode(show: Boolean) {
        adapter.setShowWifiStatus(show)
    }
    
    fun setLoadingItem(itemName: String?) {
        adapter.setLoadingItem(itemName)
    }
}
