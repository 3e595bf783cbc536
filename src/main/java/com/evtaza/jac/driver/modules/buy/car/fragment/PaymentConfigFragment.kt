/*
 * Shows one truck configuration category's payment options in a list, with selection state held in
 * a ViewModel shared with the host activity. newInstance stores the category id in the arguments,
 * and initView reads it back, builds the adapter and starts two collectors. initData and onResume
 * push the category's current options into the adapter, so the adapter must already exist when
 * they run. The collectors apply option lists only when the emitted category matches this
 * fragment's id, and a selection change triggers a full rebind so the adapter asks the ViewModel
 * for selection state again.
 */
package com.evtaza.jac.driver.modules.buy.car.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentPaymentConfigBinding
import com.evtaza.jac.driver.modules.buy.car.adapter.PaymentOptionAdapter
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ConfigTruckViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PaymentConfigFragment : BaseFragment<FragmentPaymentConfigBinding>() {

    /**
     * Stays 0 until initView reads the argument; the click lambdas read this field when invoked,
     * not when created.
     */
    private var categoryId: Int = 0
    /**
     * Scoped to the activity, so other fragments under the same activity see the same selections.
     */
    private val viewModel: ConfigTruckViewModel by activityViewModel()
    private lateinit var adapter: PaymentOptionAdapter

    companion object {
        private const val ARG_CATEGORY_ID = "category_id"

        fun newInstance(categoryId: Int): PaymentConfigFragment {
            return PaymentConfigFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CATEGORY_ID, categoryId)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Ensure data is loaded
        loadCategoryData()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPaymentConfigBinding {
        return FragmentPaymentConfigBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        super.initData()
        loadCategoryData()
    }

    /**
     * Does nothing when the ViewModel has no category for this id or its optionList is null, so
     * the adapter keeps its previous list.
     */
    private fun loadCategoryData() {
        // Load the category data from ViewModel immediately
        viewModel.getCategoryById(categoryId)?.let { categoryModel ->
            categoryModel.optionList?.let { optionList ->
                adapter.submitList(optionList)
            }
        }
    }

    override fun initView() {
        super.initView()

        // getInt yields 0 for a missing key, and the elvis covers null arguments.
        categoryId = arguments?.getInt(ARG_CATEGORY_ID) ?: 0

        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        // The adapter holds no selection itself; a click only toggles the option in the ViewModel,
        // and isOptionSelected is asked for each option.
        adapter = PaymentOptionAdapter(
            onItemClick = { option ->
                viewModel.toggleOption(categoryId, option.id)
            },
            isOptionSelected = { optionId ->
                viewModel.isOptionSelected(categoryId, optionId)
            }
        )

        binding.rvPaymentOptions.adapter = adapter
    }

    private fun observeViewModel() {
        // Observe current category changes
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.currentCategory.collect { categoryModel ->
                    if (categoryModel != null && categoryModel.categoryId == categoryId) {
                        // Update the adapter with new data
                        categoryModel.optionList?.let { optionList ->
                            adapter.submitList(optionList)
                        }
                    }
                }
            }
        }

        // Observe selected options to update UI
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedOptionsMap.collect { _ ->
                    // Notify adapter to refresh selection state
                    val currentCategory = viewModel.currentCategory.value
                    // The emitted map is ignored; if another category is current, this list is not
                    // refreshed.
                    if (currentCategory != null && currentCategory.categoryId == categoryId) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
