/*
 * Shows the user's car purchase orders in a paged list and runs the follow-up action that fits
 * each order's status: delete, pay, cancel purchase, evaluate or cancel refund. Pull-to-refresh
 * and load-more call the view model, and separate collectors feed its list, loading, delete and
 * cancel-refund results back into the adapter, the refresh footer and toasts while the page is at
 * least STARTED. Confirming a dialog calls the view model, and a successful delete or
 * cancel-refund reloads the first page. The evaluation dialog is kept in a field so that
 * image-picker and camera results can be added to it.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityVehicleOrderBinding
import com.evtaza.jac.driver.modules.buy.car.adapter.VehicleOrderAdapter
import com.evtaza.jac.driver.modules.buy.car.constant.OrderStatus
import com.evtaza.jac.driver.modules.buy.car.viewmodel.VehicleOrderViewModel
import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.modules.web.H5Activity
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.response.OrderItem
import com.evtaza.jac.driver.view.CommonDialog
import com.evtaza.jac.driver.view.OrderEvaluationDialog
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.io.File
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 购车订单列表页面
 */
@NBSInstrumented
class VehicleOrderActivity : BaseActivity<ActivityVehicleOrderBinding>() {

    private val viewModel by viewModel<VehicleOrderViewModel>()
    /**
     * Neither repository is used by the activity itself; both are handed to the evaluation dialog.
     */
    private val carPurchaseRepository by inject<CarPurchaseRepository>()
    private val mineRepository by inject<MineRepository>()

    /**
     * Assigned in setupRecyclerView from initView, and read by the loadResult collector and
     * updateEmptyView, so it must exist before the first list result is collected.
     */
    private lateinit var adapter: VehicleOrderAdapter

    /**
     * TakePicture only reports a Boolean, so the target Uri is stored here between launching the
     * camera and handling its result.
     */
    private var evaluationCameraUri: Uri? = null
    /**
     * Receives picked or captured images. It is replaced each time an evaluation dialog opens and
     * cleared after a submit, so images that arrive later are dropped.
     */
    private var evaluationDialog: OrderEvaluationDialog? = null

