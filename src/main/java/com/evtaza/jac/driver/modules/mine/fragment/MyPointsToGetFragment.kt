/*
 * Shows the list of point-earning tasks for a radio-group tab (daily, single or premium) and turns
 * a tap on a task into navigation chosen by the task's item id. initData asks for the daily list
 * and the sign-in status, then collects five flows while the fragment is at least STARTED. Task
 * results fill the adapter and switch the empty view. Mileage results feed a bottom dialog. Two
 * chained results decide between the vehicle-order screen, the work-order screen or a toast. The
 * sign-status result sets isSignInAllowed and signInDisabledMessage, which gate the sign-in and
 * posting actions.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentMyPointsGetBinding
import com.evtaza.jac.driver.modules.buy.car.activity.RecommendBuyTruckActivity
import com.evtaza.jac.driver.modules.buy.car.activity.VehicleOrderActivity
import com.evtaza.jac.driver.modules.information.activity.PostEditActivity
import com.evtaza.jac.driver.modules.mine.adapter.PointsOnlyAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.modules.mine.viewmodel.MyPointsViewModel
import com.evtaza.jac.driver.modules.order.activity.MyWorkOrderActivity
import com.evtaza.jac.driver.modules.server.activity.MaintenanceAppointmentActivity
import com.evtaza.jac.driver.modules.web.Constant
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.network.request.RequestMineOrder
import com.evtaza.jac.driver.network.response.IntegralTaskPageVO
import com.evtaza.jac.driver.network.response.MileagePointsDetailsVO
import com.evtaza.jac.driver.utils.LogUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.MyPointsMileDetailBottomDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 可获取积分列表
 */
class MyPointsToGetFragment : BaseFragment<FragmentMyPointsGetBinding>() {
    /**
     * Serves task lists, mileage details and the pending-review lookup chain.
     */
    private val viewModel by viewModel<MyPointsViewModel>()
    /**
     * Used here only for the sign-in status query and its flow.
     */
    private val mineViewModel by viewModel<MineViewModel>()

    private val adapter by lazy {
        PointsOnlyAdapter()
    }

    /**
     * Kept so a later mileage result updates the dialog that is already open instead of stacking a
     * second one.
     */
    private var mileageDetailDialog: MyPointsMileDetailBottomDialog? = null


    //ITEM的点击事件
    private fun handleTaskClick(vo: IntegralTaskPageVO) {
        LogUtils.d("handleTaskClick: ${vo.integralItemId}")
        // Ids are compared as strings, and an id with no branch does nothing. Both sign-in
        // branches call toSignIn. Both posting branches use the same isSignInAllowed gate as
        // toSignIn.
        when (vo.integralItemId) {

            "31" -> {
                //就直接签到
                toSignIn()
            }

            "4"-> {
                //发布动态
                if (!isSignInAllowed) {
                    // A null or blank server message falls back to the fixed default text.
                    val msg =  signInDisabledMessage.orEmpty()
                    ToastUtil.showShort(msg.ifBlank { "\u8bf7\u5148\u7ed1\u5b9a\u8f66\u8f86" })
                    return
                }
                val intent = Intent(requireContext(), PostEditActivity::class.java)
                startActivity(intent)
            }
            "7" -> {
                //评价
                navigateToServiceReviewActivity()
            }

            "37" -> {
                toSignIn()
            }
            "1002" -> {
                //发布动态
                if (!isSignInAllowed) {
                    val msg =  signInDisabledMessage.orEmpty()
                    ToastUtil.showShort(msg.ifBlank { "\u8bf7\u5148\u7ed1\u5b9a\u8f66\u8f86" })
                    return
                }
                val intent = Intent(requireContext(), PostEditActivity::class.java)
                startActivity(intent)
            }

            "1003" -> {
                val intent = Intent(requireContext(), RecommendBuyTruckActivity::class.java)
                startActivity(intent)
            }


            "1004" -> {
                // Opens the store with tab index 2.
                navigateToStoreMall(2)
            }

            "1005" -> {
                //预约保养
                val intent = Intent(requireContext(), MaintenanceAppointmentActivity::class.java)
                startActivity(intent)
            }

            "1006" -> {
                val intent = Intent(requireContext(), MyWorkOrderActivity::class.java) //工单Activity
                startActivity(intent)
            }

            "1007" -> {
                navigateToMainCarTab()
            }
        }
    }



