/*
 * Confirms a truck order: it reads the chosen configuration and pattern from the launching intent,
 * lets the buyer pick channel, dealer, buyer type, payment method, quantity and delivery city, and
 * sends each choice and each typed field to ConfirmOrderViewModel. The ViewModel is started either
 * at once or, when location permission and the location service are both available, from the
 * location callback after a fix is tried. In both cases the activity then collects the ViewModel's
 * flows for as long as it is at least STARTED. The pay button submits the order only after
 * validateForm passes.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityConfirmOrderBinding
import com.evtaza.jac.driver.modules.buy.car.adapter.DealerBrandAdapter
import com.evtaza.jac.driver.modules.buy.car.adapter.OrderConfigAdapter
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ConfigResult
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ConfirmOrderViewModel
import com.evtaza.jac.driver.modules.web.Constant
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.network.response.TruckPatternItem
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.evtaza.jac.driver.utils.LocationUtil
import com.evtaza.jac.driver.utils.PermissionUtil
import com.evtaza.jac.driver.utils.RegexValidator
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.evtaza.jac.driver.view.ProvinceCityPicker
import com.evtaza.jac.driver.view.SelectDealerDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 确认订单页面
 *
 * 功能：
 * - 展示车辆配置信息
 * - 展示经销商信息
 * - 支持切换经销商
 * - 用户信息填写（姓名/手机号/身份证/交车地点）
 * - 身份核验说明弹窗
 * - 购车协议查看与勾选
 * - 立即支付
 */
class ConfirmOrderActivity : BaseActivity<ActivityConfirmOrderBinding>() {

