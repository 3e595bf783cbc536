/*
 * Shows an untitled dialog with a transparent background for a vehicle upgrade, sized to 85% of
 * the screen width, that outside touches cannot close. On first show, onCreate inflates the
 * layout, binds the views and sets the loading icon, which starts a per-frame rotation loop on the
 * icon. Switching to the success or failure icon, or dismissing, stops that loop and resets the
 * rotation. The public setters update the progress bar and text views; some of them check that the
 * views are bound and others need the dialog to have been shown.
 */
package com.evtaza.jac.driver.modules.ota.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.evtaza.jac.driver.R

/**
 * 车辆升级弹窗
 */
class VehicleUpgradeDialog(context: Context) : Dialog(context) {

    /**
     * Selects the image the icon shows, and only LOADING keeps it spinning.
     */
    enum class StageIcon {
        LOADING,
        SUCCESS,
        FAILURE,
    }

    /**
     * Null until the first setStageIcon call and again after dismiss, so a later call with the
     * same stage reapplies the image and restarts the spin.
     */
    private var currentStageIcon: StageIcon? = null
    private lateinit var progressBar: ProgressBar
    private lateinit var tvProgressText: TextView
    private lateinit var tvTipText: TextView
    private lateinit var tvContentText: TextView
    private lateinit var iconView: ImageView
    /**
     * The frame callback now scheduled; non-null means a spin is running, and each callback
     * compares itself with this field so a stale one ends itself.
     */
    private var spinRunnable: Runnable? = null
    /**
     * The angle comes from elapsed uptime rather than a frame count, so dropped frames do not slow
     * the turn.
     */
    private var spinStartUptime: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.vehicle_upgrade_dialog)

        initViews()
        setupWindow()
    }

    private fun setupWindow() {
        window?.apply {
            // 设置背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 设置宽度为85%屏幕宽度
            val params = attributes
            // For example, a display 1080 pixels wide gives a dialog width of 918 pixels.
            params.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            // 禁止点击外部关闭
            setCanceledOnTouchOutside(false)
        }
    }

    private fun initViews() {
        progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        tvProgressText = findViewById<TextView>(R.id.tv_progress_text)
        tvTipText = findViewById<TextView>(R.id.tv_tip)
        tvContentText = findViewById<TextView>(R.id.tv_content)
        iconView = findViewById<ImageView>(R.id.iv_icon)
        // Binding the views puts a new dialog straight into its spinning loading stage.
        setStageIcon(StageIcon.LOADING)
    }

    private fun startSpin() {
        // Prevents a second callback chain that would rotate the icon twice per frame.
        if (spinRunnable != null) return
        spinStartUptime = SystemClock.uptimeMillis()
        spinRunnable = object : Runnable {
            override fun run() {
                // Once stopSpin has cleared or replaced the field, this callback returns without
                // rescheduling, which ends the loop.
                if (spinRunnable != this) return
                // For example, 1500 ms after the start, 1500 % 1000 = 500, and 360 * 500 / 1000
                // gives 180 degrees.
                val timeInRotation = (SystemClock.uptimeMillis() - spinStartUptime) % SPIN_PERIOD_MS
                iconView.rotation = 360f * timeInRotation / SPIN_PERIOD_MS
                iconView.postOnAnimation(this)
            }
        }
        iconView.postOnAnimation(spinRunnable!!)
    }

    private fun stopSpin() {
        val runnable = spinRunnable ?: return
        // Clearing the field first makes any callback that is already queued exit at its identity
        // check.
        spinRunnable = null
        if (::iconView.isInitialized) {
            iconView.removeCallbacks(runnable)
            // Resets the angle so the success or failure image is not left tilted.
            iconView.rotation = 0f
        }
    }

    override fun dismiss() {
        // Ends the frame loop before the window goes away and clears the stage so that it is
        // reapplied after a re-show.
        stopSpin()
        currentStageIcon = null
        super.dismiss()
    }

    companion object {
        /**
         * One full turn per second.
         */
        private const val SPIN_PERIOD_MS = 1000L
        
        /**
         * The returned dialog has its views bound, because show runs onCreate on first display.
         */
        fun show(context: Context): VehicleUpgradeDialog {
            val dialog = VehicleUpgradeDialog(context)
            dialog.show()
            return dialog
        }
    }

    /**
     * Does nothing before the views are bound. For example, 42 with "done" gives "42% done", and
     * 42 with an empty status gives "42%".
     */
    fun updateProgress(progress: Int, statusText: String = "") {
        if (::progressBar.isInitialized) {
            progressBar.progress = progress
        }
        if (::tvProgressText.isInitialized) {
            tvProgressText.text = if (statusText.isNotEmpty()) {
                "$progress% $statusText"
            } else {
                "$progress%"
            }
        }
    }

    /**
     * This setter and the next four text setters have no binding check, so they need the dialog to
     * have been shown first.
     */
    fun setProgress(progress: Int) {
        progressBar.progress = progress
    }

    fun setProgressText(text: String?) {
        tvProgressText.text = text
    }

    fun setProText(text: String){
        tvProgressText.text = text
    }

    fun setTipText(text: String?){
        tvTipText.text = text
    }

    fun setContentText(text: String?){
        tvContentText.text = text
    }

    /**
     * Returns early before binding or when the stage is unchanged, so repeated calls neither
     * reload the image nor restart the spin.
     */
    fun setStageIcon(state: StageIcon) {
        if (!::iconView.isInitialized) return
        if (currentStageIcon == state) return
        currentStageIcon = state
        iconView.setImageResource(
            when (state) {
                StageIcon.LOADING -> R.mipmap.icon_loading
                StageIcon.SUCCESS -> R.mipmap.icon_scuess
                StageIcon.FAILURE -> R.mipmap.icon_jg_wrong_s
            },
        )
        when (state) {
            StageIcon.LOADING -> startSpin()
            else -> stopSpin()
        }
    }

    /**
     * True shows the bar and text; false sets them GONE, so the layout collapses.
     */
    fun hideProgress(show: Boolean) {
        if (show) {
            progressBar.visibility = View.VISIBLE
            tvProgressText.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
            tvProgressText.visibility = View.GONE
        }
    }

    /** 进度满格并提示升级完成，允许取消弹窗。 */
    fun showComplete() {
        updateProgress(100, "升级完成")
        // Enables the back key only; outside touches stay disabled by setupWindow.
        setCancelable(true)
    }
}
