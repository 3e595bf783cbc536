/*
 * Shows and saves a vehicle's extended profile: the licence plate, brand, series, engine number,
 * colour, use type and industry. loadData reads carId from the intent and asks MineViewModel for
 * the use-type dictionary and the stored vehicle info. Each reply arrives through its own
 * collector in observeData. bindCarExtInfo fills the form and then requests the brand dictionary,
 * whose collector asks for the models of the brand already shown, so the series picker can open
 * without a new brand choice. Pickers and the save button write back into the selection fields,
 * and saveCarExtInfo sends them as one CarExtInfo. Every lifecycle, click, key and touch callback
 * is wrapped by NBS instrumentation calls.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityCompleteProfileBinding
import com.evtaza.jac.driver.databinding.DialogProvincePickerBinding
import com.evtaza.jac.driver.databinding.DialogSingleChoiceBinding
import com.evtaza.jac.driver.modules.mine.adapter.ProvinceAdapter
import com.evtaza.jac.driver.modules.mine.adapter.SingleChoiceAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.network.response.BrandDictResponse
import com.evtaza.jac.driver.network.response.BrandDictResponseItem
import com.evtaza.jac.driver.network.response.CarExtInfo
import com.evtaza.jac.driver.network.response.ModelInfo
import com.evtaza.jac.driver.network.response.VehicleUseDict
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.BottomMenuDialogFragment
import com.evtaza.jac.driver.view.datepicker.ModelBottomMenuDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 完善车辆资料界面Activity
 */
@NBSInstrumented
class CompleteProfileActivity : AppCompatActivity() {
    /**
     * Koin supplies this view model; every request in this screen goes through it and every result
     * comes back through its flows.
     */
    private val viewModel: MineViewModel by viewModel()



    /**
     * Pairs of numeric van-type code and display label.
     */
    private val vanTypeList = listOf(
        1 to "微型货车",
        2 to "轻型、小型货车",
        3 to "中型货车"
    )

    /**
     * Read only by saveCarExtInfo, which sends it as a string in typeOfVan; while it is null,
     * typeOfVan is sent as null.
     */
    private var selectedVanTypeCode: Int? = null
    private var selectedVanTypeName: String? = null
    /**
     * Set either from the stored vehicle info or from the picker. The code is kept even before the
     * dictionary loads, so the dictionary collector can resolve its name later.
     */
    private var selectedVehicleUseCode: Int? = null
    private var selectedVehicleUseName: String? = null
    private var selectedInsuranceDate: String? = null


    /**
     * Plate province abbreviations, shown in the six-column province picker.
     */
    private val provinceList = listOf(
        "京", "津", "冀", "晋", "蒙", "辽", "吉", "黑",
        "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂",
        "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新", "港",
        "澳", "台"
    )


    /**
     * Models flattened from every series of the current brand. It stays null until models arrive,
     * and handleBrandSelection clears it when the brand changes; while it is null, the series
     * click shows a prompt instead of a picker.
     */
    private var carModel: List<ModelInfo>? = null

    /**
     * The first character of the licence plate; saveCarExtInfo puts it before the typed rest of
     * the plate.
     */
    private var selectedProvince: String = "京"
    /**
     * Comes from the stored vehicle info; while it is empty, SIM authentication cannot start.
     */
    private var vin: String = ""
    /**
     * Taken from the "carId" intent extra; an empty id skips all loading.
     */
    private var carId: String = ""
    // 记录车辆的powerType，从carExt接口回显
    private var powerType: String = ""

    // 车辆使用性质字典列表
    private var vehicleUseDictList: List<VehicleUseDict> = emptyList()

    private lateinit var binding: ActivityCompleteProfileBinding


    /**
     * Null until the brand dictionary arrives; until then a click on the brand field does nothing.
     */
    private var brandList: BrandDictResponse? = null

