/*
 * Shows the vehicle check list with keyword search, pull-to-refresh and three summary counters,
 * all fed by the view model's flows. initView builds the adapter, empty view and listeners.
 * initData starts the collectors and then requests the first load with no keyword. Both search and
 * refresh read the trimmed input, treat empty input as null, update the empty-view hint and
 * reload. The end of a refresh comes back through refreshCompleted, which stops the refresh
 * animation.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityCarPhysicalExaminationBinding
import com.evtaza.jac.driver.modules.chosetruck.activity.EditTextTrimmer
import com.evtaza.jac.driver.modules.server.adapter.CarPhysicalExaminationAdapter
import com.evtaza.jac.driver.modules.server.viewmodel.CarPhysicalExaminationViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

// 车辆体检页面：列表 + 搜索 + 统计
class CarPhysicalExaminationActivity : BaseActivity<ActivityCarPhysicalExaminationBinding>(), OnRefreshListener {
    private val viewModel: CarPhysicalExaminationViewModel by viewModel()
    private lateinit var adapter: CarPhysicalExaminationAdapter
    private var emptyView: View? = null
    /**
     * Holds the keyword of the latest search or refresh, or null when the box was empty.
     */
    private var lastKeyword: String? = null

    /**
     * A null or blank keyword shows the plain no-data text, and any other keyword shows the
     * no-matching-vehicle text. The safe calls make this do nothing until emptyView has been
     * inflated.
     */
    private fun updateEmptyViewHint(keyword: String?) {
        val text = if (keyword.isNullOrBlank()) "暂无数据" else "未搜索到相关车辆"
        emptyView?.findViewById<TextView>(R.id.item_empty)?.text = text
    }
    override fun initData() {
        super.initData()
        observeViewModel()
        viewModel.loadData()
    }
    override fun initView() {
        super.initView()
        setupImageActionTitleBar(true, "车辆体检", null)
        adapter = CarPhysicalExaminationAdapter()
        binding.recyclerView.adapter = adapter
        // Passing the RecyclerView as parent supplies layout params, while attachToRoot is false
        // because the adapter takes ownership of the view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.item_empty, binding.recyclerView, false)
        emptyView?.let { adapter.setEmptyView(it) }
        // 进入页面时默认按“无搜索”显示
        updateEmptyViewHint(null)

        // The extra key names must match the ones VehicleCheckActivity reads for the car id and
        // car number.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position]
            val intent = Intent(this, VehicleCheckActivity::class.java)
            intent.putExtra("extra_car_id", data.carId)
            intent.putExtra("extra_car_num", data.carNum)
            startActivity(intent)
        }

        binding.refreshLayout.setOnRefreshListener(this)
        // 搜索按钮：点击时读取当前输入并刷新数据
        binding.btnSearch.setOnClickListener {
                // For example, an input of "  " trims to "" and becomes null, so the load is
                // unfiltered and the hint shows the no-data text.
                val keyword = EditTextTrimmer.getTrimmedText(binding.etSearch).ifEmpty { null }
                lastKeyword = keyword
                updateEmptyViewHint(keyword)
                viewModel.loadData(keyword)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val keyword = EditTextTrimmer.getTrimmedText(binding.etSearch).ifEmpty { null }
        lastKeyword = keyword
        updateEmptyViewHint(keyword)
        viewModel.loadData(keyword)
    }

    private fun observeViewModel() {
        // Each collector pauses while the activity is below STARTED and resumes when it returns.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission replaces the adapter's whole data set with a fresh mutable copy.
                viewModel.carList.collect { list ->
                    adapter.setNewInstance(list.toMutableList())
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.totalInfo.collect { info ->
                    binding.tvCarNumber.text = (info?.carNumber ?: 0).toString()
                    binding.tvFaultCarNumber.text = (info?.faultCarNumber ?: 0).toString()
                    binding.tvFaultNumber.text = (info?.faultNumber ?: 0).toString()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingState.collect { isLoading ->
                    if (isLoading) showLoading() else dismissLoading()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.refreshCompleted.collect { completed ->
                    if (completed) {
                        binding.refreshLayout.finishRefresh()
                        viewModel.onRefreshComplete()
                    }
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityCarPhysicalExaminationBinding {
        return ActivityCarPhysicalExaminationBinding.inflate(inflater)
    }
}
