/*
 * Shows a bottom-anchored dialog where the user rates a station's service by tapping one of five
 * stars. onCreate inflates the layout, then initView wires the star, cancel and confirm views,
 * then setupWindow pins the window to the bottom at full width. Star taps and the confirm button
 * share the selectedStar field. Confirm passes the chosen count to onEvaluateListener as a string,
 * but only after at least one star has been tapped.
 */
package com.evtaza.jac.driver.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.utils.ToastUtil
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
@StabilityInferred(parameters = 0)
class OrderEvaluateDialog(
    context: Context,
    private val stationName: String?,
    private val onEvaluateListener: (starCount: String) -> Unit
) : Dialog(context, R.style.BottomDialogStyle) {

    /**
     * A value of 0 means no star has been chosen yet. Star taps set it to a value from 1 to 5, and
     * confirm refuses to continue while it is still 0.
     */
    private var selectedStar = 0
    private val starImages = arrayListOf<AppCompatImageView>()
    private lateinit var tvStarText: TextView

    /**
     * selectStar reads this list at index count - 1, so it needs one entry per star image, ordered
     * from lowest rating to highest.
     */
    private val starTexts = mutableListOf(
        "非常不满意，各方面都很差",
        "不满意，比较差",
        "一般，还需改善",
        "比较满意，仍可改善",
        "非常满意，无可挑剔"
    )

    @SuppressLint("SetTextI18n")
    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "请您对\"" + stationName + "\"本次服务做出评价"
        tvStarText = findViewById(R.id.tv_star_text)
        starImages.add(findViewById(R.id.iv_star_1))
        starImages.add(findViewById(R.id.iv_star_2))
        starImages.add(findViewById(R.id.iv_star_3))
        starImages.add(findViewById(R.id.iv_star_4))
        starImages.add(findViewById(R.id.iv_star_5))
        // Each image selects a count of index + 1. For example, the third image (index 2) selects
        // 3 stars.
        starImages.forEachIndexed { index, imageView ->
            imageView.setOnClickListener {
                selectStar(index + 1)
            }
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (selectedStar > 0) {
                onEvaluateListener(selectedStar.toString())
                dismiss()
            } else {
                ToastUtil.showShort("请先评价")
            }
        }
    }

    private fun selectStar(count: Int) {
        selectedStar = count
        // Fills the tapped star and every star before it, and empties the rest. A count of 3 fills
        // indices 0 to 2 and empties indices 3 and 4.
        starImages.forEachIndexed { index, imageView ->
            if (index < count) {
                imageView.setImageResource(R.drawable.ic_star_filled)
            } else {
                imageView.setImageResource(R.drawable.ic_star_empty)
            }
        }
        tvStarText.text = starTexts[count - 1]
    }

    private fun setupWindow() {
        // If there is no window, the size, gravity and animation stay at the style's defaults.
        window?.let { w ->
            val params = w.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            w.attributes = params
            w.setWindowAnimations(R.style.BottomDialogAnimation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_order_evaluate)
        // initView has to run after setContentView, because the views it looks up with
        // findViewById exist only once the layout is inflated.
        initView()
        setupWindow()
    }
}
