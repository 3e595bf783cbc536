/*
 * Shows a bottom-anchored dialog where the user chooses whether to apply points to an order
 * payment. The available points, deductible amount and account balance come from OrderPayResponse,
 * and a missing value is shown as "0" or "0.0". isUsingPoints is the only selection state: the two
 * rows change it, and the radio buttons mirror it. Confirm passes the final value to onConfirm,
 * while cancel closes the dialog without calling it.
 */
package com.evtaza.jac.driver.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.OrderPayResponse
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class PointsDeductionDialog(
    context: Context,
    private val data: OrderPayResponse,
    private var isUsingPoints: Boolean,
    private val onConfirm: (Boolean) -> Unit
) : Dialog(context) {

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires requestWindowFeature before content is added, so this call must come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_points_deduction)

        // With a transparent background, full width and bottom gravity, the sheet sits at the
        // bottom edge and the layout's own background shape shows through.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            setWindowAnimations(R.style.BottomDialogAnimation)
            // Assigning attributes back is what makes the window apply the edited params.
            attributes = params
        }

        val tvAvailablePoints = findViewById<TextView>(R.id.tvAvailablePoints)
        val tvUsePointsLabel = findViewById<TextView>(R.id.tvUsePointsLabel)
        val tvAccountPoints = findViewById<TextView>(R.id.tvAccountPoints)

        val pointsText = "本次可用 ${data.availablePoints ?: "0"} 积分"
        val spannable = SpannableString(pointsText)
        val color = Color.parseColor("#CC000C")
        // Index 5 is the first character after the prefix "本次可用 " (four characters plus a space).
        // For example, "120" gives "本次可用 120 积分", and the red span covers indices 5 to 8, which is
        // "120". When the value is null, "0" is shown and length 1 colours it.
        val start = 5
        val end = start + (data.availablePoints?.length ?: 1)
        // This check keeps end within the text, so setSpan cannot throw for an out-of-range index.
        if (pointsText.length >= end) {
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvAvailablePoints.text = spannable

        tvUsePointsLabel.text = "使用${data.availablePoints ?: "0"}积分，可抵扣${data.deductibleAmount ?: "0.0"}元"
        tvAccountPoints.text = "账户内${data.userPoints ?: "0"}积分"

        val rbNotUse = findViewById<RadioButton>(R.id.rbNotUsePoints)
        val rbUse = findViewById<RadioButton>(R.id.rbUsePoints)
        val rlNotUse = findViewById<RelativeLayout>(R.id.rlNotUsePoints)
        val rlUse = findViewById<RelativeLayout>(R.id.rlUsePoints)

        // Each row click sets isUsingPoints and then calls this function, so the two radio buttons
        // are never both checked.
        fun updateSelection() {
            rbNotUse.isChecked = !isUsingPoints
            rbUse.isChecked = isUsingPoints
        }

        // The initial selection comes from the value the caller passed to the constructor.
        updateSelection()

        rlNotUse.setOnClickListener {
            isUsingPoints = false
            updateSelection()
        }
        rlUse.setOnClickListener {
            isUsingPoints = true
            updateSelection()
        }

        findViewById<TextView>(R.id.btnCancel).setOnClickListener { dismiss() }
        // The current selection is passed before dismiss. The cancel button and back navigation
        // never call onConfirm, so the caller's earlier choice stays as it was.
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            onConfirm(isUsingPoints)
            dismiss()
        }
    }
}
