/*
 * Shows a fixed list of three ways to spend points. A tap sends an in-app broadcast asking for a
 * tab switch and then closes the host activity. initData builds the entries from string and mipmap
 * resources and gives them ids 0 to 2. initView sets up the RecyclerView and the click handling,
 * which chooses the action by that id, and turns off refresh and load-more on the refresh layout.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentMyPointsConsumeBinding
import com.evtaza.jac.driver.modules.mine.adapter.MyPointsConsumeAdapter

class MyPointsConsumeFragment : BaseFragment<FragmentMyPointsConsumeBinding>() {
    /**
     * Being lazy means initData and initView both use the same adapter instance, whichever of them
     * touches it first.
     */
    private val adapter: MyPointsConsumeAdapter by lazy {
        MyPointsConsumeAdapter()
    }

    override fun initData() {
        super.initData()
        // The last constructor argument is the id that the click handler in initView switches on,
        // so each entry keeps its action even if the list order changes.
        val consumeList = arrayListOf<MyPointsConsumeAdapter.PointConsume>()
        consumeList.add(
            MyPointsConsumeAdapter.PointConsume(
                getString(R.string.my_points_consume_shop_title),
                getString(R.string.my_points_consume_shop_content),
                getString(R.string.my_points_consume_shop_hint),
                R.mipmap.icon_my_points_consume_shop_bg,
                0
            )
        )
        consumeList.add(
            MyPointsConsumeAdapter.PointConsume(
                getString(R.string.my_points_consume_parts_title),
                getString(R.string.my_points_consume_parts_content),
                getString(R.string.my_points_consume_parts_hint),
                R.mipmap.icon_my_points_consume_parts_bg,
                1
            )
        )
        consumeList.add(
            MyPointsConsumeAdapter.PointConsume(
                getString(R.string.my_points_consume_work_order_title),
                getString(R.string.my_points_consume_work_order_content),
                getString(R.string.my_points_consume_work_order_hint),
                R.mipmap.icon_my_points_consume_order_bg,
                2
            )
        )
        adapter.setList(consumeList)
    }

    override fun initView() {
        super.initView()
        binding.rvMyPointsConsumeList.layoutManager = LinearLayoutManager(context)
        binding.rvMyPointsConsumeList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.let {
                when (it.id) {
                    0 -> {
                        val switchToShopTabIntent = Intent(
                            "com.evtaza.jac.driver.SWITCH_TO_STORE_TAB"
                        ).apply {
                            // setPackage limits delivery to receivers inside this app's own
                            // package.
                            setPackage(requireContext().packageName)
                            // The shop entry sends tab_index 0 and the parts entry sends 1;
                            // otherwise their broadcasts are identical.
                            putExtra("tab_index", 0)
                        }
                        requireContext().sendBroadcast(switchToShopTabIntent)
                        // When the fragment has no activity, activity is null and nothing is
                        // finished, but the broadcast has already been sent.
                        activity?.finish()
                    }

                    1 -> {
                        val switchToShopTabIntent = Intent(
                            "com.evtaza.jac.driver.SWITCH_TO_STORE_TAB"
                        ).apply {
                            setPackage(requireContext().packageName)
                            putExtra("tab_index", 1)
                        }
                        requireContext().sendBroadcast(switchToShopTabIntent)
                        activity?.finish()
                    }

                    2 -> {
                        // The work-order entry uses a different action and carries no tab_index
                        // extra.
                        val switchToServerTabIntent = Intent(
                            "com.evtaza.jac.driver.SWITCH_TO_SERVER_TAB"
                        ).apply {
                            setPackage(requireContext().packageName)
                        }
                        requireContext().sendBroadcast(switchToServerTabIntent)
                        activity?.finish()
                    }

                    else -> {

                    }
                }
            }
        }
        // Both gestures are turned off because the list is built once in initData and never
        // reloaded.
        binding.srlMyPointsConsumeList.setEnableRefresh(false)
        binding.srlMyPointsConsumeList.setEnableLoadMore(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyPointsConsumeBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // container itself.
        return FragmentMyPointsConsumeBinding.inflate(inflater, container, false)
    }
}