    /**
     * Defaults to true, so actions stay open before any status arrives and while logged out. The
     * signStatus collector overwrites both fields.
     */
    private var isSignInAllowed: Boolean = true
    private var signInDisabledMessage: String? = null


    // 加载签到状态
    private fun loadSignStatus() {
        // With a token, the status is requested and comes back through mineViewModel.signStatus.
        // Without one, no request is made and the gate is reset to allowed with no message.
        val token = UserCommon.getToken()
        if (token.isNotBlank()) {
            mineViewModel.querySignStatus()
        } else {
            isSignInAllowed = true
            signInDisabledMessage = null
        }
    }



    private fun navigateToMainCarTab() {
        // setPackage limits delivery to receivers in this app's own package. The host activity is
        // then finished so the main screen is shown.
        val intent = android.content.Intent("com.evtaza.jac.driver.SWITCH_TO_CAR_TAB")
        intent.setPackage(requireContext().packageName)
        requireContext().sendBroadcast(intent)
        activity?.finish()
    }



    /*跳转商城界面*/
 private fun navigateToStoreMall(tabIndex: Int) {
     Log.d("CarFragment", "navigateToStoreMall tabIndex=$tabIndex")
     // When hosted in MainActivity, the tab is switched in place. Otherwise MainActivity is
     // started with CLEAR_TOP|SINGLE_TOP, so an existing instance is brought forward and receives
     // tab_index, and the current activity finishes.
     val mainActivity = activity as? com.evtaza.jac.driver.main.ui.MainActivity
     if (mainActivity != null) {
         mainActivity.openStoreTab(tabIndex)
         return
     }
     val intent = Intent(requireContext(), com.evtaza.jac.driver.main.ui.MainActivity::class.java).apply {
         flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
         putExtra("tab_index", tabIndex)
     }
     startActivity(intent)
     activity?.finish()
 }



    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyPointsGetBinding {
        return FragmentMyPointsGetBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        binding.rvMyPointsGetList.layoutManager = LinearLayoutManager(context)
        binding.rvMyPointsGetList.adapter = adapter
        // The click only starts the query, and the myPointsMile collector opens or updates the
        // dialog.
        adapter.onMileageDetailClickListener = { viewModel.queryMyPointsMile() }
        adapter.onTaskDoClickListener = { vo ->
            handleTaskClick(vo)
        }
        //关闭刷新和加载更多
        binding.srlMyPointsGetList.setEnableRefresh(false)
        binding.srlMyPointsGetList.setEnableLoadMore(false)
        // Fires only on a change of selection, which is why initData makes the first daily request
        // itself. An unknown checked id falls back to daily.
        binding.rgMyPointsGet.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_my_points_get_day -> {
                    viewModel.queryMyPointsTask(MyPointsViewModel.INTEGRAL_TASK_TYPE_DAILY)
                }

                R.id.rb_my_points_get_single -> {
                    viewModel.queryMyPointsTask(MyPointsViewModel.INTEGRAL_TASK_TYPE_SINGLE)
                }

                R.id.rb_my_points_get_featured -> {
                    viewModel.queryMyPointsTask(MyPointsViewModel.INTEGRAL_TASK_TYPE_PREMIUM)
                }

                else -> {
                    viewModel.queryMyPointsTask(MyPointsViewModel.INTEGRAL_TASK_TYPE_DAILY)
                }
            }
        }
    }



    fun navigateToServiceReviewActivity()
    {
        // Starts a two-step lookup. The pendingReviewVehicleOrder collector either opens vehicle
        // orders or asks for work orders, and the mineOrder collector handles that second answer.
        viewModel.findPendingReviewVehicleOrder()
    }


    override fun initData() {
        super.initData()
        viewModel.queryMyPointsTask(MyPointsViewModel.INTEGRAL_TASK_TYPE_DAILY)
        loadSignStatus()
        lifecycleScope.launch {
            // Collectors are cancelled below STARTED and relaunched on return, so results only
            // touch views and start activities while the fragment is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.myPointsTask.collect { result ->
                        if (result.isEmpty()) {
                            binding.rvMyPointsGetList.visibility = View.GONE
                            binding.tvMyPointsGetEmpty.visibility = View.VISIBLE
                        } else {
                            binding.rvMyPointsGetList.visibility = View.VISIBLE
                            binding.tvMyPointsGetEmpty.visibility = View.GONE
                        }
                        // Read from the radio group when the result arrives. For example, if the
                        // single tab is checked at that moment, the adapter gets true before the
                        // rows are set.
                        adapter.isSingleTask = binding.rgMyPointsGet.checkedRadioButtonId == R.id.rb_my_points_get_single
                        adapter.setList(result)
                    }
                }
                launch {
                    viewModel.myPointsMile.collect { result ->
                        showMileageDialog(result)
                    }
                }
                // 收集待评价工单状态
                launch {
                    // A non-null result with a non-empty list opens the work-order screen. A null
                    // result or an empty list shows a toast instead.
                    viewModel.mineOrder.collect { result ->
                        if(result!=null && result.list.isNotEmpty()){
                            //跳转到工单列表界面
                            val intent = Intent(requireContext(), MyWorkOrderActivity::class.java)
                            startActivity(intent)
                        }
                        else{
                            showToast("您当前没有待评价的工单或车辆商城订单")
                        }
                    }
                }

                launch {
                    viewModel.pendingReviewVehicleOrder.collect { result ->
                        if(result.isSuccess){
                            // On success with no pending vehicle order, the next step requests
                            // work orders with RequestMineOrder(1, "1"), and its result reaches
                            // the mineOrder collector. A found order opens VehicleOrderActivity
                            // directly.
                            if(result.order == null){
                                //这里可以查工单了
                                viewModel.getMyOrderList(RequestMineOrder(1,"1"))
                            }
                            else{
                                //跳转到VehicleOrderActivity
                                val intent = Intent(requireContext(), VehicleOrderActivity::class.java)
                                startActivity(intent)
                            }
                        }
                        else{
                            // Used when the failed result carries no message of its own.
                            showToast(result.errorMessage ?: "加载失败，请重试")
                        }

                    }
                }
                launch {
                    // A null status counts as allowed, and the message is cleared.
                    mineViewModel.signStatus.collect { result ->
                        isSignInAllowed = result?.status ?: true
                        signInDisabledMessage = result?.message
                    }
                }
            }
        }
    }

    fun showMileageDialog(data: List<MileagePointsDetailsVO>) {
        // When the dialog is showing, new data is pushed into it. Otherwise a new cancelable
        // dialog is built and its reference kept.
        if (mileageDetailDialog?.isShowing == true) {
            mileageDetailDialog?.updateData(data)
        } else {
            mileageDetailDialog =
                MyPointsMileDetailBottomDialog.Builder(requireActivity()).setData(data)
                    .setCancelable(true).setCanceledOnTouchOutside(true).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference means the next result builds a new dialog rather than reusing one
        // from the destroyed view.
        mileageDetailDialog = null
    }


    //页面显示的时候检查任务状态
    override fun onResume() {
        super.onResume()

        // The status is re-queried on every resume. notifyDataSetChanged rebinds the current rows
        // without fetching new data.
        loadSignStatus()
        adapter.notifyDataSetChanged()
    }


    // 签到
    fun toSignIn() {

        // 检查签到状态
        if (!isSignInAllowed) {
            // Same gate and fallback text as the posting branches in handleTaskClick.
            val msg =  signInDisabledMessage.orEmpty()
            ToastUtil.showShort(msg.ifBlank { "\u8bf7\u5148\u7ed1\u5b9a\u8f66\u8f86" })
            return
        }


        // The URL is Constant.SIGN_IN followed by "/?userId=" and the current user id, opened in
        // the titled web activity.
        val url = Constant.SIGN_IN + "/?userId=" + UserCommon.getUserId()
        WebWithTitleActivity.start(requireContext(), url)

    }







}
