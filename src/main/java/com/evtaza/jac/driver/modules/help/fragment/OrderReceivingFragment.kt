/*
 * Shows a paged, pull-to-refresh list of help entries from CarGoodsHelpViewModel, filtered by a
 * radio group into shelf-flag states. initData loads page 1 with flag 4, and initView wires the
 * list, the refresh controls and the filter. observer feeds the view model's LiveData into the
 * adapter, the paging footer and the empty label. Tapped entries open one of two detail screens,
 * and an OK result from the goods detail reloads the list.
 */
package com.evtaza.jac.driver.modules.help.fragment

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentOrderReceivingBinding
import com.evtaza.jac.driver.modules.help.activity.GoodsDetailActivity
import com.evtaza.jac.driver.modules.help.viewmodel.CarGoodsHelpViewModel
import com.evtaza.jac.driver.modules.server.activity.ServerCarsSourceDetailActivity
import com.evtaza.jac.driver.modules.server.adapter.ServerVehicleCargoMutualAidAdapter
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.SpaceItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderReceivingFragment : BaseFragment<FragmentOrderReceivingBinding>(){

    private val viewModel: CarGoodsHelpViewModel by viewModel()
    private val adapter:ServerVehicleCargoMutualAidAdapter by lazy { ServerVehicleCargoMutualAidAdapter() }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment starts; a cancelled detail screen leaves the list unchanged.
     */
    private val detailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }
    override fun initData() {
        super.initData()

        viewModel.init(1, shelfFlag = 4)//4待接单
    }

    override fun initView() {
        super.initView()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // Converts 12dp to pixels with the system display metrics, so a density of 3.0 gives 36px
        // of space between rows.
        val decoration = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12F,
            Resources.getSystem().displayMetrics
        ).toInt()

        binding.recyclerView.addItemDecoration(SpaceItemDecoration(requireContext(), decoration))

        adapter.setOnItemClickListener {
            // Only type 0 goes to the goods detail and is launched for a result; other types open
            // the vehicle source detail, so returning from it does not refresh. The boolean passed
            // says whether the refused tab was checked at the moment of the tap.
            if(it.type == 0){
                detailLauncher.launch(
                    GoodsDetailActivity.createIntent(
                        requireContext(),
                        it.id,
                        binding.radioGroup.checkedRadioButtonId == R.id.rbRefused
                    )
                )

            }else{
                ServerCarsSourceDetailActivity.start(requireContext(),it.id)

            }
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()

        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()

        }
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbRefused -> {
                    // The refused tab passes no flag and a second true argument, while any
                    // unlisted checked id clears the flag to null.
                    viewModel.setShelfFlag(null, true)
                }
                R.id.rbWaitDriver -> {
                    viewModel.setShelfFlag(shelfFlag = 4)
                }
                R.id.rbCompleted -> {
                    viewModel.setShelfFlag(shelfFlag = 6)
                }
                else -> {
                    viewModel.setShelfFlag(shelfFlag = null)

                }
            }
        }
    }

    override fun observer() {
        super.observer()

        viewModel.listData.observe(viewLifecycleOwner) {
            adapter.setData(it)
            // Both refresh and load-more are finished on every list update, since the fragment
            // does not track which request is running.
            binding.refreshLayout.finishRefresh()

            binding.refreshLayout.finishLoadMore()
            binding.tvEmpty.visibility = if(it.isEmpty()){
                View.VISIBLE
            }else{
                View.GONE
            }
        }

        viewModel.hasMoreData.observe(viewLifecycleOwner) {
            // The value is inverted, so false from the view model stops further load-more.
            binding.refreshLayout.setNoMoreData(!it)

        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                ToastUtil.showShort(it)
            }

            // Errors also end both indicators, otherwise a failed request would leave the refresh
            // or load-more spinner running.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        // The empty label is also set by the list observer, so whichever observer fires last
        // decides its visibility.
        viewModel.isEmpty.observe(viewLifecycleOwner){
            binding.tvEmpty.visibility = if(it){
                View.VISIBLE
            }else{
                View.GONE
            }
        }

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOrderReceivingBinding =
        FragmentOrderReceivingBinding.inflate(inflater, container, false)
}
