/*
 * Shows the options of one truck configuration category as thumbnails, with a large image, name
 * and price for the chosen option. All selection state lives in the activity-scoped
 * ConfigTruckViewModel, keyed by category ID, so fragments for different categories share one
 * store. The adapter's selected position and the detail views are rebuilt from that store on load,
 * on resume, and when either of two flows emits. Clicks go the other way: they write into the view
 * model first, and the resulting flow emission refreshes the display.
 */
package com.evtaza.jac.driver.modules.buy.car.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentNonPaymentConfigBinding
import com.evtaza.jac.driver.modules.buy.car.adapter.ConfigOptionThumbnailAdapter
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ConfigTruckViewModel
import com.evtaza.jac.driver.network.response.TruckConfigOption
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NonPaymentConfigFragment : BaseFragment<FragmentNonPaymentConfigBinding>() {

    companion object {
        private const val ARG_CATEGORY_ID = "category_id"

        /**
         * The category ID travels in the arguments bundle so it survives the fragment being
         * recreated.
         */
        fun newInstance(categoryId: Int): NonPaymentConfigFragment {
            return NonPaymentConfigFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CATEGORY_ID, categoryId)
                }
            }
        }
    }

    private val viewModel: ConfigTruckViewModel by activityViewModel()
    private lateinit var adapter: ConfigOptionThumbnailAdapter
    /**
     * Stays 0 when arguments are missing, and 0 is then used as an ordinary category ID for every
     * view model lookup.
     */
    private var categoryId: Int = 0

    override fun initData() {
        super.initData()
        loadCategoryData()
    }

    override fun initView() {
        super.initView()

        // 获取分类ID（用于标识Fragment对应的配置分类）
        categoryId = arguments?.getInt(ARG_CATEGORY_ID) ?: 0

        setupRecyclerView()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // 确保在Fragment重新可见时重新加载选项
        loadCategoryData()
    }

    /**
     * Uses the adapter, so setupRecyclerView must have assigned it first. If the category or its
     * option list is null, nothing is shown or changed.
     */
    private fun loadCategoryData() {
        // 从ViewModel获取当前分类的选项列表
        val category = viewModel.getCategoryById(categoryId)
        category?.optionList?.let { optionList ->
            // 加载数据到适配器并恢复选择状态
            adapter.submitList(optionList)
            restoreSelectionState(optionList)
            // 更新大图显示
            updateOptionDisplay()
        }
    }

    private fun observeViewModel() {
        // 监听当前分类变化
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Other categories' fragments share this view model, so emissions for a different
                // category ID are ignored.
                viewModel.currentCategory.collect { category ->
                    if (category?.categoryId == categoryId) {
                        // 当前分类数据更新时，重新加载适配器数据
                        category.optionList?.let {
                            adapter.submitList(it)
                            restoreSelectionState(it)
                        }
                        // 更新大图显示
                        updateOptionDisplay()
                    }
                }
            }
        }

        // 监听选择状态变化（一进入页面就显示，以及切换选择时更新）
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted map itself is not read; updateOptionDisplay fetches the IDs again.
                // The check uses the view model's current category, so only the visible category's
                // fragment redraws.
                viewModel.selectedOptionsMap.collect { selectedMap ->
                    val currentCategory = viewModel.currentCategory.value
                    if (currentCategory?.categoryId == categoryId) {
                        // 更新选择状态时刷新大图显示
                        updateOptionDisplay()
                        // 刷新适配器以更新选中状态
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * 恢复选择状态（用于进入页面时显示已选中的选项）
     */
    private fun restoreSelectionState(optionList: List<TruckConfigOption>) {
        // 查找当前分类已选中的选项ID
        val selectedOptionIds = viewModel.getSelectedOptionIds(categoryId)
        
        // 如果存在已选中的选项，更新适配器的选中状态
        if (selectedOptionIds.isNotEmpty()) {
            // 找到第一个已选中的选项在列表中的位置
            val selectedPosition = optionList.indexOfFirst { option ->
                selectedOptionIds.contains(option.id)
            }
            
            // If nothing selected is in the list, the index is -1 and the adapter keeps its
            // earlier highlight. For example, option IDs [5, 8, 9] with selected {8, 9} give
            // position 1.
            if (selectedPosition >= 0) {
                adapter.setSelectedPosition(selectedPosition)
            }
        }
    }

    private fun setupRecyclerView() {
        // The choice is saved in the view model before the highlight moves. The resulting
        // selectedOptionsMap emission then updates the image and text.
        adapter = ConfigOptionThumbnailAdapter { position, option ->
            // 记录选择并更新适配器的选中位置
            viewModel.selectOption(categoryId, option.id)
            adapter.setSelectedPosition(position)
        }

        binding.rvOptions.adapter = adapter
    }

    /**
     * A null or empty URL leaves the previous image in place.
     */
    private fun updateMainImage(imageUrl: String?) {
        if (!imageUrl.isNullOrEmpty()) {
            Glide.with(this).load(imageUrl).into(binding.ivMainImage)
        }
    }

    private fun updateOptionDisplay() {
        // 获取当前分类的选项列表
        val category = viewModel.getCategoryById(categoryId)
        val selectedOptionIds = viewModel.getSelectedOptionIds(categoryId)
        
        // 查找当前分类中第一个已选中的选项
        val selectedOption = category?.optionList?.find { option ->
            selectedOptionIds.contains(option.id)
        }
        
        // With no selected option in this category, the image, name and price keep whatever they
        // showed before. A null name or price is shown as blank.
        selectedOption?.let { option ->
            updateMainImage(option.patternUrl)
            binding.tvOptionName.text = option.optionalName ?: ""
            binding.tvOptionPrice.text = option.priceText ?: ""
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?)
            : FragmentNonPaymentConfigBinding {
        // Passing false lets the fragment manager attach the view rather than the inflater.
        return FragmentNonPaymentConfigBinding.inflate(inflater, container, false)
    }
}
