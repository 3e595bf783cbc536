/*
 * Shows a bottom sheet listing AppointmentCarItem entries. Tapping a car selects it, reports it to
 * the selection listener and closes the sheet; tapping the selected car again clears the choice.
 * The dialog, binding and adapter are created during construction, so setCarList and
 * setPreselectedCar work right after build. Search does not filter anything locally: the trimmed
 * keyword is stored and passed to the search listener, and the shown list only changes when
 * setCarList is called again.
 */
package com.evtaza.jac.driver.modules.server.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.databinding.DialogCarSelectBinding
import com.evtaza.jac.driver.modules.server.adapter.CarSelectAdapter
import com.evtaza.jac.driver.network.response.AppointmentCarItem
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CarSelectDialog private constructor(
    private val context: Context, private val builder: Builder
) {
    private var bottomSheetDialog: BottomSheetDialog? = null
    private lateinit var dialogBinding: DialogCarSelectBinding
    private lateinit var carSelectAdapter: CarSelectAdapter
    private var carList: List<AppointmentCarItem> = emptyList()
    /**
     * Tracked apart from the adapter's highlight; set by clicks, setPreselectedCar and the click
     * toggle.
     */
    var selectedCar: AppointmentCarItem? = null
        private set

    /**
     * Holds the last submitted keyword, not the live text field, and decides whether an empty list
     * shows the empty layout.
     */
    private var appliedSearchKeyword: String = ""
    private var hasShown: Boolean = false

    init {
        initDialog()
    }

    companion object {
        /**
         * No search listener is set here, so submitted keywords are only stored, and isViewing =
         * false skips the initial empty-keyword search.
         */
        fun show(
            context: Context,
            carList: List<AppointmentCarItem>,
            preselectedCar: AppointmentCarItem? = null,
            onCarSelected: (AppointmentCarItem) -> Unit
        ): CarSelectDialog {
            val dialog = Builder(context)
                .setOnCarSelectedListener(onCarSelected)
                .build()
            // setCarList runs while selectedCar is still null, so it keeps no old selection;
            // setPreselectedCar then marks the given car in the adapter.
            dialog.setCarList(carList)
            dialog.setPreselectedCar(preselectedCar)
            dialog.show(isViewing = false)
            return dialog
        }
    }

    private fun initAdapter() {
        carSelectAdapter = CarSelectAdapter().apply {
            // Clicking the car that is already selected toggles it off without calling the
            // listener or closing the sheet.
            setOnCarClickListener { car, _ ->
                if (this.getSelectedCarId() == car.carId) {
                    clearSelection()
                    selectedCar = null
                } else {
                    setSelectedCar(car.carId)
                    selectedCar = car
                    builder.onCarSelectedListener?.invoke(car)
                    // The sheet closes 200 ms after the listener runs, so the new selection stays
                    // on screen briefly.
                    dialogBinding.root.postDelayed({
                        dismiss()
                    }, 200)
                }
            }
        }
    }

    private fun initDialog() {
        // 1. 基础Dialog配置
        bottomSheetDialog = BottomSheetDialog(context)
        dialogBinding = DialogCarSelectBinding.inflate(LayoutInflater.from(context))
        bottomSheetDialog?.setContentView(dialogBinding.root)

        // 2. 初始化适配器、搜索框、关闭按钮
        initAdapter()
        dialogBinding.rvCarList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = carSelectAdapter
        }
        initSearchFunction()

        // 3. 监听弹窗显示，强制设置为屏幕60%高度
        bottomSheetDialog?.setOnShowListener { dialogInterface ->
            val dialog = dialogInterface as BottomSheetDialog
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val screenHeight = context.resources.displayMetrics.heightPixels
                // On a 2000 px tall screen, for example, the target is 1200 px.
                val targetHeight = (screenHeight * 0.6).toInt()
                val behavior = BottomSheetBehavior.from(it)
                behavior.peekHeight = targetHeight
                // Peek and max heights are equal, so the sheet opens at 60% of the screen and
                // cannot be dragged taller.
                behavior.maxHeight = targetHeight
                behavior.isFitToContents = true
            }
        }

        // 4. 关闭按钮逻辑
        dialogBinding.ivClose?.setOnClickListener { dismiss() }
    }

    private fun initSearchFunction() {
        dialogBinding.tvSearch?.setOnClickListener {
            // A null field text becomes "", so an empty search still calls the listener.
            appliedSearchKeyword = dialogBinding.etSearch.text?.toString()?.trim() ?: ""
            builder.onSearchListener?.invoke(appliedSearchKeyword)
        }

        dialogBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                appliedSearchKeyword = dialogBinding.etSearch.text?.toString()?.trim() ?: ""
                builder.onSearchListener?.invoke(appliedSearchKeyword)
                // Only the search IME action is consumed; any other action returns false.
                true
            } else false
        }
    }

    private fun resetSearch() {
        appliedSearchKeyword = ""
        // This guard lets resetSearch run safely even when the binding has not been set.
        if (::dialogBinding.isInitialized) {
            dialogBinding.etSearch.setText("")
        }
    }

    /**
     * Each show clears the keyword and field. With the default isViewing = true, it also requests
     * an unfiltered list through the search listener.
     */
    fun show(isViewing: Boolean = true) {
        resetSearch()
        bottomSheetDialog?.show()
        hasShown = true
        if (isViewing) builder.onSearchListener?.invoke("")
    }

    private fun updateEmptyState() {
        if (!::dialogBinding.isInitialized) return
        // An empty list with no keyword hides both the list and the empty layout; the empty layout
        // appears only after a search.
        if (carList.isEmpty()) {
            dialogBinding.rvCarList.visibility = View.GONE
            if (appliedSearchKeyword.isNotEmpty()) {
                dialogBinding.layoutEmpty?.visibility = View.VISIBLE
            } else {
                dialogBinding.layoutEmpty?.visibility = View.GONE
            }
        } else {
            dialogBinding.rvCarList.visibility = View.VISIBLE
            dialogBinding.layoutEmpty?.visibility = View.GONE
        }
    }

    fun clearSearch() {
        resetSearch()
        builder.onSearchListener?.invoke("")
    }

    fun dismiss() {
        bottomSheetDialog?.dismiss()
    }

    fun hasShown(): Boolean = hasShown

    fun isShowing(): Boolean {
        return bottomSheetDialog?.isShowing ?: false
    }

    fun setCarList(carList: List<AppointmentCarItem>) {
        this.carList = carList
        if (!::carSelectAdapter.isInitialized) return
        carSelectAdapter.setList(carList)
        // The selection is kept if the same carId is in the new list. Otherwise only the adapter
        // highlight is cleared, and selectedCar keeps its value.
        val preselectedId = this.selectedCar?.carId
        if (preselectedId != null) {
            val isStillExist = carList.any { it.carId == preselectedId }
            if (isStillExist) {
                carSelectAdapter.setSelectedCar(preselectedId, false)
                updateEmptyState()
                return
            } else {
                carSelectAdapter.setSelectedCar(null, false)
            }
        }
        updateEmptyState()
    }

    /**
     * Passing null sets selectedCar to null but leaves the adapter's current highlight unchanged.
     */
    fun setPreselectedCar(car: AppointmentCarItem?) {
        this.selectedCar = car
        if (::carSelectAdapter.isInitialized && car != null) {
            carSelectAdapter.setSelectedCar(car.carId)
        }
    }

    fun getSearchKeyword(): String = appliedSearchKeyword

    /**
     * Holds the two callbacks, which the dialog reads each time an event fires.
     */
    class Builder(private val context: Context) {
        internal var onCarSelectedListener: ((AppointmentCarItem) -> Unit)? = null
        internal var onSearchListener: ((String) -> Unit)? = null

        fun setOnCarSelectedListener(listener: (AppointmentCarItem) -> Unit): Builder {
            this.onCarSelectedListener = listener
            return this
        }

        fun setOnSearchListener(listener: (String) -> Unit): Builder {
            this.onSearchListener = listener
            return this
        }

        fun build(): CarSelectDialog {
            return CarSelectDialog(context, this)
        }
    }
}
