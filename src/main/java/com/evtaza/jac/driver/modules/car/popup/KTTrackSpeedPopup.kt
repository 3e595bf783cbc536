/*
 * Shows a full-screen bottom popup offering four playback speeds and highlights the chosen one.
 * Tapping an option stores its index, restyles all four options and immediately reports the
 * matching value from SPEED_VALUES; confirm, cancel and the overlay only dismiss. setSelectedSpeed
 * lets a caller pre-select an option before showing, and selectedIndex is the single state shared
 * by these paths.
 */
package com.evtaza.jac.driver.modules.car.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.PopupTrackSpeedBinding
import kotlin.math.abs

class KTTrackSpeedPopup(context: Context) : PopupWindow(context) {

    private val binding = PopupTrackSpeedBinding.inflate(LayoutInflater.from(context))

    /**
     * Indexes SPEED_VALUES, so it must stay within 0..3.
     */
    private var selectedIndex = 1 // default 1.0x
    private var onSpeedSelectedListener: ((Float) -> Unit)? = null

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.PopupBottomAnimation

        binding.overlay.setOnClickListener { dismiss() }

        binding.tvSpeed05.setOnClickListener { selectSpeed(0) }
        binding.tvSpeed1.setOnClickListener { selectSpeed(1) }
        binding.tvSpeed15.setOnClickListener { selectSpeed(2) }
        binding.tvSpeed2.setOnClickListener { selectSpeed(3) }

        binding.btnCancel.setOnClickListener { dismiss() }
        // Confirm only closes the popup, since the speed was already reported when the option was
        // tapped.
        binding.btnConfirm.setOnClickListener { dismiss() }

        updateOptionStyle()
    }

    private fun selectSpeed(index: Int) {
        selectedIndex = index
        updateOptionStyle()
        // The listener fires on every tap, even when the same option is tapped again.
        onSpeedSelectedListener?.invoke(SPEED_VALUES[selectedIndex])
    }

    private fun updateOptionStyle() {
        val selectedBg = R.drawable.bg_track_speed_option_selected
        val unselectedBg = R.drawable.bg_track_speed_option_unselected
        val selectedColor = Color.parseColor("#E02020")
        val unselectedColor = Color.parseColor("#252628")

        // Each option is styled from selectedIndex, so exactly one of the four shows the selected
        // background and red text.
        binding.tvSpeed05.setBackgroundResource(if (selectedIndex == 0) selectedBg else unselectedBg)
        binding.tvSpeed05.setTextColor(if (selectedIndex == 0) selectedColor else unselectedColor)

        binding.tvSpeed1.setBackgroundResource(if (selectedIndex == 1) selectedBg else unselectedBg)
        binding.tvSpeed1.setTextColor(if (selectedIndex == 1) selectedColor else unselectedColor)

        binding.tvSpeed15.setBackgroundResource(if (selectedIndex == 2) selectedBg else unselectedBg)
        binding.tvSpeed15.setTextColor(if (selectedIndex == 2) selectedColor else unselectedColor)

        binding.tvSpeed2.setBackgroundResource(if (selectedIndex == 3) selectedBg else unselectedBg)
        binding.tvSpeed2.setTextColor(if (selectedIndex == 3) selectedColor else unselectedColor)
    }

    fun setOnSpeedSelectedListener(listener: (speed: Float) -> Unit) {
        onSpeedSelectedListener = listener
    }

    fun setSelectedSpeed(speed: Float) {
        // Floats are matched within 0.01, so 1.5f selects index 2; a speed matching no entry
        // leaves the previous selection, and the listener is not called.
        SPEED_VALUES.forEachIndexed { index, v ->
            if (abs(v - speed) < 0.01f) selectedIndex = index
        }
        updateOptionStyle()
    }

    fun showAtBottom(anchor: View) {
        // Only the anchor's window is used; placement comes from Gravity.BOTTOM with zero offsets.
        showAtLocation(anchor.rootView, Gravity.BOTTOM, 0, 0)
    }

    companion object {
        private val SPEED_VALUES = floatArrayOf(0.5f, 1.0f, 1.5f, 2.0f)
    }
}
