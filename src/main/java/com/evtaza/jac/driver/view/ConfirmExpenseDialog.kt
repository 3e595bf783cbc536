/*
 * Shows a full-width confirmation dialog anchored to the bottom of the screen. It lists each
 * sub-item of a ProjectItem as a table row, shows the total cost and runs the caller's onConfirm
 * callback when confirm is tapped. All work happens in onCreate: it styles the window, fills the
 * total, inflates one row per sub-item and then wires both buttons. Cancel only dismisses.
 */
package com.evtaza.jac.driver.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.ProjectItem

/**
 * projectItem is read only inside onCreate, so the rows reflect its contents when the dialog is
 * first created; onConfirm takes no arguments, leaving the caller to act on the item it already
 * holds.
 */
class ConfirmExpenseDialog(
    context: Context,
    private val projectItem: ProjectItem,
    private val onConfirm: () -> Unit
) : Dialog(context) {

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_confirm_expense)

        // The transparent background removes the default dialog frame, so only the layout's own
        // background is drawn; if window is null the default styling stays.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            setWindowAnimations(R.style.BottomDialogAnimation)
            // Assigning attributes back is what applies the changed width, height and gravity to
            // the window.
            attributes = layoutParams
        }

        val llProjectTableRows = findViewById<LinearLayout>(R.id.llProjectTableRows)
        val tvTotalCost = findViewById<TextView>(R.id.tvTotalCost)
        // A null total shows "0.0"; any other value is displayed exactly as given, with no number
        // formatting.
        tvTotalCost.text = projectItem.totalCost ?: "0.0"

        // Fill list rows
        projectItem.projectSubList?.forEachIndexed { index, sub ->
            val rowView = LayoutInflater.from(context).inflate(R.layout.item_maintenance_project_sub_row, llProjectTableRows, false)
            
            // A null sub-list adds no rows; otherwise each row is inflated without attaching and
            // is added to the table only after its cells are filled.
            val tvSerialNumber = rowView.findViewById<TextView>(R.id.tvSerialNumber)
            val tvProjectName = rowView.findViewById<TextView>(R.id.tvProjectName)
            val tvServiceType = rowView.findViewById<TextView>(R.id.tvServiceType)
            val tvHandlingMethod = rowView.findViewById<TextView>(R.id.tvHandlingMethod)
            val tvLaborCost = rowView.findViewById<TextView>(R.id.tvLaborCost)
            val tvMaterialCost = rowView.findViewById<TextView>(R.id.tvMaterialCost)
            
            // Adjust column weights
            (tvSerialNumber.layoutParams as LinearLayout.LayoutParams).weight = 0.5f
            (tvProjectName.layoutParams as LinearLayout.LayoutParams).weight = 1.2f
            (tvServiceType.layoutParams as LinearLayout.LayoutParams).weight = 1.0f
            (tvHandlingMethod.layoutParams as LinearLayout.LayoutParams).weight = 1.0f
            (tvLaborCost.layoutParams as LinearLayout.LayoutParams).weight = 1.2f
            (tvMaterialCost.layoutParams as LinearLayout.LayoutParams).weight = 1.2f
            
            // Serial numbers are 1-based, so the sub-item at index 2 shows "3".
            tvSerialNumber.text = (index + 1).toString()
            tvProjectName.text = sub.projectName ?: ""
            
            // Only an exact empty string maps to "救援"; a null serviceType falls to "维修" because
            // null neither equals "" nor is in the list. Codes "2", "3" and "8" give "保养", while
            // for example "5" gives "维修".
            tvServiceType.text = when {
                sub.serviceType == "" -> "救援"
                listOf("2", "3", "8").contains(sub.serviceType) -> "保养"
                else -> "维修"
            }

            // A null and an empty handlingMethod both fall back to "救援".
            tvHandlingMethod.text = sub.handlingMethod?.takeIf { it.isNotEmpty() } ?: "救援"
            // If laborCost is null or empty, the sub-item's cost is shown instead, and that cost
            // may itself be null.
            tvLaborCost.text = sub.laborCost?.takeIf { it.isNotEmpty() } ?: sub.cost
            tvMaterialCost.text = sub.materialCost ?: "0.0"

            llProjectTableRows.addView(rowView)
        }

        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
        // The callback runs before dismiss, so it executes while the dialog is still showing.
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            onConfirm()
            dismiss()
        }
    }
}
