/*
 * Lets a vehicle owner recommend someone to buy a truck. It reads a starting truck series from the
 * intent and uses the local vehicle list to decide whether the user may recommend. It then
 * collects the recommended person's name and phone, a truck model and a dealer before calling
 * recommendTruck. The truck choice lives in selectTruckId, while every dealer choice goes through
 * confirmViewModel, whose currentSelectedDealer flow fills the address text and selectDealerId. A
 * true isRecommend emission shows a toast and closes the screen.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityRecommendBuyTruckBinding
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ConfirmOrderViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.OrderTestDriveViewModel
import com.evtaza.jac.driver.network.response.TruckSerieItem
import com.evtaza.jac.driver.utils.LocationUtil
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CommonDialog
import com.evtaza.jac.driver.view.SelectDealerDialog
import com.evtaza.jac.driver.view.SelectTruckDialog
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class RecommendBuyTruckActivity : BaseActivity<ActivityRecommendBuyTruckBinding>() {
    /**
     * Set only by checkCanRecommend; the submit handler refuses to send while it is false.
     */
    private var canRecommend = false
    /**
     * Truck series from the "arg_model" extra; null when the extra is absent, which leaves the
     * series text blank and selectTruckId null.
     */
    private var model: TruckSerieItem? = null
    private val viewModel: OrderTestDriveViewModel by viewModel()
    /**
     * Written only by the currentSelectedDealer collector, so both the dealer dialog and the
     * default-dealer load reach it through confirmViewModel; null blocks submission.
     */
    private var selectDealerId: Int? = null
    /**
     * Written by initView and by the truck dialog; null blocks both the dealer picker and
     * submission.
     */
    private var selectTruckId: Int? = null // 保存选中的车型ID

    // 用于获取默认经销商
    private val confirmViewModel: ConfirmOrderViewModel by viewModel()

    override fun initData() {
        super.initData()
        // 设置默认值
        val defaultRecommendName = UserCommon.userName
        val defaultRecommendPhone = UserCommon.userPhone
        // The prefilled recommender name is sent as currently typed, and the submit checks never
        // test it for emptiness.
        binding.tvRecommendName.setText(defaultRecommendName)

        // 观察ViewModel的数据变化
        observeViewModel()
        // If selectTruckId is still null when the default-dealer load below runs, -1 is passed as
        // the model id.
        viewModel.searchTruckModel(1, null)

        // 立即根据传过来的 model 的模型加载默认经销商
        confirmViewModel.loadDefaultDealerByModel(selectTruckId ?:-1)
    }

    override fun initView() {
        super.initView()
        // getParcelableExtra yields null when the extra is missing, and the safe calls then leave
        // the user to pick a model in the truck dialog.
        model = intent.getParcelableExtra("arg_model")
        binding.tvTurckSerie.text = model?.modelName
        selectTruckId = model?.modelId
        checkCanRecommend()
        setupClickListeners()
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityRecommendBuyTruckBinding {
        return ActivityRecommendBuyTruckBinding.inflate(inflater)
    }

    /**
     * Eligibility means at least one stored vehicle. A null result, a null list or an empty list
     * all count as ineligible, which shows the warning icon and disables both recommended-person
     * fields.
     */
    private fun checkCanRecommend() {
        val list = LocalVehicleListManager.getVehicleList()?.list
        canRecommend = !list.isNullOrEmpty()
        if (canRecommend) {
            binding.tvQualified.text = "您具备推荐购车资格"
            binding.ivWarn.visibility = View.GONE
            binding.tvBeRecommendName.isEnabled = true
            binding.tvBeRecommendPhone.isEnabled = true
        } else {
            binding.tvQualified.text = "您无推荐购车资格"
            binding.ivWarn.visibility = View.VISIBLE
            binding.tvBeRecommendName.isEnabled = false
            binding.tvBeRecommendPhone.isEnabled = false
        }
    }

    private fun observeViewModel() {
        // 观察默认选中的经销商变化
        lifecycleScope.launch {
            // Collection is cancelled whenever the activity drops below STARTED and restarted on
            // each return to STARTED, so the views are only touched while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null emissions are ignored, so the shown address and selectDealerId keep their
                // previous values.
                confirmViewModel.currentSelectedDealer.collect { dealer ->
                    dealer?.let {
                        // 更新地址显示和ID
                        binding.tvAddress.text = dealer.dealerName
                        selectDealerId = dealer.id
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only true acts; a false emission leaves the screen open.
                viewModel.isRecommend.collect {
                    if (it) {
                        ToastUtil.showShort("推荐成功")
                        finish()
                    }
                }
            }
        }
    }

    private fun setupClickListeners() {
        // Each handler pairs onClickEventEnter with onClickEventExit, and every early return calls
        // exit itself so the pair is always closed.
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.llTruckSelie.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            showSelectTruckListDialog()
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.llAddress.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // The dealer list is looked up per model, so the picker stays closed until a truck id
            // exists.
            if (selectTruckId == null) {
                ToastUtil.showShort("请选择体验车型")
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            showSelectDealerDialog()
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.ivWarn.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // Informational only; the positive button's callback is empty.
            CommonDialog.Builder(this).setContent("推荐权益为您预留！诚邀您先成为我们的车主，即刻解锁推荐好友的专属礼遇。")
                .setPositiveButton("好的") {
                }.show()
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.tvRecommend.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // Checks run in this order and the first failure toasts and stops: eligibility,
            // recommended name, recommended phone, truck, dealer. For example, an eligible user
            // with a name but an empty phone sees only the phone prompt. Only emptiness is tested,
            // not phone format.
            if (!canRecommend) {
                ToastUtil.showShort("您暂无推荐购车资格")
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }

            val beRecommendName = binding.tvBeRecommendName.text
            val beRecommendPhone = binding.tvBeRecommendPhone.text

            // 验证
            if (TextUtils.isEmpty(beRecommendName)) {
                ToastUtil.showShort("请输入被推荐人姓名")
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(beRecommendPhone)) {
                ToastUtil.showShort("请输入被推荐人手机号")
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            if (selectTruckId == null) {
                ToastUtil.showShort("请选择体验车型")
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            if (selectDealerId == null) {
                ToastUtil.showShort("请选择体验地点")
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }

            // Both ids were non-null at the checks above. The outcome arrives later through
            // isRecommend, not from this call.
            viewModel.recommendTruck(
                binding.tvRecommendName.text.toString(),
                binding.tvBeRecommendName.text.toString(),
                binding.tvBeRecommendPhone.text.toString(),
                selectTruckId,
                selectDealerId
            )
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    private fun showSelectDealerDialog() {
        // 检查位置权限
        val hasLocationPermission = checkPermissions(
            arrayOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
        // 检查位置服务是否开启
        val isLocationServiceEnabled = LocationUtil.isLocationServiceEnabled(this)

        // Distances show only when both conditions hold; for example, granted permission with
        // location services off gives false.
        val showDistance = hasLocationPermission && isLocationServiceEnabled

        // The picked dealer is handed to confirmViewModel rather than stored here, and the
        // currentSelectedDealer collector then updates the address and selectDealerId.
        val dialog = SelectDealerDialog.newInstance(
            0,
            selectTruckId ?: -1, // 传递模型ID
            hasLocationPermission = showDistance // 根据权限和位置服务状态决定是否显示距离
        )

        // 设置回调 - 更新 ViewModel 中的选中状态
        dialog.setOnDealerSelectedListener { dealer ->
            confirmViewModel.setCurrentSelectedDealer(dealer)
        }

        dialog.show(supportFragmentManager, "SelectDealerDialog")
    }

    /**
     * Updates the series text and selectTruckId on selection, then reloads the default dealer for
     * the new model. A non-null result replaces the current dealer through the collector.
     */
    private fun showSelectTruckListDialog() {
        val selectedModelId = 1
        val dialog = SelectTruckDialog.newInstance(selectedModelId, selectTruckId ?: -1)
        dialog.setOnTruckSelectedListener { truck ->
            // 设置选中车型
            binding.tvTurckSerie.text = truck.modelName
            // 保存选中的车型ID
            selectTruckId = truck.modelId

            // 选择车型后，立即重新加载该型号的默认经销商
            confirmViewModel.loadDefaultDealerByModel(selectTruckId ?: -1)
        }
        dialog.show(supportFragmentManager, "SelectDealerDialog")
    }

    /**
     * Passes each touch to the gesture instrument before normal dispatch, returning the superclass
     * result unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * The lifecycle overrides below wrap the superclass call in NBS begin and end hooks. The
     * exception is onStop, which reports once before calling super.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Records the key code, then defers to default handling, so keys such as back behave as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