    /**
     * The result launchers are registered as field initializers, which runs them during
     * construction, before the activity reaches STARTED, as registerForActivityResult requires.
     */
    private val evaluationPickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let { evaluationDialog?.addImage(it) }
    }

    /**
     * The camera writes the photo straight to the Uri it was given, so on success the stored Uri
     * is added rather than a returned value.
     */
    private val evaluationTakePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success: Boolean ->
        if (success) {
            evaluationCameraUri?.let { evaluationDialog?.addImage(it) }
        }
    }

    /**
     * When the permission is granted, the flow continues into the camera. When it is refused, only
     * a toast is shown.
     */
    private val requestCameraPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            launchCameraForEvaluation()
        } else {
            showToast("需要相机权限才能拍照")
        }
    }

    private fun launchCameraForEvaluation() {
        // Uses the app-specific external pictures directory with a millisecond timestamp in the
        // name, for example evaluation_<millis>.jpg, so each capture gets a separate file.
        val photoFile = File(
            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "evaluation_${System.currentTimeMillis()}.jpg"
        )
        // The authority must match a declared FileProvider whose paths cover this directory;
        // otherwise getUriForFile throws.
        val photoUri = FileProvider.getUriForFile(
            this,
            "${packageName}.fileprovider",
            photoFile
        )
        evaluationCameraUri = photoUri
        evaluationTakePictureLauncher.launch(photoUri)
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityVehicleOrderBinding {
        return ActivityVehicleOrderBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // The RecyclerView is set up first, so the adapter exists before the refresh listeners can
        // trigger loads that end up touching it.
        setupRecyclerView()
        setupRefreshLayout()
        setupClickListeners()
    }

    override fun initData() {
        super.initData()
        observeViewModel()
    }

    /**
     * 观察ViewModel数据
     */
    private fun observeViewModel() {
        // 订单列表加载结果
        lifecycleScope.launch {
            // Collection starts each time the page reaches STARTED and is cancelled when it stops,
            // so results are only applied while the views are visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadResult.collect { result ->
                    if (result.isRefresh) {
                        // The refresh spinner closes with the success flag. Only a successful
                        // refresh replaces the rows; a failed one keeps the current list.
                        binding.refreshLayout.finishRefresh(result.isSuccess)
                        if (result.isSuccess) {
                            adapter.setList(result.newData)
                        }
                    } else {
                        // A load-more result appends only non-empty pages, then sets the footer:
                        // more pages, no more data, or a failed load.
                        if (result.isSuccess) {
                            if (result.newData.isNotEmpty()) {
                                adapter.addData(result.newData)
                            }
                            if (result.hasMore) {
                                binding.refreshLayout.finishLoadMore()
                            } else {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            binding.refreshLayout.finishLoadMore(false)
                        }
                    }

                    // Any error message is shown, whether it arrived on a refresh or a load-more,
                    // and whatever the success flag.
                    result.errorMessage?.let { message ->
                        showToast(message)
                    }

                    // Runs after every list result, so the empty view follows whatever the adapter
                    // holds once the page is applied.
                    updateEmptyView()
                }
            }
        }

        // Loading状态
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect { isLoading ->
                    if (isLoading) {
                        showLoading()
                    } else {
                        dismissLoading()
                    }
                }
            }
        }

        // 删除订单结果
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.deleteOrderResult.collect { result ->
                    showToast(result.message)
                    // The message is always shown, but the list is only reloaded from the first
                    // page when the delete succeeded and the result asks for a refresh.
                    if (result.isSuccess && result.needRefresh) {
                        viewModel.loadOrderList(isRefresh = true)
                    }
                }
            }
        }

        // 取消退款结果
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cancelRefundResult.collect { result ->
                    showToast(result.message)
                    // Same rule as for deletes: reload only when the cancel succeeded and a
                    // refresh is requested.
                    if (result.isSuccess && result.needRefresh) {
                        viewModel.loadOrderList(isRefresh = true)
                    }
                }
            }
        }
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        // 返回按钮
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        adapter = VehicleOrderAdapter(
            onItemClick = { order ->
                // 跳转到订单详情页面
                val bundle = Bundle().apply {
                    // The detail page receives only the order id, under the "order_id" key.
                    putInt("order_id", order.orderId)
                }
                val target = Intent(this, OrderDetailActivity::class.java)
                target.putExtras(bundle)
                startActivity(target)
            },
            onButtonClick = { order ->
                // 处理按钮点击
                handleButtonClick(order)
            }
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * 设置下拉刷新
     */
    private fun setupRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener {
            // After finishLoadMoreWithNoMoreData, load-more stays blocked, so it is reset before
            // every refresh to let paging start again.
            binding.refreshLayout.resetNoMoreData()
            viewModel.loadOrderList(isRefresh = true)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadOrderList(isRefresh = false)
        }
    }

    /**
     * 处理按钮点击
     */
    private fun handleButtonClick(order: OrderItem) {
        // Maps each order status code to one action. Any status not listed here does nothing when
        // its button is tapped.
        when (order.orderStatus) {
            OrderStatus.CAR_CANCEL.code -> {
                // 删除订单
                showDeleteOrderDialog(order.orderId)
            }

            OrderStatus.WAIT_APY_LEVEL_SMALL.code -> {
                // 去支付
                val parentOrderId = order.smallPayInfo.parentOrderNumber.takeIf { it.isNotBlank() }
                    ?: order.parentOrderNumber
                val price = order.smallPayInfo.realCost
                // Both the order id and the price must be non-blank before the cashier page opens;
                // otherwise a toast is shown and nothing else happens.
                if (parentOrderId.isBlank() || price.isBlank()) {
                    showToast("支付信息缺失")
                    return
                }
                val token = UserCommon.getToken()
                // The H5 cashier page gets the order id, the price and the current user token as
                // query parameters.
                val url = "${UrlCommon.JAC_BaseH5Url}pay/buycar-order-pay?orderId=$parentOrderId&price=$price&token=$token"
                H5Activity.start(this, url, "收银台")
            }

            OrderStatus.PAYED_LEVEL_ALREADY.code -> {
                // 取消订购
                showCancelOrderDialog(order.orderId)
            }

            OrderStatus.CAR_DELIVERY.code -> {
                // 评价
                showEvaluationDialog(order.orderId)
            }

            OrderStatus.AUTHING.code -> {
                // 取消退款
                showCancelRefundDialog(order.orderId)
            }

            // 其他状态不需要处理
            else -> {
                // 不做任何操作
            }
        }
    }

    /**
     * 显示删除订单对话框
     */
    private fun showDeleteOrderDialog(orderId: Int) {
        CommonDialog.Builder(this)
            .setTitle("确定要删除该订单吗？")
            .setContent("删除后将无法恢复，请确认是否继续？")
            .setPositiveButton("确认") {
                // Only the confirm button acts. The outcome comes back through deleteOrderResult,
                // which is collected in observeViewModel.
                viewModel.deleteOrder(orderId)
            }
            .setNegativeButton("取消") {
                // 取消操作
            }
            .show()
    }

    /**
     * 显示取消订购对话框
     */
    private fun showCancelOrderDialog(orderId: Int) {
        CommonDialog.Builder(this)
            .setTitle("确定要取消订购吗？")
            .setPositiveButton("确认取消") {
                viewModel.purchaseCancel(orderId)
            }
            .setNegativeButton("取消") {
                // 取消操作
            }
            .show()
    }

    /**
     * 显示取消退款对话框
     */
    private fun showCancelRefundDialog(orderId: Int) {
        CommonDialog.Builder(this)
            .setTitle("确定要取消退款吗？")
            .setPositiveButton("确认取消") {
                viewModel.cancelRefund(orderId)
            }
            .setNegativeButton("取消") {
                // 取消操作
            }
            .show()
    }

    /**
     * 显示评价对话框
     */
    private fun showEvaluationDialog(orderId: Int) {
        // A new dialog is built on every tap and stored, so image results always go to the most
        // recently opened dialog.
        evaluationDialog = OrderEvaluationDialog(
            activity = this,
            orderId = orderId.toString(),
            carPurchaseRepository = carPurchaseRepository,
            mineRepository = mineRepository,
            lifecycleScope = lifecycleScope,
            onPickImage = {
                evaluationPickImageLauncher.launch("image/*")
            },
            onTakePhoto = {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                    launchCameraForEvaluation()
                } else {
                    requestCameraPermission.launch(android.Manifest.permission.CAMERA)
                }
            }
        ).apply {
            // After a successful submit, the list is reloaded from the first page and the dialog
            // reference is dropped.
            setOnSubmitListener {
                // 评价成功后刷新列表
                viewModel.loadOrderList(isRefresh = true)
                evaluationDialog = null
            }
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override wraps the super call in instrumentation begin and end calls,
        // which leaves the base behaviour unchanged.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // Called on every resume, including returns from the detail page, the cashier page or the
        // camera, so whatever init does is repeated each time the page becomes visible again.
        viewModel.init()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Touch and key events are reported to the instrumentation before normal dispatch, and the
        // super result is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 更新空视图的可见性
     */
    private fun updateEmptyView() {
        // Shows either the empty view or the refresh layout, never both, based only on whether the
        // adapter holds any rows.
        if (adapter.data.isEmpty()) {
            binding.llEmpty.visibility = android.view.View.VISIBLE
            binding.refreshLayout.visibility = android.view.View.GONE
        } else {
            binding.llEmpty.visibility = android.view.View.GONE
            binding.refreshLayout.visibility = android.view.View.VISIBLE
        }
    }
}
