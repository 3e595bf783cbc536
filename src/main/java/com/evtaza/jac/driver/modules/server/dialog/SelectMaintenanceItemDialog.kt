/*
 * Bottom-sheet dialog for choosing several maintenance items. It copies the given list, marks as
 * selected each copy whose maintainItemId is in selectedIds, and shows the copies through
 * SelectMaintenanceAdapter. Row taps and the select-all box flip isSelected on those copies, and
 * each change is followed by updateBottomBar so the count text and select-all state stay current.
 * Confirm passes the flagged copies to onConfirm and closes, while the close icon only dismisses.
 */
package com.evtaza.jac.driver.modules.server.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.server.adapter.SelectMaintenanceAdapter
import com.evtaza.jac.driver.network.response.MaintainItem

/**
 * 保养项目选择对话框
 */
class SelectMaintenanceItemDialog(
    context: Context,
    private val dataList: List<MaintainItem>,
    private val selectedIds: List<String>,
    private val onConfirm: (List<MaintainItem>) -> Unit
) : Dialog(context, R.style.BottomDialogStyle) {
    private val adapter by lazy { createAdapter() }
    /**
     * Selection flags are written to these copies rather than to dataList's own elements, so
     * closing without confirming leaves the caller's items as they were.
     */
    private val currentList = dataList.map { it.copy() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_maintenance_item)
        // 设置全屏宽度
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Together with the MATCH_PARENT width above, this pins the dialog to the bottom of the
        // screen as a full-width sheet.
        window?.setGravity(Gravity.BOTTOM)

        val rv = findViewById<RecyclerView>(R.id.rvMaintenanceItems)
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        val cbSelectAll = findViewById<CheckBox>(R.id.cbSelectAll)
        val tvSelectedCount = findViewById<TextView>(R.id.tvSelectedCount)
        val btnConfirm = findViewById<TextView>(R.id.btnConfirm)

        // 初始化选中状态
        currentList.forEach { it.isSelected = selectedIds.contains(it.maintainItemId) }
        rv.adapter = adapter
        // The copies are flagged before setList, so the first bind already shows the ids from
        // selectedIds as checked.
        adapter.setList(currentList)
        // Runs once before any tap so the footer matches the preselected state.
        updateBottomBar(cbSelectAll, tvSelectedCount)

        // 列表项点击
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Tapping toggles the row, so a second tap on the same row clears it again.
            item.isSelected = !item.isSelected
            adapter.notifyItemChanged(position)
            updateBottomBar(cbSelectAll, tvSelectedCount)
        }

        // 全选逻辑
        cbSelectAll.setOnClickListener {
            val checked = cbSelectAll.isChecked
            currentList.forEach { it.isSelected = checked }
            // Every row may have changed, so the whole list is rebound rather than a single
            // position.
            adapter.notifyDataSetChanged()
            updateBottomBar(cbSelectAll, tvSelectedCount)
        }

        // 关闭按钮
        ivClose.setOnClickListener { dismiss() }

        // 确定按钮
        btnConfirm.setOnClickListener {
            // The result keeps dataList order, and an empty selection is still passed to
            // onConfirm.
            val selected = currentList.filter { it.isSelected }
            onConfirm(selected)
            dismiss()
        }
    }

    /**
     * Recounts the flags and syncs the footer; it is called after every change.
     */
    private fun updateBottomBar(cbSelectAll: CheckBox, tvSelectedCount: TextView) {
        val selectedCount = currentList.count { it.isSelected }
        tvSelectedCount.text = "已选择 $selectedCount 项"
        cbSelectAll.setOnCheckedChangeListener(null)
        // The box is checked only when every item is selected: with 3 items, 3 selected gives true
        // and 2 gives false. An empty list gives false instead of the 0 == 0 match.
        cbSelectAll.isChecked = selectedCount == currentList.size && currentList.isNotEmpty()
        // Reinstalls the select-all click handler on each refresh. Setting isChecked in code above
        // fires no click, so the handler does not recurse.
        cbSelectAll.setOnClickListener {
            val checked = cbSelectAll.isChecked
            currentList.forEach { it.isSelected = checked }
            adapter.notifyDataSetChanged()
            updateBottomBar(cbSelectAll, tvSelectedCount)
        }
    }

    private fun createAdapter(): SelectMaintenanceAdapter = SelectMaintenanceAdapter()
}