    companion object {
        private const val EXTRA_CONFIG_RESULT = "config_result"
        private const val EXTRA_SELECT_PATTERN = "select_pattern"

        /**
         * Both extras must be present, because initData closes the page when either one cannot be
         * read back.
         */
        fun start(context: Context, result: ConfigResult, selectPattern: TruckPatternItem) {
            val intent = Intent(context, ConfirmOrderActivity::class.java).apply {
                putExtra(EXTRA_CONFIG_RESULT, result)
                putExtra(EXTRA_SELECT_PATTERN, selectPattern)
            }
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityConfirmOrderBinding {
        return ActivityConfirmOrderBinding.inflate(inflater)
    }

    /**
     * Koin resolves the ViewModel on first access, and it survives configuration changes, so the
     * form values sent to it outlive a rotation.
     */
    internal val viewModel: ConfirmOrderViewModel by viewModel()
    /**
     * These are null until initData reads the intent. Internal visibility lets other code in the
     * module, such as the location callback and collectors, use them.
     */
    internal var result: ConfigResult? = null
    internal var selectItem: TruckPatternItem? = null
    /**
     * 1 shows both direct and distributor channels, and 2 shows distributor only. 2 is also the
     * fallback when the pattern is missing or has no bookType.
     */
    internal var bookType: Int = 2
    // The fix (or its failure) starts the ViewModel; the detail does not wait for a region.
    private val mLocationListener: AMapLocationUtil.LocationCallback by lazy {
        ConfirmOrderLocationCallback(this)
    }

    /**
     * This does three things in order: it reads the extras, sets the channel buttons, and then
     * either starts location or initializes the ViewModel directly.
     */
    override fun initData() {
        super.initData()
        result = intent.getParcelableExtra<ConfigResult>(EXTRA_CONFIG_RESULT)
        selectItem = intent.getParcelableExtra<TruckPatternItem>(EXTRA_SELECT_PATTERN)
        bookType = selectItem?.bookType ?: 2

        // A bookType other than 1 or 2 leaves the channel buttons and notice as the layout
        // declares them.
        when (bookType) {
            1 -> {
                binding.rbDirect.visibility = View.VISIBLE
                binding.rbDistributor.visibility = View.VISIBLE
                binding.rbDirect.isChecked = true
                binding.llNotice.visibility = View.VISIBLE
            }

            2 -> {
                binding.rbDirect.visibility = View.GONE
                binding.rbDistributor.visibility = View.VISIBLE
                binding.rbDistributor.isChecked = true
                binding.llNotice.visibility = View.GONE
            }
        }

        // The channel buttons are set before this check, so a missing extra still passes through
        // the when above before the page closes.
        if (result == null || selectItem == null) {
            // 数据为空，直接关闭页面
            finish()
            return
        }

        //发起定位
        //检查定位权限
        val isLocationPermission = PermissionUtil.checkPermissions(
            this,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
        //检查定位服务是否开启
        val isServerOpen = LocationUtil.isLocationServiceEnabled(this)

        // Location needs both the permissions and the system service. Without either, the
        // ViewModel is initialized immediately with no location input. The loading indicator shown
        // here is left for the location path to clear.
        if (isLocationPermission && isServerOpen) {
            showLoading(true)
            AMapLocationUtil.getInstance().startLocation(mLocationListener)
        } else {
            // 初始化 ViewModel
            viewModel.init(result!!, selectItem!!, bookType)
        }
        // Collection starts in both branches, so values the ViewModel emits after a delayed,
        // location-driven init are still received.
        observeViewModel()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collectors are cancelled when the activity stops and relaunched when it starts
            // again. Each flow is therefore collected afresh after returning from the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collect suspends for the life of its flow, so every flow gets its own launch.
                launch { observeLoading() }
                launch { observeConfigResult() }
                launch { observeCurrentSelectedDealer() }
                launch { observeQuantity() }
                launch { observeTotalPrice() }
                // A new DepositCollector is built each time collection restarts, so it keeps no
                // state across a stop and start.
                launch { viewModel.depositAmount.collect(DepositCollector(this@ConfirmOrderActivity)) }
                launch { collectErrorMessage() }
                // 根据 depositAmount 判断是否需要支付
                launch { collectPayResultInfo() }
                // 支付结果
                launch { collectPayResult() }
                // h5支付链接
                launch { collectH5PayUrl() }
            }
        }
    }

    /**
     * The adapters are created first, so the observers that fill them can find them.
     */
    override fun initView() {
        super.initView()
        setupRecyclerView()
        setupClickListeners()
        setupPurchaseTypeSwitch()
        setupPaymentMethodSwitch()
        setupChannelSwitch()
        setupQuantityControl()
        setupInputValidation()

        // The identity-check notice is shown every time the views are set up. Choosing cancel
        // closes the page, so continuing requires confirming.
        showIdCardPurposeDialog()

    }


    /**
     * Both adapters are lateinit. Touching them before setupRecyclerView runs throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var configAdapter: OrderConfigAdapter
    internal lateinit var brandAdapter: DealerBrandAdapter

    /**
     * 配置配置列表和品牌标签列表
     */
    private fun setupRecyclerView() {
        configAdapter = OrderConfigAdapter()
        binding.rvConfigList.layoutManager = LinearLayoutManager(this)
        binding.rvConfigList.adapter = configAdapter

        brandAdapter = DealerBrandAdapter()
        // The brand tags scroll horizontally in a single row, while the config list is vertical.
        binding.rvBrandTags.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvBrandTags.adapter = brandAdapter
    }

    /**
     * 配置点击监听
     */
    private fun setupClickListeners() {
        // 返回按钮
        binding.ivBack.setOnClickListener { finish() }

        // 切换选中的经销商
        binding.tvChangeDealer.setOnClickListener {
            showSelectDealerDialog()
        }

        // 立即支付 → 校验表单 + 提交订单
        binding.btnPay.setOnClickListener {
            // A failed check has already shown its own toast, so nothing else happens here.
            if (validateForm()) {
                viewModel.submitOrder()
            }
        }

        // 交车地点 - 省市选择
        binding.llHandOverAddress.setOnClickListener {
            pickCity()
        }

        // 购车协议点击 → 查看协议详情
        binding.llProtocol.setOnClickListener {
            WebWithTitleActivity.start(this, Constant.BUY_TRUCK_PROTOCOL, "订购协议")
        }
    }

    /**
     * 配置购买类型切换
     * 个人/企业
     */
    private fun setupPurchaseTypeSwitch() {
        // Purchase type 1 is personal and 2 is enterprise.
        binding.rgPurchaseType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                binding.rbPersonal.id -> {
                    // Clearing the hidden form's EditTexts fires their TextWatchers. That pushes
                    // empty strings into the ViewModel, so it never keeps values from the form the
                    // user left.
                    clearEnterpriseInfo()
                    binding.layoutPersonalForm.visibility = View.VISIBLE
                    binding.layoutEnterpriseForm.visibility = View.GONE
                    viewModel.setPurchaseType(1)
                }

                binding.rbEnterprise.id -> {
                    clearPersonInfo()
                    binding.layoutPersonalForm.visibility = View.GONE
                    binding.layoutEnterpriseForm.visibility = View.VISIBLE
                    viewModel.setPurchaseType(2)
                }
            }
        }
    }

    /**
     * 配置支付方式切换
     * 全款/分期
     */
    private fun setupPaymentMethodSwitch() {
        // Payment method 1 is full payment and 2 is a loan.
        binding.rgPaymentMethod.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                binding.rbFullPayment.id -> {
                    viewModel.setPaymentMethod(1)
                }

                binding.rbLoan.id -> {
                    viewModel.setPaymentMethod(2)
                }
            }
        }
    }

    /**
     * 配置渠道切换
     * 直销/经销商
     */
    private fun setupChannelSwitch() {

        // Channel 1 is direct and shows the delivery-address row; distributor is sent as 3 and
        // hides it. Either switch reloads the default dealer for the pattern.
        binding.rgChannel.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding.rbDirect.id) {
                viewModel.setChannelType(1)
                binding.llHandOverAddress.visibility = View.VISIBLE
                // The reload is skipped until the ViewModel has a config result, since there is no
                // pattern to look up before then.
                if (viewModel.configResult.value != null) {
                    viewModel.loadDefaultDealerByPattern()
                }
                binding.llNotice.visibility = View.VISIBLE
            } else if (checkedId == binding.rbDistributor.id) {
                viewModel.setChannelType(3)
                binding.llHandOverAddress.visibility = View.GONE
                if (viewModel.configResult.value != null) {
                    viewModel.loadDefaultDealerByPattern()
                }
                binding.llNotice.visibility = View.GONE
            }

        }
    }

    /**
     * 配置数量加减按钮
     */
    private fun setupQuantityControl() {
        // The activity keeps no count of its own. It only forwards taps, and the shown quantity
        // comes from the collected quantity flow.
        binding.tvMinus.setOnClickListener {
            viewModel.decreaseQuantity()
        }
        binding.tvPlus.setOnClickListener {
            viewModel.increaseQuantity()
        }
    }

    /**
     * 配置 EditText 实时输入监听 → 同步到 ViewModel
     *
     * 时机：initView() 中调用一次即可。
     */
    private fun setupInputValidation() {
        // 个人姓名
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // A null Editable is sent as an empty string, so the ViewModel always gets a non-null
            // value. The same rule applies in the five watchers below.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setPersonalName(s?.toString() ?: "")
            }
        })

        // 个人手机号
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.setPersonalPhone(s?.toString() ?: "")
            }
        })

        // 个人身份证
        binding.etIdCard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.setPersonalIdCard(s?.toString() ?: "")
            }
        })

        // 企业名称
        binding.etEnterpriseName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.setEnterpriseName(s?.toString() ?: "")
            }
        })

        // 统一社会信用代码
        binding.etEnterpriseCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.setEnterpriseCode(s?.toString() ?: "")
            }
        })

        // 企业联系电话
        binding.etEnterprisePhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.setEnterprisePhone(s?.toString() ?: "")
            }
        })
    }


    /**
     * Each clear goes through the field's TextWatcher, so the matching ViewModel values become
     * empty too.
     */
    private fun clearPersonInfo() {
        binding.etName.text.clear()
        binding.etPhone.text.clear()
        binding.etIdCard.text.clear()
    }

    private fun clearEnterpriseInfo() {
        binding.etEnterpriseName.text.clear()
        binding.etEnterpriseCode.text.clear()
        binding.etEnterprisePhone.text.clear()
    }

    // ── 省市选择器 ─────────────────────────────────

    private val cityPicker: ProvinceCityPicker by lazy { ProvinceCityPicker(this) }

    /**
     * The picker is created once and reused. Its default province comes from whatever the
     * delivery-address label currently shows; an empty label gives an empty first element.
     */
    private fun pickCity() {
        val currentValue = binding.tvHandOverAddress.text.toString()
        // The label is written as "province-city" when a city is picked. Index 0 is the province,
        // for example "安徽省-合肥市" gives "安徽省", which the picker opens on.
        val currentLabels = currentValue.split("-")
        cityPicker.show(
            defaultProvince = currentLabels.getOrNull(0),
            listener = object : ProvinceCityPicker.OnCitySelectedListener {
                override fun onCitySelected(
                    province: String,
                    city: String,
                    provinceCode: String,
                    cityCode: String
                ) {
                    // Names and codes are stored in the ViewModel. The label below only displays
                    // them.
                    viewModel.setProvince(province, provinceCode)
                    viewModel.setCity(city, cityCode)
                    // The text colour is switched to the normal text colour once a real city has
                    // been chosen.
                    binding.tvHandOverAddress.setTextColor(
                        ContextCompat.getColor(
                            this@ConfirmOrderActivity,
                            R.color.color_252628
                        )
                    )
                    TextConcatenator.setConcatenatedText(province, "-", city, binding.tvHandOverAddress)

                }
            }
        )
    }


    /**
     * 显示选择经销商弹窗
     * 传入当前 ViewModel 中的 patternId 和 bookType，弹出经销商列表供选择
     *
     * 使用场景：用户点击"切换经销商"按钮时
     */
    private fun showSelectDealerDialog() {
        // 从 ViewModel 获取当前配置数据
        val config = viewModel.configResult.value ?: return
        // 从 ViewModel 获取当前渠道类型
        val channelType = viewModel.channelType.value

        // 在 Activity 中检查定位权限
        val hasPermission = checkPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
        // 检查定位服务是否开启
        val isLocationEnabled = LocationUtil.isLocationServiceEnabled(this)
        // Location counts as usable only when permission is granted and the service is on. The
        // dialog receives this single flag.
        val hasLocationPermission = hasPermission && isLocationEnabled

        // Any channel other than 1 is passed to the dialog as 3. If the config result is not
        // loaded yet, the method returns before this point and no dialog opens.
        val dialog = SelectDealerDialog.newInstance(
            1,
            typeId = config.patternId,
            channelType = if (channelType == 1) 1 else 3,
            hasLocationPermission = hasLocationPermission,
        )
        // The picked dealer goes only to the ViewModel, which then feeds the dealer observer to
        // redraw the dealer section.
        dialog.setOnDealerSelectedListener { selectedDealer ->
            // 经销商信息
            viewModel.setCurrentSelectedDealer(selectedDealer)
        }


        dialog.show(supportFragmentManager, "SelectDealerDialog")
    }

    /**
     * 显示身份核验说明弹窗
     */
    private fun showIdCardPurposeDialog() {
        // Back presses and outside taps cannot dismiss the dialog, so the user must choose confirm
        // or cancel.
        CustomCenterDialog.Builder(this)
            .setTitle("身份核验")
            .setMessage("为完成车辆预定实名身份核验，需收集您的身份证信息，仅用于本次订车订单实名认证，不会挪作其他用途，请您同意后继续购车。")
            .setPositiveButton("确定") {}
            .setNegativeButton("取消") { finish() }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    // ── 表单校验 ──────────────────────────────────────

    /**
     * 表单校验
     *
     * 逻辑：
     * 1. 姓名不能为空
     * 2. 手机号不能为空
     * 3. 身份证号不能为空
     * 4. 直销渠道下交车地点必填
     * 5. 手机号、身份证号格式正确
     * 6. 必须勾选协议
     *
     * @return true 表示校验通过，false 表示未通过（已 Toast 提示）
     */
    private fun validateForm(): Boolean {
        // Any state where enterprise is not checked is treated as personal. For enterprise buyers,
        // only the delivery-address and agreement checks below apply.
        val isPersonal = !binding.rbEnterprise.isChecked
        if (isPersonal && binding.etName.text.toString().isEmpty()) {
            ToastUtil.showShort("请输入姓名")
            return false
        }
        if (isPersonal && binding.etPhone.text.toString().isEmpty()) {
            ToastUtil.showShort("请输入手机号")
            return false
        }
        if (isPersonal && binding.etIdCard.text.toString().isEmpty()) {
            ToastUtil.showShort("请输入身份证号")
            return false
        }
        // The delivery address is required only for the direct channel (1), where its row is
        // visible.
        if (viewModel.channelType.value == 1 && binding.tvHandOverAddress.text.toString()
                .isEmpty()
        ) {
            ToastUtil.showShort("请选择交车地点")
            return false
        }
        // Format checks run only after the emptiness checks. For example, an empty phone shows
        // "请输入手机号" rather than the format message.
        if (isPersonal && !RegexValidator.isPhoneValid(binding.etPhone.text.toString())) {
            ToastUtil.showShort("请输入正确的手机号")
            return false
        }
        if (isPersonal && !RegexValidator.isIdCardValidEnhanced(binding.etIdCard.text.toString())) {
            ToastUtil.showShort("请输入正确的身份证号")
            return false
        }
        // The agreement is checked last, so it is reported only once every field above is
        // acceptable.
        if (!binding.cbAgreement.isChecked) {
            ToastUtil.showShort("请勾选购车协议")
            return false
        }
        return true
    }

}