    /**
     * The binding must exist before initViews and the collectors use it, and the collectors are
     * launched before loadData sends the first requests.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        binding = ActivityCompleteProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        observeData()
        loadData()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun initViews() {
        // 透明状态栏，内容延伸到状态栏下方，状态栏使用深色图标
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // This flag is what lets the transparent statusBarColor set below take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            statusBarColor = Color.TRANSPARENT
        }

        // The back icon only closes the screen, so any unsaved edits are dropped.
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }

        // SIM卡实名验证
        binding.llSimAuth.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // The VIN is known only after bindCarExtInfo has run, so authentication is blocked
            // until the vehicle info has loaded.
            if (vin.isNotEmpty()) {
                hasHandledH5Url = false  // 重置标记
                viewModel.getH5AuthUrl(vin)
            } else {
                ToastUtil.showShort("车辆信息不存在")
            }
            NBSActionInstrumentation.onClickEventExit()
        }

        // 车牌省份选择
        binding.tvProvince.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            showProvincePicker()
            NBSActionInstrumentation.onClickEventExit()
        }

        // 车辆使用性质选择
        binding.llVehicleUse.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // If the dictionary has not loaded yet, the click only fetches it again; the collector
            // does not open the picker itself, so the user has to tap a second time.
            if (vehicleUseDictList.isNotEmpty()) {
                showVehicleUsePicker()
            } else {
                viewModel.getVehicleUseDict()
            }
            NBSActionInstrumentation.onClickEventExit()
        }

        // 选择品牌
        binding.tvBrand.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // Before the brand dictionary arrives, this click is silently ignored.
            brandList?.let { brandList ->
                var dialog = BottomMenuDialogFragment.newInstance(brandList);
                dialog.setOnItemClickListener { item ->
                    handleBrandSelection(item)
                }
                dialog.show(supportFragmentManager, "BrandBottomMenu")
            };
            NBSActionInstrumentation.onClickEventExit()
        }
        // 选择车系
        binding.tvSeries.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // The field is copied to a local first, so the null check and the later use see the
            // same value.
            var carModel = this.carModel;
            if (carModel == null) {
                ToastUtil.showShort("请选择品牌");
                // The exit hook is called before the early return so every enter call is matched
                // by an exit call.
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            carModel?.let { carModel ->
                var dialog = ModelBottomMenuDialogFragment.newInstance(carModel);
                // Picking a model only sets the series text; no model id is kept, and the text is
                // what gets saved.
                dialog.setOnItemClickListener { item ->
                    binding.tvSeries.text = item.modelName
                }
                // Both pickers use the same fragment tag.
                dialog.show(supportFragmentManager, "BrandBottomMenu")
            };
            NBSActionInstrumentation.onClickEventExit()
        }


        // 保存按钮
        binding.btnConfirm.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            saveCarExtInfo()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    private fun handleBrandSelection(item: BrandDictResponseItem) {
        // The model list is cleared only when the brand name changes, so the series picker shows a
        // prompt until the new models arrive. Choosing the same brand again keeps the old list,
        // but the models are still requested again and the series text is still cleared.
        if (binding.tvBrand.text.toString() != item.name) carModel = null
        binding.tvBrand.text = item.name;
        viewModel.getCarModel(item.id)
        binding.tvSeries.setText("");
    }

    private fun loadData() {
        // A missing extra becomes an empty id, and no request is made.
        carId = intent.getStringExtra("carId") ?: ""
        if (carId.isNotEmpty()) {
            viewModel.getVehicleUseDict()
            viewModel.getCarExtInfo(carId)

        }
    }

    /**
     * Each collector runs in its own coroutine, starts when the screen reaches STARTED, is
     * cancelled on stop and starts again on the next start.
     */
    private fun observeData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.brandDict.collect { response ->
                    response?.let {

                        // The brand name is matched exactly against the dictionary. If the shown
                        // brand is not in it, no models are requested, and the series picker keeps
                        // showing its prompt.
                        brandList = it;
                        // 检查品牌是否已保存，保存品牌以后需要更新车系
                        val brand = binding.tvBrand.text.toString();
                        if (brand.isNotEmpty()) {
                            brandList?.find { it.name == brand }?.let {
                                viewModel.getCarModel(it.id)
                            }
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 获取车型数据
                viewModel.carModel.collect { carModel ->
                    carModel?.let {

                        // 取出carModel中所有的modelList;
                        var modelList: MutableList<ModelInfo> = mutableListOf()
                        // For example, two series holding 3 and 2 models give one list of 5
                        // ModelInfo entries, each with its brandId, seriesId and modelName. An
                        // empty reply gives an empty list, not null, so the picker then opens with
                        // no entries.
                        for (car in it) {
                            modelList.addAll(car.modelList.map { model: com.evtaza.jac.driver.network.response.Model ->
                                ModelInfo(
                  model.brandId,
                  model.seriesId,
                  model.modelName
                )
                            })
                        }
                        // Set through the qualified name because the lambda parameter named
                        // carModel hides the field.
                        this@CompleteProfileActivity.carModel = modelList

                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null values are skipped, so the form is filled only when real vehicle info
                // arrives.
                viewModel.carExtInfo.collect { carExtInfo ->
                    carExtInfo?.let {
                        bindCarExtInfo(it)
                    }
                }
            }

        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The name is looked up here for the case where the dictionary arrives after the
                // vehicle info; bindCarExtInfo covers the opposite order. The list is replaced
                // even when it is empty.
                viewModel.vehicleUseDict.collect { list ->
                    vehicleUseDictList = list

                    // 如果已有选中的code，更新显示
                    if (list.isNotEmpty() && selectedVehicleUseCode != null) {
                        val selectedName = list.find { it.code == selectedVehicleUseCode }?.name
                        if (selectedName != null) {
                            selectedVehicleUseName = selectedName
                            binding.tvVehicleUse.text = selectedName
                            binding.tvVehicleUse.setTextColor(getColor(R.color.color_252628))
                        }
                    }
                }


            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a true result is handled here; the screen closes right after the toast.
                viewModel.saveResult.collect { success ->
                    if (success) {
                        ToastUtil.showShort("保存成功")
                        finish()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.h5AuthUrl.collect { url ->
                    url?.let {
                        // "error" is a marker value from the view model, not a URL.
                        if (it == "error") {
                            ToastUtil.showLong("车辆无法认证,请联系示例管理员处理")
                        } else if (!hasHandledH5Url) {
                            hasHandledH5Url = true
                            // 内置打开 H5 页面
                            WebWithTitleActivity.start(this@CompleteProfileActivity, it, "实名认证")
                        }
                    }
                }
            }
        }


    }

    /**
     * Becomes true once a web page has opened, and is reset on each SIM authentication click.
     */
    private var hasHandledH5Url = false

    /**
     * Opens the URL with whatever app handles ACTION_VIEW; if starting it throws, for example
     * because no app can handle it, a toast is shown instead.
     */
    private fun openBrowser(url: String) {
        try {
            val intent = android.content.Intent(
                android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse(url)
            )
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtil.showShort("无法打开链接")
        }
    }

    /**
     * Fills the form from the stored info and keeps VIN and powerType so the save call can send
     * them back unchanged.
     */
    private fun bindCarExtInfo(carExtInfo: CarExtInfo) {
        vin = carExtInfo.vin;
        // 保存powerType
        this.powerType = carExtInfo.powerType ?: ""
        // 拆分车牌信息
        val license = carExtInfo.license
        // For example, "皖A12345" becomes the province "皖" and the text "A12345". A null plate, or
        // one shorter than two characters, keeps the default province and leaves the plate field
        // untouched.
        if (license != null && license.length >= 2) {
            selectedProvince = license.substring(0, 1)
            binding.tvProvince.text = selectedProvince
            binding.etLicense.setText(license.substring(1))
        }

        binding.tvBrand.text = carExtInfo.brand ?: "";
        // The brand dictionary is requested only after the brand text is set, so its collector can
        // match the name and load that brand's models.
        viewModel.getBrandDict()
        binding.tvSeries.text = carExtInfo.series ?: "";
        binding.etEngineNum.setText(carExtInfo.engineNum ?: "")
        // 发动机号已存在时不可编辑
        if (!carExtInfo.engineNum.isNullOrEmpty()) {
            // Once disabled, the field keeps the stored value, and that value is what gets saved.
            binding.etEngineNum.isEnabled = false
        }
        binding.etColor.setText(carExtInfo.color ?: "")
        // 回显车辆使用性质
        carExtInfo.vehicleUse?.let { use ->
            selectedVehicleUseCode = use.toInt()
            // 如果字典已加载，根据code找到对应的name进行显示
            if (vehicleUseDictList.isNotEmpty()) {
                // If the dictionary is still empty, only the code is stored here, and the
                // dictionary collector fills in the name later.
                vehicleUseDictList.find { it.code == selectedVehicleUseCode }?.let { dict ->
                    selectedVehicleUseName = dict.name
                    binding.tvVehicleUse.text = dict.name
                    binding.tvVehicleUse.setTextColor(getColor(R.color.color_252628))
                }
            }
        }


        binding.etIndustry.setText(carExtInfo.industry ?: "");


    }

    /**
     * The plate is the only field checked; every other empty text field is sent as null through
     * takeIf.
     */
    private fun saveCarExtInfo() {
        val license = binding.etLicense.text.toString()

        if (license.isEmpty()) {
            ToastUtil.showShort("请输入车牌号")
            return
        }

        // 拼接车牌号
        val fullLicense = "${selectedProvince}${license}"

        // Named and unnamed arguments are mixed, so each unnamed value relies on its position in
        // the CarExtInfo constructor; a carId that is not a number is sent as 0.
        val carExtInfo = CarExtInfo(
            carId = carId.toLongOrNull() ?: 0,
            vin = vin,
            license = fullLicense,
            null,
            brand = binding.tvBrand.text.toString().takeIf { it.isNotEmpty() },
            series = binding.tvSeries.text.toString().takeIf { it.isNotEmpty() },
            engineNum = binding.etEngineNum.text.toString().takeIf { it.isNotEmpty() },
            color = binding.etColor.text.toString().takeIf { it.isNotEmpty() },
            vehicleUse = selectedVehicleUseCode,
            industry = binding.etIndustry.text.toString().takeIf { it.isNotEmpty() },
            "",
            // 厢式货车类型
            typeOfVan = selectedVanTypeCode?.toString(),
            "",
            "",
            "",
            null,
            selectedInsuranceDate,
            "",
            "",
            "",
            null,
            null,
            // 回显powerType
            powerType = powerType
        )

        // The screen closes only when saveResult later emits true.
        viewModel.saveCarExtInfo(carExtInfo)
    }

    /**
     * A new sheet is built on every call. The 34 provinces fill five full rows of six and a sixth
     * row of four.
     */
    private fun showProvincePicker() {
        val dialogBinding = DialogProvincePickerBinding.inflate(LayoutInflater.from(this))
        val dialog = BottomSheetDialog(this)

        dialogBinding.rvProvinces.apply {
            // Tapping a province stores it, shows it and closes the sheet, all in one step.
            layoutManager = GridLayoutManager(this@CompleteProfileActivity, 6)
            adapter = ProvinceAdapter(provinceList) { province ->
                selectedProvince = province
                binding.tvProvince.text = province
                dialog.dismiss()
            }
        }

        dialog.setContentView(dialogBinding.root)
        dialog.show()
    }

    /**
     * The index from the adapter is used on this same list, so the names array must keep the
     * list's order.
     */
    private fun showVehicleUsePicker(vehicleUseList: List<VehicleUseDict> = vehicleUseDictList) {
        val vehicleUseArray = vehicleUseList.map { it.name }.toTypedArray()

        val dialogBinding = DialogSingleChoiceBinding.inflate(LayoutInflater.from(this))
        // The dialog is created first so the adapter callback can dismiss it.
        val dialog = AlertDialog.Builder(this).create()

        dialogBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CompleteProfileActivity)
            adapter = SingleChoiceAdapter(vehicleUseArray) { selectedIndex ->
                val selectedItem = vehicleUseList[selectedIndex]
                selectedVehicleUseCode = selectedItem.code
                selectedVehicleUseName = selectedItem.name
                binding.tvVehicleUse.text = selectedItem.name
                binding.tvVehicleUse.setTextColor(getColor(R.color.color_252628))
                dialog.dismiss()
            }
        }

        dialog.setView(dialogBinding.root)
        dialog.show()
    }

    /**
     * Touches are reported to instrumentation and then passed on unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Key presses are reported to instrumentation and then passed on unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * onRestart, onResume and onStart each sit between begin and end instrumentation markers
     * around the normal call.
     */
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
     * Here the stop is reported before the normal stop handling runs.
     */
    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

}
