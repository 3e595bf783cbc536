/*
 * Bottom-sheet dialog for choosing one vehicle from dataList, shown through a SelectVehicleAdapter
 * built with currentSelectedId. Typing in the search box or pressing the search button narrows the
 * rows to those whose carNumber or chassisNum contains the trimmed keyword, ignoring case. Tapping
 * a row hands that CarsItem to onSelected and closes the dialog.
 */
package com.evtaza.jac.driver.modules.server.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.server.adapter.SelectVehicleAdapter
import com.evtaza.jac.driver.network.response.CarsItem

/**
 * 选择车辆对话框
 */
class SelectVehicleDialog(
    context: Context,
    private val dataList: List<CarsItem>,
    private val currentSelectedId: String,
    private val onSelected: (CarsItem) -> Unit
) : Dialog(context, R.style.BottomDialogStyle) {
    private val adapter by lazy { SelectVehicleAdapter(currentSelectedId) }
    /**
     * Holds the rows currently shown and is replaced on each search; dataList stays the unfiltered
     * source.
     */
    private var filteredList = dataList.toList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_vehicle)
        // 设置全屏宽度
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        val rv = findViewById<RecyclerView>(R.id.rvVehicle)
        rv.adapter = adapter
        adapter.setList(filteredList)

        // 列表项点击
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // The position is resolved by the adapter, which was last given filteredList, so a tap
            // after searching reports the filtered row.
            onSelected(item)
            dismiss()
        }

        // 搜索逻辑
        val etSearch = findViewById<EditText>(R.id.etSearch)
        val btnSearch = findViewById<TextView>(R.id.btnSearch)

        // Always filters from dataList, not from the previous result, so deleting characters
        // widens the list again, and an empty keyword restores every row. For example, keyword
        // "ab" matches carNumber "XAB12" because the match ignores case.
        val filterList: (String) -> Unit = { keyword ->
            filteredList = if (keyword.isEmpty()) dataList
            else dataList.filter {
                it.carNumber.contains(keyword, true) || it.chassisNum.contains(keyword, true)
            }
            adapter.setList(filteredList)
        }

        // Runs the same filter as typing, so pressing the button reapplies the current text.
        btnSearch.setOnClickListener { filterList(etSearch.text.toString().trim()) }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit, and a null Editable counts as an empty keyword, which shows
            // all vehicles.
            override fun afterTextChanged(s: Editable?) { filterList(s?.toString()?.trim() ?: "") }
        })
    }
}
