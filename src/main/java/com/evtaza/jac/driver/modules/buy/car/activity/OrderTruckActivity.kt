/*
 * Shows the patterns of one truck model so the user can pick one and go on to configure it.
 * initView reads the launching intent into fields and sets up the list adapter and click handlers,
 * and initData passes those values to OrderTruckViewModel. The activity then collects the view
 * model's flows to fill the list, mark the selection, show the image, title and price, switch the
 * empty state and drive the loading dialog. It has two entry modes: a plain model passed as a
 * parcelable, or a return from an order detail, whose order id, pattern id and options are passed
 * on to ConfigTruckActivity.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.bumptech.glide.Glide
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityOrderTruckBinding
import com.evtaza.jac.driver.modules.buy.car.adapter.TruckPatternAdapter
import com.evtaza.jac.driver.modules.buy.car.viewmodel.OrderTruckViewModel
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.web.Constant
import com.evtaza.jac.driver.modules.web.H5Activity
import com.evtaza.jac.driver.network.response.Optional
import com.evtaza.jac.driver.network.response.TruckPatternItem
import com.evtaza.jac.driver.network.response.TruckSerieItem
import com.evtaza.jac.driver.utils.AppUtils
import com.evtaza.jac.driver.utils.formatPrice
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class OrderTruckActivity : BaseActivity<ActivityOrderTruckBinding>() {

    private val viewModel: OrderTruckViewModel by viewModel()

    private lateinit var truckPatternAdapter: TruckPatternAdapter

    /**
     * Read from the "arg_model" extra in initView. When it is null, the model id falls back to -1
     * and the name to a default label.
     */
    private var model: TruckSerieItem? = null

    /**
     * These hold the order-detail mode state. They stay false, 0, 0 and null unless the intent
     * turns that mode on.
     */
    private var isFromOrderDetail: Boolean = false
    private var orderId: Int = 0
    private var preselectedPatternId: Int = 0
    private var preselectedOptions: ArrayList<Optional>? = null

    /**
     * Extra keys used both to read this activity's intent and to build the bundle handed to the
     * next screen.
     */
    companion object {
        const val EXTRA_IS_FROM_ORDER_DETAIL = "extra_is_from_order_detail"
        const val EXTRA_ORDER_ID = "extra_order_id"
        const val EXTRA_PATTERN_ID = "extra_pattern_id"
        const val EXTRA_PATTERN_CODE = "extra_pattern_code"
        const val EXTRA_PATTERN_NAME = "extra_pattern_name"
        const val EXTRA_MODEL_ID = "extra_model_id"
        const val EXTRA_PRESELECTED_OPTIONS = "extra_preselected_options"

    }

    private fun isLoggedIn(): Boolean {
        return UserCommon.token.isNotEmpty()
    }

    private fun observeViewModel() {
        // Each flow gets its own coroutine because collect suspends until it is cancelled.
        // repeatOnLifecycle cancels the collection below STARTED and starts it again on return, so
        // no view is touched while the activity is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.modelName.collect { modelName ->
                    binding.tvModelName.text = modelName
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Uses truckPatternAdapter, which setupRecyclerView assigns in initView.
                // Collecting before that would throw because the lateinit property would not be
                // set yet.
                viewModel.carPatterns.collect { patterns ->
                    truckPatternAdapter.submitList(patterns)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedPattern.collect { pattern ->
                    pattern?.let {
                        updateCarImage(it)
                        updateTotalPrice(it.displayPrice)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedIndex.collect { index ->
                    truckPatternAdapter.setSelectedPosition(index)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The empty panel and the scroll view are toggled so that exactly one of them is
                // visible.
                viewModel.isEmpty.collect { isEmpty ->
                    binding.llEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
                    binding.scrollView.visibility = if (isEmpty) View.GONE else View.VISIBLE
                }
            }
        }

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
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.llViewParams.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // The model id is appended to the URL as text. For example, id 42 gives
            // TRUCK_CONFIG_URL followed by "42". With neither a model nor the extra, "-1" is
            // appended.
            H5Activity.start(
                this,
                Constant.TRUCK_CONFIG_URL + (model?.modelId ?: intent.getIntExtra(EXTRA_MODEL_ID, -1))
            )
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.btnStartConfig.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            if (!AppUtils.isLogin()) {
                showToast("您好，请先登录后再继续操作哦～")
                startActivity(Intent(this, LoginActivity::class.java))
                // The exit call is repeated here so that the enter and exit instrumentation calls
                // stay paired on the early return.
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            // Nothing is launched while no pattern is selected.
            viewModel.selectedPattern.value?.let { pattern ->
                val bundle = Bundle().apply {
                    putParcelable("pattern_model", pattern)
                    // Order-detail values are added only in that mode. The flag itself is always
                    // written, so the next screen can tell the two modes apart.
                    if (isFromOrderDetail) {
                        putInt(EXTRA_ORDER_ID, orderId)
                        putInt("extra_order_detail_pattern_id", preselectedPatternId)
                        preselectedOptions?.let {
                            putParcelableArrayList(EXTRA_PRESELECTED_OPTIONS, it)
                        }
                    }
                    putBoolean(
                        EXTRA_IS_FROM_ORDER_DETAIL,
                        isFromOrderDetail
                    )
                }
                val intent = Intent(this, ConfigTruckActivity::class.java).apply {
                    putExtras(bundle)
                }
                startActivity(intent)
            }
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    private fun setupRecyclerView() {
        // The selection goes to the view model and is also applied to the adapter at once. The
        // selectedIndex collector later sets the same position again.
        truckPatternAdapter = TruckPatternAdapter { position, item ->
            viewModel.selectPattern(position)
            truckPatternAdapter.setSelectedPosition(position)
        }

        binding.recyclerView.adapter = truckPatternAdapter
    }

    fun updateCarImage(item: TruckPatternItem) {
        // A null or empty image URL changes neither the image nor the title, so the previous
        // pattern's image and title stay on screen.
        if (!item.mainImgUrl.isNullOrEmpty()) {
            Glide.with(this)
                .load(item.mainImgUrl)
                .into(binding.ivCarImage)
            val patternName = item.patternName
            // The title is a fixed prefix followed by the pattern name.
            binding.tvTitle.text = "预定$patternName"
        }
    }

    fun updateTotalPrice(price: Double) {
        binding.tvTotalPrice.text = formatPrice(price)
    }

    override fun initData() {
        super.initData()
        observeViewModel()
        // Relies on initView having already read the extras into the fields. In order-detail mode,
        // a missing model id becomes -1, a missing name becomes a default label and missing
        // options become an empty list.
        if (isFromOrderDetail) {
            val modelId = intent.getIntExtra(EXTRA_MODEL_ID, -1)
            val patternName = intent.getStringExtra(EXTRA_PATTERN_NAME) ?: "车型"
            viewModel.initFromOrderDetail(
                orderId,
                modelId,
                patternName,
                preselectedPatternId,
                preselectedOptions ?: emptyList()
            )
        } else {
            val modelId = model?.modelId ?: -1
            val modelName = model?.modelName ?: "车型"
            viewModel.init(modelId, modelName)
        }
    }

    override fun initView() {
        super.initView()
        // Read before the mode flag; in order-detail mode this extra may be absent.
        model = intent.getParcelableExtra("arg_model")
        isFromOrderDetail = intent.getBooleanExtra(EXTRA_IS_FROM_ORDER_DETAIL, false)
        if (isFromOrderDetail) {
            // Missing order or pattern ids default to 0.
            orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0)

            preselectedPatternId = intent.getIntExtra(EXTRA_PATTERN_ID, 0)
            preselectedOptions =
                intent.getParcelableArrayListExtra<Optional>(EXTRA_PRESELECTED_OPTIONS)
        }
        // The adapter has to exist before initData starts the collectors that use it.
        setupRecyclerView()
        setupClickListeners()
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityOrderTruckBinding =
        ActivityOrderTruckBinding.inflate(inflater)

    /**
     * Each touch is reported to the gesture instrumentation before normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * The lifecycle overrides below only wrap the base call in instrumentation begin and end
     * calls.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * Unlike the other lifecycle overrides, stop is reported with a single call placed before
     * super.
     */
    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
