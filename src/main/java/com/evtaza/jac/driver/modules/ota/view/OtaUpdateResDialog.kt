/*
 * Shows a one-off result popup for an OTA appointment or upgrade, and picks its layout from a type
 * code when it is built. The view is inflated and its confirm button wired in init, but the
 * PopupWindow itself is built lazily on the first call to show or showAtLocation. Because of that,
 * the chainable text setters can run before or after display. Showing centers the popup over the
 * host Activity and lowers that Activity window's alpha to 0.5, and the popup's dismiss listener
 * restores it to 1.0. Failures while showing or dismissing are logged rather than thrown.
 */
package com.evtaza.jac.driver.modules.ota.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.evtaza.jac.driver.R

@StabilityInferred(parameters = 0)

 class OtaUpdateResDialog(
    private val context: Context,
    private var resType: Int = 0
){
    private var popupWindow: PopupWindow? = null
    private var contentView: View

    /**
     * Type codes accepted by resType; any other value, including the default 0, falls back to the
     * appointment-success layout.
     */
    companion object{
        const val TYPE_APPOINTMENT_SUCCESS = 1
        const val TYPE_APPOINTMENT_FAIL = 2
        const val TYPE_UPGRADE_SUCCESS = 3
        const val TYPE_UPGRADE_FAIL = 4
    }


    /**
     * Read at click time, so it can be assigned any time before the user presses confirm; while
     * null the button only dismisses.
     */
    var onConfirmClick: (() -> Unit)? = null

    init {
        // Must run before initViews, which looks up btn_confirm in the inflated view.
        contentView = when(resType){
            TYPE_APPOINTMENT_SUCCESS -> {
                LayoutInflater.from(context).inflate(R.layout.ota_update_res, null)
            }
            TYPE_APPOINTMENT_FAIL -> {
                LayoutInflater.from(context).inflate(R.layout.ota_update_res_fail, null)
            }
            TYPE_UPGRADE_SUCCESS -> {
                LayoutInflater.from(context).inflate(R.layout.ota_update_res_up_success, null)
            }
            TYPE_UPGRADE_FAIL -> {
                LayoutInflater.from(context).inflate(R.layout.ota_update_res_up_fail, null)
            }
            else -> {
                LayoutInflater.from(context).inflate(R.layout.ota_update_res, null)
            }
        }
        initViews()
    }

    private fun createPopupWindow() {
        // Upgrade results get the screen width minus 56dp: a density of 2.0 gives a 112 px margin,
        // so a 1080 px screen yields 968 px. Other types size to their content.
        val width = when (resType) {
            TYPE_UPGRADE_SUCCESS, TYPE_UPGRADE_FAIL -> {

                val density = context.resources.displayMetrics.density
                val marginPx = (56 * density).toInt()
                val screenWidth = context.resources.displayMetrics.widthPixels
                screenWidth - marginPx
            }
            else -> {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        popupWindow = PopupWindow(
            contentView,
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            // The transparent background leaves the look to the inflated layout. With
            // isOutsideTouchable and focusable set, an outside touch or back press closes the
            // popup.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            isClippingEnabled = false
            animationStyle = android.R.style.Animation_Dialog
            isFocusable = true
            this.width = width
            height = ViewGroup.LayoutParams.WRAP_CONTENT

            // Runs on every dismissal, whether from confirm, an outside touch or dismiss(), and
            // undoes the 0.5 alpha set by show.
            setOnDismissListener {
                applyBackgroundDim(1.0f)
            }
        }
    }

    /**
     * Yields null instead of throwing when the context is not an Activity, the Activity is
     * finishing, or the lookup fails, which sends show down its fallback path.
     */
    private fun getRootView(): View? {
        return try {
            val activity = context as? Activity
            if (activity != null && !activity.isFinishing) {
                activity.window?.decorView?.rootView
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Changes the whole Activity window's alpha rather than adding a dim layer; with a
     * non-Activity context it does nothing.
     */
    private fun applyBackgroundDim(alpha: Float) {
        val activity = context as? Activity ?: return
        val window = activity.window
        val layoutParams = window.attributes
        layoutParams.alpha = alpha
        window.attributes = layoutParams
    }


    fun setConfirmText(text: String) : OtaUpdateResDialog {
        contentView.findViewById<TextView>(R.id.btn_confirm)?.text = text
        return this
    }


    /**
     * Also makes the tip visible again after an earlier hideTipText.
     */
    fun setTipText(tip: String) : OtaUpdateResDialog{
        contentView.findViewById<TextView>(R.id.text_tip)?.apply {
            text = tip
            visibility = View.VISIBLE
        }
        return this

    }

    fun hideTipText(): OtaUpdateResDialog {
        contentView.findViewById<TextView>(R.id.text_tip)?.visibility = View.GONE
        return this
    }


    /**
     * A null state clears the text instead of keeping the previous value.
     */
    fun setUpgradeContent(state: String?): OtaUpdateResDialog {
        contentView.findViewById<TextView>(R.id.tv_upgrade_content)?.text = state ?: ""
        return this
    }

    private fun initViews() {
        try {
            // Confirm dismisses first, then runs the callback; a missing button is only logged.
            contentView.findViewById<View>(R.id.btn_confirm)?.let { confirmButton ->
                confirmButton.setOnClickListener {
                    dismiss()
                    onConfirmClick?.invoke()
                }
            } ?: Log.e("OtaUpdateResDialog", "btn_confirm not found in layout")
        } catch (e: Exception) {
            Log.e("OtaUpdateResDialog", "Error initializing views", e)
        }
    }


    fun show() {
        try {
            Log.d("OtaUpdateResDialog", "Attempting to show dialog")

            // The window is created once, and later calls reuse it with the width computed at that
            // time.
            if (popupWindow == null) {
                createPopupWindow()
            }

            // 使用安全的方式获取根视图
            val rootView = getRootView()
            Log.d("OtaUpdateResDialog", "Root view: $rootView")

            // If the decor view is missing or not yet attached, the first child of the content
            // frame becomes the anchor. If neither exists, nothing is shown and only an error is
            // logged.
            if (rootView != null && rootView.isAttachedToWindow) {
                // 确保PopupWindow是新的状态
                if (popupWindow?.isShowing == true) {
                    popupWindow?.dismiss()
                }

                // 使用 showAtLocation 而不是 showAsDropDown
                popupWindow?.showAtLocation(
                    rootView,
                    Gravity.CENTER,
                    0,
                    0
                )

                applyBackgroundDim(0.5f)
            } else {
                val activity = context as? Activity
                if (activity != null && !activity.isFinishing) {
                    val anchor = activity.findViewById<ViewGroup>(android.R.id.content)
                    if (anchor != null && anchor.childCount > 0) {
                        val anchorChild = anchor.getChildAt(0)
                        popupWindow?.showAtLocation(
                            anchorChild,
                            Gravity.CENTER,
                            0,
                            0
                        )
                        applyBackgroundDim(0.5f)
                    } else {
                        Log.e("OtaUpdateResDialog", "No valid anchor view found")
                    }
                } else {
                    Log.e("OtaUpdateResDialog", "Context is not a valid Activity")
                }
            }
        } catch (e: Exception) {
            Log.e("OtaUpdateResDialog", "Error showing dialog", e)
            e.printStackTrace()
        }
    }


    /**
     * Unlike show, this does not dim the Activity, though dismissal still resets alpha to 1.0; a
     * null anchor falls back to the decor root view.
     */
    fun showAtLocation(anchor: View?, gravity: Int, x: Int, y: Int) {
        if (popupWindow == null) {
            createPopupWindow()
        }

        try {
            if (popupWindow?.isShowing == true) {
                popupWindow?.dismiss()
            }

            val targetView = anchor ?: getRootView()
            if (targetView != null && targetView.isAttachedToWindow) {
                popupWindow?.showAtLocation(targetView, gravity, x, y)
            } else {
                Log.e("OtaUpdateResDialog", "Anchor view is null or not attached")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismiss() {
        try {
            popupWindow?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * False until the popup has been created and shown.
     */
    fun isShowing(): Boolean = popupWindow?.isShowing ?: false

}
