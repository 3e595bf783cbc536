/*
 * Shows a bottom-anchored, full-width dialog for confirming a rescue expense. It lists a
 * ProjectItem's sub-items as table rows under the total cost. It adds a rescue detail section
 * filled only from the first sub-item. onCreate styles the window, sets the total and decides
 * whether the rescue section is visible. It then inflates one row per sub-item and wires the
 * buttons: confirm runs onConfirm and then dismisses, while cancel only dismisses.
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
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.ProjectItem

/**
 * projectItem is read only inside onCreate; onConfirm takes no arguments, so the caller acts on
 * the item it already holds.
 */
class ConfirmExpenseRescueDialog(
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
        setContentView(R.layout.dialog_confirm_expense_rescue)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            setWindowAnimations(R.style.BottomDialogAnimation)
            // Assigning attributes back applies the changed width, height and gravity to the
            // window.
            attributes = layoutParams
        }

        val llProjectTableRows = findViewById<LinearLayout>(R.id.llProjectTableRows)
        val tvTotalCost = findViewById<TextView>(R.id.tvTotalCost)
        // The container is looked up up front because its visibility is set on both branches
        // below.
        val llRescueContainer = findViewById<LinearLayout>(R.id.llRescueRepairTableContainer)

        // A null total shows "0.0"; other values are displayed exactly as given.
        tvTotalCost.text = projectItem.totalCost ?: "0.0"

        // 处理救援详情表格
        val firstProject = projectItem.projectSubList?.firstOrNull()
        // The rescue section depends only on the first sub-item having a non-null
        // rescueDistanceKm, so rescue fields on later sub-items are never shown. A null or empty
        // sub-list hides the section.
        if (firstProject != null && firstProject.rescueDistanceKm != null) {
            llRescueContainer.visibility = View.VISIBLE

            val tvRescueRepairProjectName = findViewById<TextView>(R.id.tvRescueRepairProjectName)
            // A null project name falls back to "救援里程费用".
            tvRescueRepairProjectName.text = firstProject.projectName ?: "救援里程费用"

            // A null or non-numeric cost counts as 0.0 and is labelled "保内", as are zero and
            // negative values. Any positive value, for example "150" parsed to 150.0, gives "保外".
            val costVal = firstProject.cost?.toDoubleOrNull() ?: 0.0
            val warrantyStr = if (costVal > 0) "保外" else "保内"
            val tvRescueRepairWarranty = findViewById<TextView>(R.id.tvRescueRepairWarranty)
            tvRescueRepairWarranty.text = warrantyStr

            // Distance and staff count are shown bare. The money fields below get a "¥" prefix
            // even when their value is null, so a missing fee shows as just "¥".
            findViewById<TextView>(R.id.tvRescueDistanceKm).text = firstProject.rescueDistanceKm ?: ""
            findViewById<TextView>(R.id.tvRescueUnitPrice).text = "¥" + (firstProject.rescueUnitPrice ?: "")
            findViewById<TextView>(R.id.tvRescueCarFee).text = "¥" + (firstProject.rescueCarFee ?: "")
            findViewById<TextView>(R.id.tvRescueStaffCount).text = firstProject.rescueStaffCount ?: ""
            findViewById<TextView>(R.id.tvRescueStaffUnitPrice).text = "¥" + (firstProject.rescueStaffUnitPrice ?: "")
            findViewById<TextView>(R.id.tvRescueStaffFee).text = "¥" + (firstProject.rescueStaffFee ?: "")
            findViewById<TextView>(R.id.tvRescueFee).text = "¥" + (firstProject.rescueFee ?: "")
        } else {
            // GONE also removes the section from layout, so it takes no space in the dialog.
            llRescueContainer.visibility = View.GONE
        }

        // Fill list rows
        projectItem.projectSubList?.forEachIndexed { index, sub ->
            val rowView = LayoutInflater.from(context).inflate(R.layout.item_maintenance_project_sub_row, llProjectTableRows, false)
            
            // Rows are built for every sub-item, including the first one whose rescue details
            // appear above; a null list adds no rows.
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
            
            // Serial numbers are 1-based: index 0 shows "1".
            tvSerialNumber.text = (index + 1).toString()
            tvProjectName.text = sub.projectName ?: ""
            
            // Only an exact empty string gives "救援"; null falls to "维修", and codes "2", "3" and
            // "8" give "保养".
            tvServiceType.text = when {
                sub.serviceType == "" -> "救援"
                listOf("2", "3", "8").contains(sub.serviceType) -> "保养"
                else -> "维修"
            }

            // A null and an empty handlingMethod both show "救援".
            tvHandlingMethod.text = sub.handlingMethod?.takeIf { it.isNotEmpty() } ?: "救援"
            // A null or empty laborCost falls back to the sub-item's cost, which may itself be
            // null.
            tvLaborCost.text = sub.laborCost?.takeIf { it.isNotEmpty() } ?: sub.cost
            tvMaterialCost.text = sub.materialCost ?: "0.0"

            llProjectTableRows.addView(rowView)
        }

        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
        // onConfirm runs before dismiss, while the dialog is still showing.
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            onConfirm()
            dismiss()
        }
    }
}
