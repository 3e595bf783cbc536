/*
 * Custom card that combines an air-conditioning control panel with a vehicle location card.
 * Callers register lambdas through the setters, and each view's click handler reads the stored
 * lambda at tap time, so listeners can be set or replaced whenever they like.
 * showAirConditionerControl uses a permission response to choose which of the three mode buttons
 * appear and whether the panel is expanded or collapsed. updateAirVisualState then swaps icons for
 * the chosen mode. Any change that resizes the location card or replaces its text re-posts a
 * line-limit recalculation, so the address fits the card's measured height.
 */
package com.evtaza.jac.driver.modules.car.fragment.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.VechileAirViewBinding
import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse

@StabilityInferred(parameters = 0)
class VechileAirView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These states only pick icons. OFF gives ivOff the off icon and every other state gives it
     * the open icon, while DEFROST, HOT and COLD each highlight their own button.
     */
    enum class AirVisualState {
        OFF,
        ON,
        DEFROST,
        HOT,
        COLD
    }

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout during construction; every other member reaches the views through it.
     */
    private val binding = VechileAirViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These are read when a tap happens, not captured at setup, so a setter call after init takes
     * effect on the next tap; a null lambda makes the tap do nothing.
     */
    private var onOffClickListener: (() -> Unit)? = null
    private var onDefrostClickListener: (() -> Unit)? = null
    private var onHotClickListener: (() -> Unit)? = null
    private var onColdClickListener: (() -> Unit)? = null
    private var onLocationClickListener: (() -> Unit)? = null

    init {
        initViews()
    }

    /**
     * Starts with OFF icons and schedules a first line-limit pass, which can only measure after
     * the view has been laid out.
     */
    private fun initViews() {
        binding.tvDefrost.setOnClickListener { onDefrostClickListener?.invoke() }
        binding.tvHot.setOnClickListener { onHotClickListener?.invoke() }
        binding.tvCold.setOnClickListener { onColdClickListener?.invoke() }
        binding.ivOff.setOnClickListener { onOffClickListener?.invoke() }
        binding.rlLocal.setOnClickListener { onLocationClickListener?.invoke() }
        updateAirVisualState(AirVisualState.OFF)
        updateAddressMaxLinesAfterLayout()
    }

    /**
     * Truncates toward zero: at density 2.75, 100 dp gives 275 px and 166 dp gives 456 px, since
     * 456.5 is truncated.
     */
    private fun dpToPx(dp: Int, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Uses INVISIBLE rather than GONE, so each button keeps its space and the row does not shift.
     */
    private fun hideAllAirButtons() {
        binding.tvHot.visibility = View.INVISIBLE
        binding.tvCold.visibility = View.INVISIBLE
        binding.tvDefrost.visibility = View.INVISIBLE
    }

    private fun showAllAirButtons() {
        binding.tvHot.visibility = View.VISIBLE
        binding.tvCold.visibility = View.VISIBLE
        binding.tvDefrost.visibility = View.VISIBLE
    }

    /**
     * Collapsed form: the air panel leaves the layout, the card switches to the alternate
     * background, and both the card and the group are pinned to 100 dp. The new heights apply only
     * after requestLayout, so the line-limit update is posted to run after that pass.
     */
    private fun hideAirPanelCollapsed() {
        binding.rlKt.visibility = View.GONE
        binding.rlLocal.setBackgroundResource(R.drawable.icon_map_bg_h)
        val params = binding.rlLocal.layoutParams
        params.height = dpToPx(100, context)
        binding.rlLocal.requestLayout()
        val llParams = binding.llGroup.layoutParams
        llParams.height = dpToPx(100, context)
        binding.llGroup.requestLayout()
        updateAddressMaxLinesAfterLayout()
    }

    /**
     * Expanded form and the mirror of hideAirPanelCollapsed: the air panel returns, the card fills
     * its parent and the group grows to 166 dp.
     */
    private fun showAirPanelExpanded() {
        binding.rlKt.visibility = View.VISIBLE
        binding.rlLocal.setBackgroundResource(R.drawable.icon_map_bg)
        val params = binding.rlLocal.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.rlLocal.requestLayout()
        val llParams = binding.llGroup.layoutParams
        llParams.height = dpToPx(166, context)
        binding.llGroup.requestLayout()
        updateAddressMaxLinesAfterLayout()
    }

    fun setOnOffClickListener(listener: (() -> Unit)?) {
        onOffClickListener = listener
    }

    fun setOnDefrostClickListener(listener: (() -> Unit)?) {
        onDefrostClickListener = listener
    }

    fun setOnHotClickListener(listener: (() -> Unit)?) {
        onHotClickListener = listener
    }

    fun setOnColdClickListener(listener: (() -> Unit)?) {
        onColdClickListener = listener
    }

    fun getOnOffClickListener(): (() -> Unit)? = onOffClickListener

    fun getOnDefrostClickListener(): (() -> Unit)? = onDefrostClickListener

    fun getOnHotClickListener(): (() -> Unit)? = onHotClickListener

    fun getOnColdClickListener(): (() -> Unit)? = onColdClickListener

    fun setOnLocationClickListener(listener: (() -> Unit)?) {
        onLocationClickListener = listener
    }

    fun getOnLocationClickListener(): (() -> Unit)? = onLocationClickListener

    /**
     * Hands out the internal views, so callers can change them outside this class's own state
     * handling.
     */
    fun getLocationCard(): RelativeLayout {
        return binding.rlLocal
    }

    fun getGroupLayout(): LinearLayout {
        return binding.llGroup
    }

    /**
     * Null becomes empty text. The line limit is re-posted so a long address is ellipsized to fit
     * the card.
     */
    fun setCarAddress(address: String?) {
        binding.tvCarAddress.text = address ?: ""
        updateAddressMaxLinesAfterLayout()
    }

    /**
     * Shows a fixed prompt and tints its first six characters, span 0 inclusive to 6 exclusive,
     * with color_CC000C. SPAN_EXCLUSIVE_EXCLUSIVE stops the tint from spreading to text inserted
     * at either edge.
     */
    fun setCarAddressNoPermission() {
        val spannable = SpannableString("开启位置权限，即可查看车辆位置")
        val redColor = ContextCompat.getColor(context, R.color.color_CC000C)
        spannable.setSpan(
            ForegroundColorSpan(redColor),
            0,
            6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvCarAddress.text = spannable
        updateAddressMaxLinesAfterLayout()
    }

    fun setGroupVisibility(visible: Boolean) {
        binding.llGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * There are two paths. When ttoo's string form is "1", only the command list matters: a "10"
     * entry expands the panel with all three buttons, and otherwise (including a null or empty
     * list) the panel collapses and the buttons are hidden. On the other path each of
     * refrigeration, heating and defrosting whose string form is "0" shows its button. The group
     * ends up visible on both paths.
     */
    fun showAirConditionerControl(
        permission: CarRemotePermissionResponse,
        mixcommandcodeList: List<String>?,
        isAirOn: Boolean
    ) {
        binding.llGroup.visibility = View.VISIBLE
        if (permission.ttoo.toString() == "1") {
            // Linear scan that stops at the first "10", so duplicate entries change nothing.
            var airCodeFound = false
            mixcommandcodeList?.let { list ->
                for (code in list) {
                    if (code == "10") {
                        airCodeFound = true
                        break
                    }
                }
            }
            if (airCodeFound) {
                showAirPanelExpanded()
                showAllAirButtons()
            } else {
                hideAirPanelCollapsed()
                hideAllAirButtons()
            }
            return
        }
        // Each button is decided on its own, so any mix can show; hidden buttons stay INVISIBLE
        // and keep their slots.
        var anyAirButtonVisible = false
        if (permission.refrigeration.toString() == "0") {
            binding.tvCold.visibility = View.VISIBLE
            anyAirButtonVisible = true
        } else {
            binding.tvCold.visibility = View.INVISIBLE
        }
        if (permission.heating.toString() == "0") {
            binding.tvHot.visibility = View.VISIBLE
            anyAirButtonVisible = true
        } else {
            binding.tvHot.visibility = View.INVISIBLE
        }
        if (permission.defrosting.toString() == "0") {
            binding.tvDefrost.visibility = View.VISIBLE
            anyAirButtonVisible = true
        } else {
            binding.tvDefrost.visibility = View.INVISIBLE
        }
        // Example: refrigeration "0", heating "1" and defrosting "1" show only the cold button and
        // still expand the panel. If none of the three is "0", the panel collapses to 100 dp.
        if (anyAirButtonVisible) {
            showAirPanelExpanded()
            binding.llGroup.visibility = View.VISIBLE
        } else {
            hideAirPanelCollapsed()
            binding.llGroup.visibility = View.VISIBLE
        }
    }

    fun showLocationCard() {
        binding.rlLocal.visibility = View.VISIBLE
    }

    /**
     * Changes icons only, not visibility or listeners. A button gets its highlighted icon only
     * when the state names it, so at most one button is highlighted, and OFF or ON highlights
     * none.
     */
    fun updateAirVisualState(state: AirVisualState) {
        binding.ivOff.setImageResource(
            if (state == AirVisualState.OFF) R.mipmap.icon_off else R.mipmap.icon_open
        )
        val defrostDrawable = if (state == AirVisualState.DEFROST) {
            R.mipmap.btn_ck_kt_yjcs
        } else {
            R.mipmap.icon_yjcs
        }
        updateTopDrawable(binding.tvDefrost, defrostDrawable)
        val hotDrawable = if (state == AirVisualState.HOT) {
            R.mipmap.btn_ck_kt_yjzr
        } else {
            R.mipmap.icon__yjzr
        }
        updateTopDrawable(binding.tvHot, hotDrawable)
        val coldDrawable = if (state == AirVisualState.COLD) {
            R.mipmap.btn_ck_kt_yjzl
        } else {
            R.mipmap.icon__yjzl
        }
        updateTopDrawable(binding.tvCold, coldDrawable)
    }

    /**
     * Replaces all four compound drawables: the icon goes above the text, the start, end and
     * bottom drawables are cleared, and intrinsic bounds size the icon from the drawable itself.
     */
    private fun updateTopDrawable(textView: TextView, drawableRes: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(context, drawableRes),
            null,
            null
        )
    }

    /**
     * Heights read 0 before layout. Posting to rlLocal defers the measurement through the message
     * queue so it runs after the pending layout.
     */
    private fun updateAddressMaxLinesAfterLayout() {
        binding.rlLocal.post { updateAddressMaxLines() }
    }

    // Limits the address to as many lines as fit in the card below the title.
    private fun updateAddressMaxLines() {
        val cardHeight = binding.rlLocal.height
        val titleHeight = binding.tvCarAddressTitle.height
        val addressLineHeight = binding.tvCarAddress.lineHeight
        // Before layout, or with a zero line height that would divide by zero, the current limit
        // is left unchanged until a later call.
        if (cardHeight <= 0 || addressLineHeight <= 0) {
            return
        }
        val availableHeight = cardHeight - binding.rlLocal.paddingTop -
            binding.rlLocal.paddingBottom - titleHeight
        // Example: a 300 px card with 10 px top and bottom padding and a 60 px title leaves 220
        // px, and at 50 px per line that gives 4 lines (integer division). A title taller than the
        // card gives a negative value, which is raised to 1 line.
        val maxLines = (availableHeight / addressLineHeight).coerceAtLeast(1)
        binding.tvCarAddress.maxLines = maxLines
        binding.tvCarAddress.ellipsize = TextUtils.TruncateAt.END
    }
}
