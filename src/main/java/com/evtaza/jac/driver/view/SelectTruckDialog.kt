/*
 * Shows a bottom sheet where the user picks a truck model from a list loaded through a view model
 * shared with the host activity, with keyword search and an empty-state view. newInstance stores
 * the type and preselected id in arguments, and onCreate reads them back. onViewCreated sets up
 * the adapter, click handlers and flow collectors, then asks for the unfiltered list. The sheet
 * height is set once on first layout, capped at 85% of screen height, and a hidden or collapsed
 * state dismisses the dialog. Tapping an item passes it to the listener from
 * setOnTruckSelectedListener and then closes the sheet.
 */
package com.evtaza.jac.driver.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.databinding.DialogSelectTruckBinding
import com.evtaza.jac.driver.modules.buy.car.viewmodel.OrderTestDriveViewModel
import com.evtaza.jac.driver.modules.chosetruck.activity.EditTextTrimmer
import com.evtaza.jac.driver.modules.chosetruck.adapter.TruckModelAdapter
import com.evtaza.jac.driver.network.response.TruckModelItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch

@NBSInstrumented
@StabilityInferred(parameters = 0)
class SelectTruckDialog : BottomSheetDialogFragment() {

    private var _binding: DialogSelectTruckBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so list, empty and loading state are shared with it and not
     * owned by this dialog.
     */
    private val viewModel: OrderTestDriveViewModel by activityViewModels()

    private var onTruckSelectedListener: ((TruckModelItem) -> Unit)? = null

    private var type: Int = 0

    /**
     * Stays null when there are no arguments; becomes -1 when arguments exist but lack the key.
     */
    private var selectId: Int? = null

    /**
     * Assigned in setupRecyclerView, which must run before observeViewModel starts collecting into
     * it.
     */
    lateinit var adapter: TruckModelAdapter

    /**
     * Both stay 0 until the show listener sets them.
     */
    var maxExpandedHeight: Int = 0
    var expandedHeight: Int = 0

    /**
     * Truncates toward zero, e.g. 56 dp at density 2.75 gives 154 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    private fun hideKeyboard() {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    /**
     * A null keyword requests the unfiltered list for the current type.
     */
    private fun loadTruckList(keyword: String? = null) {

        viewModel.searchTruckModel(type, keyword)
    }

    // Header, search bar and padding plus at most 8 list items, limited to the space left below the max height
    fun measureContentHeight(): Int {

        val headerHeight = dpToPx(56)

        val searchHeight = dpToPx(64)

        val listPadding = dpToPx(40)

        val itemHeight = dpToPx(80)
        val maxVisibleItems = 8
        val listHeight = itemHeight * maxVisibleItems

        val bottomPadding = dpToPx(20)

        // Does not depend on how many items are loaded. Example at density 3 with
        // maxExpandedHeight 2040: fixed parts are 168+192+120+60, the list is 1920 but only 1500
        // remains, so the result is 2040.
        return headerHeight + searchHeight + listPadding +
                minOf(
                    listHeight, maxExpandedHeight - headerHeight - searchHeight -
                            listPadding - bottomPadding
                ) + bottomPadding

    }

    private fun observeViewModel() {

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carModelList.collect { modelList ->
                    if (modelList.isNotEmpty()) {
                        adapter.setNewData(modelList as MutableList<TruckModelItem>)
                    }

                    // The delayed scroll uses _binding so it does nothing if the view has been
                    // destroyed in those 200 ms.
                    binding.recyclerView.postDelayed({
                        _binding?.recyclerView?.scrollToPosition(0)
                    }, 200)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isEmpty.collect { isEmpty ->
                    binding.llEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
                    binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect { }
            }
        }

    }

    private fun onCarModelSelected(carModel: TruckModelItem) {
        onTruckSelectedListener?.invoke(carModel)

        // The listener runs before dismiss, while the fragment is still attached.
        dismiss()
    }

    private fun performSearch() {
        val keyword = EditTextTrimmer.getTrimmedText(binding.etSearch)
        // An empty keyword is sent as null, which matches the initial unfiltered load.
        viewModel.searchTruckModel(type, keyword.ifEmpty { null })
        hideKeyboard()
    }

    private fun setupClickListeners() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.tvSearch.setOnClickListener {
            performSearch()
        }

        // Tapping the empty view runs the current search again.
        binding.llEmpty.setOnClickListener {
            performSearch()
        }
    }

    private fun setupRecyclerView() {
        adapter = TruckModelAdapter(1)
        adapter.setSelectId(selectId)

        adapter.setCarModelSelectedListener(object : TruckModelAdapter.CarModelSelectedListener {
            override fun onCarModelSelected(carModel: TruckModelItem) {
                this@SelectTruckDialog.onCarModelSelected(carModel)
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    /**
     * Reassigning layoutParams is what makes the view lay out again at the new height.
     */
    fun updateSheetHeight(bottomSheet: FrameLayout, height: Int) {
        val params = bottomSheet.layoutParams
        params.height = height
        bottomSheet.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing type key falls back to 1, unlike the field's default of 0.
            type = it.getInt(ARG_TYPE, 1)
            selectId = it.getInt(SELECT_ID, -1)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet container is looked up on show because it has to exist in the dialog by then.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)

                // Dragging is turned off, so state changes come from code or from the sheet's own
                // hide handling.
                behavior.isDraggable = false

                val screenHeight = resources.displayMetrics.heightPixels
                maxExpandedHeight = (screenHeight * 0.85).toInt()

                sheet.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first so the sizing below runs only on the first layout pass.
                        sheet.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        val contentHeight = measureContentHeight()

                        expandedHeight = minOf(contentHeight, maxExpandedHeight)

                        updateSheetHeight(sheet, expandedHeight)
                        // Peek height equals the expanded height, so there is no shorter collapsed
                        // position to stop at.
                        behavior.peekHeight = expandedHeight

                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                })

                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_HIDDEN -> dismiss()

                            // Treated like hidden: any collapse closes the dialog.
                            BottomSheetBehavior.STATE_COLLAPSED -> dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                        // Negative offsets lie between the collapsed and hidden positions; past
                        // -0.3 the sheet is forced hidden, which dismisses it.
                        if (slideOffset < -0.3f) {
                            behavior.state = BottomSheetBehavior.STATE_HIDDEN
                        }
                    }
                })

                behavior.isHideable = true
                // Together with isHideable, a downward move goes straight to hidden and skips
                // collapsed.
                behavior.skipCollapsed = true
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSelectTruckBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference here keeps the destroyed view hierarchy from staying reachable
        // through the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupClickListeners()
        observeViewModel()

        // Called after the collectors are registered so the first results reach the adapter.
        loadTruckList()
    }

    fun setOnTruckSelectedListener(listener: (TruckModelItem) -> Unit) {
        // Kept only in a field and not in arguments, so it is gone if the system recreates the
        // fragment.
        this.onTruckSelectedListener = listener
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val SELECT_ID = "select_id"

        /**
         * Values go into the arguments Bundle so they survive fragment recreation, unlike fields
         * set directly.
         */
        fun newInstance(type: Int = 0, selectId: Int): SelectTruckDialog {
            return SelectTruckDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                    putInt(SELECT_ID, selectId)
                }
            }
        }
    }
}
