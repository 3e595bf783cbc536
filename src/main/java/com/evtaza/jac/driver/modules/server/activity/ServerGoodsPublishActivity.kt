/*
 * Runs a form that publishes a new goods listing or edits an existing one, chosen by the long "id"
 * extra: 0 publishes, and any other value loads that listing and later updates it. Box types,
 * brand options and packing methods load through the view model. The observers fill the adapters
 * and, in edit mode, restore every field from the loaded detail, whether the box types or the
 * detail arrive first. Each picker, chip tap and watched text field stores its state in the
 * activity's fields and then calls updateConfirmButtonState, which enables the confirm button
 * under the same conditions that submit checks. submit validates again, builds a
 * PublishGoodsRequest for the view model, and a true publishSuccess closes the screen with
 * RESULT_OK.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityGoodsPublishBinding
import com.evtaza.jac.driver.modules.buy.car.activity.TextConcatenator
import com.evtaza.jac.driver.modules.chosetruck.activity.EditTextTrimmer
import com.evtaza.jac.driver.modules.server.adapter.ServerBrandAdapter
import com.evtaza.jac.driver.modules.server.adapter.ServerCarTypeAdapter
import com.evtaza.jac.driver.modules.server.adapter.ServerMyCarLengthAdapter
import com.evtaza.jac.driver.modules.server.viewmodel.ServerGoodsPublishViewModel
import com.evtaza.jac.driver.network.request.PublishGoodsRequest
import com.evtaza.jac.driver.network.response.BoxTypeItem
import com.evtaza.jac.driver.network.response.SysDictItem
import com.evtaza.jac.driver.utils.PhoneNumberValidator
import com.evtaza.jac.driver.view.CalendarTimePickerDialog
import com.evtaza.jac.driver.view.ProvinceCityAreaPick
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 我是服务端 - 货源发布/编辑
 */
@NBSInstrumented
class ServerGoodsPublishActivity : BaseActivity<ActivityGoodsPublishBinding>() {

    /**
     * Koin's viewModel delegate resolves the view model lazily, so it is created on first access
     * from initData or observer.
     */
    private val viewModel: ServerGoodsPublishViewModel by viewModel()
    /**
     * These three adapters are assigned in initAdapters, which must run before initListeners sets
     * their click callbacks; initView keeps that order.
     */
    private lateinit var carTypeAdapter: ServerCarTypeAdapter
    private lateinit var carLengthAdapter: ServerMyCarLengthAdapter
    private lateinit var carBrandAdapter: ServerBrandAdapter

    /**
     * 0 means a new listing. Any other value, read from the "id" extra, switches the title, makes
     * initData load the detail and makes submit call updateGoods with this id.
     */
    private var detailId: Long = 0L
    /**
     * The detail observer looks up the saved box type by id in this list, which stays empty until
     * boxTypeListData first emits.
     */
    private var boxTypeData: List<BoxTypeItem> = emptyList()
    /**
     * Feeds the packing OptionPicker. While it is empty, tapping the packing row requests the list
     * again instead of opening the picker.
     */
    private var packingList: List<SysDictItem> = emptyList()
    /**
     * Holds the chosen box type. Its boxLengthEntities supply both the length chips and the
     * name-to-id lookup in submit, and a null value disables the button and stops submit.
     */
    private var currentBoxType: BoxTypeItem? = null
    private var currentLengthId: String? = null
    private var currentLengthName: String? = null
    private var currentBrandStr: String? = null
    /**
     * Stays -1 until a packing is picked or restored. The picker stores the item's dataCode parsed
     * as an Int, or 0 when that fails. submit and the button check currentPackingName, not this
     * value.
     */
    private var currentPackingIndex: Int = -1
    private var currentPackingName: String? = null
    /**
     * Holds the pickup (接货) address. The receipt* fields are sent in the request's deliver*
     * fields, and the deliver* fields below go into the request's receipt* fields.
     */
    private var receiptProvinceCode: String? = null
    private var receiptProvinceName: String? = null
    private var receiptCityCode: String? = null
    private var receiptCityName: String? = null
    private var receiptAreaCode: String? = null
    private var receiptAreaName: String? = null
    /**
     * receiptDate holds the picked instant for comparisons, and receiptTime holds the formatted
     * string that is shown and sent. Both are set together.
     */
    private var receiptDate: java.util.Date? = null
    private var receiptTime: String? = null
    private var deliverProvinceCode: String? = null
    private var deliverProvinceName: String? = null
    private var deliverCityCode: String? = null
    private var deliverCityName: String? = null
    private var deliverAreaCode: String? = null
    private var deliverAreaName: String? = null
    /**
     * Must not fall before receiptDate. Picking a later pickup time clears it, and its picker
     * opens with receiptDate as the minimum.
     */
    private var deliverDate: java.util.Date? = null
    private var deliverTime: String? = null

    override fun getViewBinding(inflater: LayoutInflater) = ActivityGoodsPublishBinding.inflate(inflater)

    /**
     * Reads the edit id first because the title and initData depend on it. Adapters are created
     * before listeners because initListeners attaches callbacks to them.
     */
    override fun initView() {
        super.initView()
        detailId = intent.getLongExtra("id", 0L)
        setupImageActionTitleBar(true, if (detailId == 0L) "发布货源" else "编辑货源")
        initAdapters()
        initListeners()
        // 设置counter取值范围：最小值1
        binding.counterWeight.minValue = 1
        // Both counters start at their minimum of 1, and the detail restore may overwrite them
        // later.
        binding.counterWeight.value = 1
        binding.counterVolume.minValue = 1
        binding.counterVolume.value = 1
        // 初始化发布按钮状态
        updateConfirmButtonState()
    }

    /**
     * Starts the three dictionary loads and, in edit mode, the detail load. Results arrive only
     * through the observers, in no fixed order.
     */
    override fun initData() {
        super.initData()
        viewModel.loadBoxTypeList()
        viewModel.loadBrandDict()
        viewModel.loadPackingMethodList()
        if (detailId != 0L) loadDetail()
    }

    private fun loadDetail() {
        viewModel.loadDetail(detailId)
    }

    /**
     * Box types show in a three-column grid. Lengths and brands use a left-aligned wrapping row,
     * so chips of different widths flow onto new lines.
     */
    private fun initAdapters() {
        // 车厢类型Adapter
        binding.rlCarType.layoutManager = GridLayoutManager(this, 3)
        carTypeAdapter = ServerCarTypeAdapter()
        binding.rlCarType.adapter = carTypeAdapter

        // 车厢长度Adapter - 设置为单选模式
        val lengthLayoutManager = FlexboxLayoutManager(this)
        lengthLayoutManager.flexDirection = FlexDirection.ROW
        lengthLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rlCarLength.layoutManager = lengthLayoutManager
        carLengthAdapter = ServerMyCarLengthAdapter()
        carLengthAdapter.isMultiSelect = false // 设置为单选模式
        binding.rlCarLength.adapter = carLengthAdapter

        // 可见品牌Adapter
        val brandLayoutManager = FlexboxLayoutManager(this)
        brandLayoutManager.flexDirection = FlexDirection.ROW
        brandLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rlBrand.layoutManager = brandLayoutManager
        carBrandAdapter = ServerBrandAdapter()
        binding.rlBrand.adapter = carBrandAdapter
    }

    /**
     * Each listener updates its state fields and display, then re-evaluates the confirm button.
     * Choosing a box type replaces the length chips with that type's lengths and clears any length
     * choice, because lengths belong to one box type. Selected lengths are never copied into
     * fields; submit and the button read them from carLengthAdapter.
     */
    @SuppressLint("SetTextI18n")
    private fun initListeners() {
        // 车厢类型点击
        carTypeAdapter.onItemClickListener = { item, _ ->
            currentBoxType = item
            // 更新车厢长度列表 - 不选中任何项目
            val lengths = item.boxLengthEntities?.mapNotNull { it.name }?.toMutableList() ?: mutableListOf()
            carLengthAdapter.setNewData(lengths)
            carLengthAdapter.clearSelection()
            currentLengthId = null
            currentLengthName = null

            // 更新发布按钮状态
            updateConfirmButtonState()
        }

        // 车厢长度点击
        carLengthAdapter.onItemClickListener = { _, _ ->
            updateConfirmButtonState()
        }

        // 品牌点击
        carBrandAdapter.setOnItemClickListener { _, _, _ ->
            currentBrandStr = carBrandAdapter.getSelectedBrandNames()
            // The stored brand string is whatever getSelectedBrandNames returns. submit sends it
            // only while the switch is on.
            updateConfirmButtonState()
        }

        // 指定品牌开关
        binding.switchOpen.setOnCheckedChangeListener { _, isChecked ->
            binding.llBrand.visibility = if (isChecked) View.VISIBLE else View.GONE
            // Turning the switch off empties both the stored string and the adapter selection.
            // Turning it back on then starts with no brand chosen, and the button stays disabled
            // until a brand is tapped.
            if (!isChecked) {
                currentBrandStr = null
                carBrandAdapter.clearSelection()
            }
            // 更新发布按钮状态
            updateConfirmButtonState()
        }

        // 包装方式
        binding.rlPacking.setOnClickListener {
            // 检查 packingList 是否为空，为空则重新请求
            if (packingList.isEmpty()) {
                // The reloaded list reaches packingList through the packingMethodData observer, so
                // a later tap can open the picker.
                viewModel.loadPackingMethodList()
                showToast("正在加载包装方式...")
                return@setOnClickListener
            }
            OptionPicker(this).apply {
                // A null dataValue shows as an empty option, which keeps picker positions aligned
                // with packingList for the lookup by position.
                setData(packingList.map { it.dataValue ?: "" })
                setOnOptionPickedListener { position, _ ->
                    val packingItem = packingList[position]
                    // For example, dataCode "3" stores 3, and a null or non-numeric dataCode
                    // stores 0.
                    currentPackingIndex = packingItem.dataCode?.toIntOrNull() ?: 0
                    currentPackingName = packingItem.dataValue
                    binding.tvPacking.text = packingItem.dataValue
                    updateConfirmButtonState()
                }
                show()
            }
        }

        // 接货地址
        binding.rlReceiptArea.setOnClickListener {
            // The current names are passed so the picker can open at the previous choice. The
            // callback replaces all six code and name fields together.
            pickAddress(
                receiptProvinceName, receiptCityName, receiptAreaName
            ) { provinceCode, provinceName, cityCode, cityName, areaCode, areaName ->
                receiptProvinceCode = provinceCode
                receiptProvinceName = provinceName
                receiptCityCode = cityCode
                receiptCityName = cityName
                receiptAreaCode = areaCode
                receiptAreaName = areaName
                TextConcatenator.setConcatenatedText(provinceName, cityName, areaName, binding.tvReceiptArea)
                updateConfirmButtonState()
            }
        }

        // 送货地址
        binding.rlDeliverArea.setOnClickListener {
            pickAddress(
                deliverProvinceName, deliverCityName, deliverAreaName
            ) { provinceCode, provinceName, cityCode, cityName, areaCode, areaName ->
                deliverProvinceCode = provinceCode
                deliverProvinceName = provinceName
                deliverCityCode = cityCode
                deliverCityName = cityName
                deliverAreaCode = areaCode
                deliverAreaName = areaName
                TextConcatenator.setConcatenatedText(provinceName, cityName, areaName, binding.tvDeliverArea)
                updateConfirmButtonState()
            }
        }

        // 接货时间
        binding.rlReceiptTime.setOnClickListener {
            // No minimum is passed, so any moment can be chosen for pickup.
            pickTime { date, dateStr ->
                receiptDate = date
                receiptTime = dateStr
                binding.tvReceiptTime.text = dateStr
                // 如果送货时间早于接货时间，清空送货时间
                if (deliverDate != null && deliverDate!!.before(date)) {
                    // Delivery is cleared only when it is strictly before the new pickup time,
                    // because Date.before is false for an equal instant.
                    deliverDate = null
                    deliverTime = null
                    binding.tvDeliverTime.text = ""
                }
                updateConfirmButtonState()
            }
        }

        // 送货时间
        binding.rlDeliverTime.setOnClickListener {
            // The delivery picker needs receiptDate as its minimum, so it refuses to open until
            // pickup is chosen.
            if (receiptDate == null) {
                showToast("请先选择接货时间")
                return@setOnClickListener
            }
            pickTime(receiptDate) { date, dateStr ->
                deliverDate = date
                deliverTime = dateStr
                binding.tvDeliverTime.text = dateStr
                updateConfirmButtonState()
            }
        }

        // 发布按钮
        binding.btnConfirm.setOnClickListener {
            submit()
        }

        // 初始化按钮状态和输入监听
        binding.etGoodsName.addTextChangedListener(object : TextWatcher {
            // Only afterTextChanged does work in these watchers. For the goods name and both
            // detail addresses it just re-runs the button check.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButtonState()
            }
        })

        binding.etReceiptDetail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButtonState()
            }
        })

        binding.etDeliverDetail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButtonState()
            }
        })

        // 添加手机号验证监听
        binding.etReceiptPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // An empty field hides the error because the pickup phone is optional. Any other
                // text shows the error while isValidPhone rejects it.
                val text = s.toString()
                binding.tvReceiptPhoneError.visibility =
                    if (text.isNotEmpty() && !PhoneNumberValidator.isValidPhone(text)) View.VISIBLE else View.GONE
                updateConfirmButtonState()
            }
        })

        binding.etDeliverPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // The error label follows the same rule. Unlike the pickup phone, an empty
                // delivery phone still keeps the button disabled through updateConfirmButtonState.
                binding.tvDeliverPhoneError.visibility =
                    if (text.isNotEmpty() && !PhoneNumberValidator.isValidPhone(text)) View.VISIBLE else View.GONE
                updateConfirmButtonState()
            }
        })
    }

    /**
     * Box types and the detail can arrive in either order, so both observers restore the box type
     * and its lengths. The detail observer searches boxTypeData, which is still empty if box types
     * have not arrived, leaving currentBoxType null. The box type observer then sees null and
     * restores from viewModel.detailData.value.
     */
    @SuppressLint("SetTextI18n")
    override fun observer() {
        viewModel.boxTypeListData.observe(this) { list ->
            this.boxTypeData = list
            carTypeAdapter.setNewData(list.toMutableList())
            // If the detail arrived first, restore its box type and length now.
            if (currentBoxType == null) viewModel.detailData.value?.let { detail ->
                currentBoxType = list.find { item -> item.id.toString() == detail.boxTypeCode }
                // Ids are compared as strings. For example, a box type with id 5 matches a detail
                // whose boxTypeCode is "5".
                currentBoxType?.let { item ->
                    carTypeAdapter.setSelected(item)
                    carLengthAdapter.setNewData(
                        item.boxLengthEntities?.mapNotNull { l -> l.name }?.toMutableList() ?: mutableListOf()
                    )
                    // boxLengthCodeStr holds comma-separated length names, built the same way
                    // submit builds lengthStore, so it selects chips by name.
                    carLengthAdapter.setSelectedNames(detail.boxLengthCodeStr?.split(",") ?: emptyList())
                    updateConfirmButtonState()
                }
            }
        }

        viewModel.brandDictData.observe(this) { list ->
            carBrandAdapter.setNewData(list.toMutableList())
        }

        // The list is only stored here; the packing row reads it when tapped.
        viewModel.packingMethodData.observe(this) { list ->
            this.packingList = list
        }

        // Restores every field from a loaded listing. The detail's deliver* values fill the
        // receipt* (pickup) fields and its receipt* values fill the deliver* fields, reversing the
        // mapping in submit.
        viewModel.detailData.observe(this) { detail ->
            detail?.let {
                // 回显车厢类型
                val boxTypeItem = boxTypeData.find { boxTypeItem ->
                    boxTypeItem.id.toString() == it.boxTypeCode
                }
                // This is null when box types have not loaded yet, and the box type observer fills
                // it in later.
                currentBoxType = boxTypeItem
                boxTypeItem?.let { item ->
                    carTypeAdapter.setSelected(item)
                    val lengths = item.boxLengthEntities?.mapNotNull { lengthItem -> lengthItem.name }?.toMutableList()
                        ?: mutableListOf()
                    carLengthAdapter.setNewData(lengths)

                    // 回显车厢长度
                    val selectedLengthNames = it.boxLengthCodeStr?.split(",") ?: emptyList()
                    carLengthAdapter.setSelectedNames(selectedLengthNames)
                }

                // 回显品牌
                binding.switchOpen.isChecked = it.someBrandsVisible == 1
                // The switch's change listener already shows llBrand when isChecked changes to
                // true. The explicit visibility also covers a switch that was already on, which
                // fires no change.
                if (it.someBrandsVisible == 1) {
                    binding.llBrand.visibility = View.VISIBLE
                    currentBrandStr = it.someBrandsVisibleStr
                    // 回显已选择的品牌
                    val selectedBrandNames = it.someBrandsVisibleStr?.split(",") ?: emptyList()
                    carBrandAdapter.setSelectedNames(selectedBrandNames)
                }

                // 回显包装方式
                currentPackingIndex = it.methodPacking
                currentPackingName = it.methodPackingStr
                binding.tvPacking.text = it.methodPackingStr

                // 回显货品信息
                binding.etGoodsName.setText(it.goodsInfo)
                // toInt truncates a fractional value, for example 2.7 becomes 2. submit sends the
                // counter value back as a whole number.
                binding.counterWeight.value = if (it.totalWeight == 0.0) 0 else it.totalWeight.toInt()
                binding.counterVolume.value = if (it.totalVolume == 0.0) 0 else it.totalVolume.toInt()
                binding.etFreight.setText(it.freight.toString())

                // 回显接货信息
                receiptProvinceCode = it.deliverProvince
                // Each setText below also fires its TextWatcher, so the button is re-checked many
                // times. The final call after every field is set gives the settled state.
                receiptProvinceName = it.deliverProvinceStr
                receiptCityCode = it.deliverCity
                receiptCityName = it.deliverCityStr
                receiptAreaCode = it.deliverArea
                receiptAreaName = it.deliverAreaStr
                binding.tvReceiptArea.text = it.deliverProvinceStr + it.deliverCityStr + it.deliverAreaStr
                binding.etReceiptDetail.setText(it.deliverInfo)
                // The time strings are restored, and receiptDate and deliverDate are parsed from
                // them so the pickers can compare against the restored times.
                receiptTime = it.startDeliverTime
                // parseTime returns null for a missing or unparseable string. In that case the
                // delivery row shows its toast until a pickup time is picked again.
                receiptDate = parseTime(it.startDeliverTime)
                binding.tvReceiptTime.text = it.startDeliverTime
                // deilverPhone is the pickup phone, so it goes to etReceiptPhone, whose watcher
                // also refreshes that phone's error label.
                binding.etReceiptPhone.setText(it.deilverPhone)

                // 回显送货信息
                deliverProvinceCode = it.receiptProvince
                deliverProvinceName = it.receiptProvinceStr
                deliverCityCode = it.receiptCity
                deliverCityName = it.receiptCityStr
                deliverAreaCode = it.receiptArea
                deliverAreaName = it.receiptAreaStr
                binding.tvDeliverArea.text = it.receiptProvinceStr + it.receiptCityStr + it.receiptAreaStr
                binding.etDeliverDetail.setText(it.receiptInfo)
                deliverTime = it.receiptTime
                deliverDate = parseTime(it.receiptTime)
                binding.tvDeliverTime.text = it.receiptTime
                binding.etDeliverPhone.setText(it.receiptPhone)

                // 回显完成后更新按钮状态
                updateConfirmButtonState()
            }
        }

        // Only true is acted on. RESULT_OK tells the caller that a listing was published or
        // updated.
        viewModel.publishSuccess.observe(this) { success ->
            if (success) {
                showToast("发布成功")
                setResult(RESULT_OK)
                finish()
            }
        }

        // Null and empty messages are ignored.
        viewModel.errorMessage.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                showToast(message)
            }
        }

        viewModel.isLoading.observe(this) { loading ->
            if (loading) showLoading() else dismissLoading()
        }
    }


    /**
     * Opens the region picker at the given names. The picker's callback gives names and then
     * codes, and this reorders them into province, city and area pairs of code then name for
     * block.
     */
    private fun pickAddress(
        provinceName: String?,
        cityName: String?,
        areaName: String?,
        block: (String, String, String, String, String, String) -> Unit
    ) {
        ProvinceCityAreaPick(this).apply {
            show(
                provinceName, cityName, areaName
            ) { provinceName, cityName, areaName, provinceCode, cityCode, areaCode ->
                block(provinceCode!!, provinceName!!, cityCode!!, cityName!!, areaCode!!, areaName!!)
            }
        }
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" form. A null input or any parse failure gives null instead
     * of throwing.
     */
    private fun parseTime(time: String?): Date? =
        time?.let { runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(it) }.getOrNull() }

    /**
     * When minDate is given, it bounds the dialog's earliest choice. The result is formatted with
     * seconds fixed to 00, so the string that is shown and sent has the form parseTime reads back.
     */
    private fun pickTime(minDate: java.util.Date? = null, block: (java.util.Date, String) -> Unit) {
        CalendarTimePickerDialog(this).apply {
            setTitle("选择时间")
            minDate?.let { setMinDate(it) }
            setOnDateTimeSetListener { date ->
                val dateStr = SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.getDefault()).format(date)
                block(date, dateStr)
            }
            show()
        }
    }

    /**
     * Re-checks the same conditions as updateConfirmButtonState in form order and shows a toast
     * for the first one that fails, so the request is built only from complete state. The pickup
     * phone is optional but must be valid if entered; the delivery phone is required.
     */
    private fun submit() {
        // 验证车厢类型
        if (currentBoxType == null) {
            showToast("请选择车厢类型")
            return
        }

        // 验证车厢长度
        val lengthNames = carLengthAdapter.getSelectedItems()
        if (lengthNames.isEmpty()) {
            showToast("请选择车厢长度")
            return
        }

        // 转换为ID和名称字符串
        val lengthIds =
            lengthNames.mapNotNull { name -> currentBoxType?.boxLengthEntities?.find { it.name == name }?.id?.toString() }
                .joinToString(",")
        // For example, selected names A and B whose entities have ids 11 and 12 give lengthIds
        // "11,12" and lengthStore "A,B". A name with no matching entity is dropped from lengthIds
        // only.
        val lengthStore = lengthNames.joinToString(",")

        // 验证品牌
        val someBrandsVisible = binding.switchOpen.isChecked
        // A brand is required only while the switch is on.
        if (someBrandsVisible && currentBrandStr.isNullOrEmpty()) {
            showToast("请选择可见品牌")
            return
        }

        // 验证包装方式
        if (currentPackingName == null) {
            showToast("请选择包装方式")
            return
        }

        // 验证货品信息
        val goodsName = EditTextTrimmer.getTrimmedText(binding.etGoodsName)
        if (goodsName.isEmpty()) {
            showToast("请输入货物名称")
            return
        }

        // The counters hold whole numbers, which are converted to Double for the request. An empty
        // or non-numeric freight becomes 0.0 and does not block submit.
        val weight = binding.counterWeight.value.toDouble()
        val volume = binding.counterVolume.value.toDouble()
        val freight = binding.etFreight.text.toString().trim().toDoubleOrNull() ?: 0.0

        // 验证接货信息
        if (receiptAreaCode == null) {
            showToast("请选择接货地区")
            return
        }
        val receiptInfo = EditTextTrimmer.getTrimmedText(binding.etReceiptDetail)
        if (receiptInfo.isEmpty()) {
            showToast("请输入接货详细地址")
            return
        }
        if (receiptTime == null) {
            showToast("请选择接货时间")
            return
        }

        // 验证送货信息
        if (deliverAreaCode == null) {
            showToast("请选择送货地区")
            return
        }
        val deliverInfo = EditTextTrimmer.getTrimmedText(binding.etDeliverDetail)
        if (deliverInfo.isEmpty()) {
            showToast("请输入送货详细地址")
            return
        }
        if (deliverTime == null) {
            showToast("请选择送货时间")
            return
        }
        

        // 验证手机号
        val receiptPhone = EditTextTrimmer.getTrimmedText(binding.etReceiptPhone)
        val deliverPhone = EditTextTrimmer.getTrimmedText(binding.etDeliverPhone)
        
        // 接货人电话为选填，但如果输入了需要验证格式
        if (receiptPhone.isNotEmpty() && !PhoneNumberValidator.isValidPhone(receiptPhone)) {
            showToast("请输入正确的接货人电话")
            return
        }
        
        // 送货人电话为必填，需要验证格式
        if (deliverPhone.isEmpty()) {
            showToast("请输入送货人电话")
            return
        }
        if (!PhoneNumberValidator.isValidPhone(deliverPhone)) {
            showToast("请输入正确的送货人电话")
            return
        }

        // Pickup values go into the request's deliver* fields and delivery values into its
        // receipt* fields, which the detail observer reverses when restoring. boxTypeCode is the
        // box type id as text, and someBrandsVisibleStr is sent empty when brands are off.
        val request = PublishGoodsRequest(
            boxLengthCode = lengthIds,
            boxLengthCodeStr = lengthStore,
            boxTypeCode = currentBoxType?.id.toString(),
            boxTypeCodeStr = currentBoxType?.name,
            deilverPhone = receiptPhone, // 接货人电话（对应deilverPhone字段，可选）
            deliverArea = receiptAreaCode, // 接货地区编号（对应deliverArea字段）
            deliverAreaStr = receiptAreaName, // 接货地区描述（对应deliverAreaStr字段）
            deliverCity = receiptCityCode, // 接货城市编号（对应deliverCity字段）
            deliverCityStr = receiptCityName, // 接货城市描述（对应deliverCityStr字段）
            deliverInfo = receiptInfo, // 接货详细地址（对应deliverInfo字段）
            deliverProvince = receiptProvinceCode, // 接货省份编号（对应deliverProvince字段）
            deliverProvinceStr = receiptProvinceName, // 接货省份描述（对应deliverProvinceStr字段）
            freight = freight, // 物流价格（对应freight字段）
            goodsInfo = goodsName, // 货品信息（对应goodsInfo字段）
            methodPacking = currentPackingIndex, // 包装方式（对应methodPacking字段）
            methodPackingStr = currentPackingName, // 包装方式描述（对应methodPackingStr字段）
            receiptArea = deliverAreaCode, // 送货地区编号（对应receiptArea字段）
            receiptAreaStr = deliverAreaName, // 送货地区描述（对应receiptAreaStr字段）
            receiptCity = deliverCityCode, // 送货城市编号（对应receiptCity字段）
            receiptCityStr = deliverCityName, // 送货城市描述（对应receiptCityStr字段）
            receiptInfo = deliverInfo, // 送货详细地址（对应receiptInfo字段）
            receiptPhone = deliverPhone, // 送货人电话（对应receiptPhone字段，必填）
            receiptProvince = deliverProvinceCode, // 送货省份编号（对应receiptProvince字段）
            receiptProvinceStr = deliverProvinceName, // 送货省份描述（对应receiptProvinceStr字段）
            receiptTime = deliverTime, // 送货时间（对应receiptTime字段）
            someBrandsVisible = if (someBrandsVisible) 1 else 0, // 是否指定品牌（对应someBrandsVisible字段）
            someBrandsVisibleStr = if (someBrandsVisible) currentBrandStr else "", // 指定品牌内容（对应someBrandsVisibleStr字段）
            startDeliverTime = receiptTime, // 接货时间（对应startDeliverTime字段）
            totalVolume = volume, // 体积（对应totalVolume字段）
            totalWeight = weight, // 重量（对应totalWeight字段）
            type = 0
        )
        
        // 如果有ID，设置ID用于更新操作
        if (detailId != 0L) {
            // Only the update path puts the listing id on the request.
            request.id = detailId
            viewModel.updateGoods(request)
        } else {
            viewModel.publishGoods(request)
        }
    }

    /**
     * 更新发布按钮状态
     */
    private fun updateConfirmButtonState() {
        // Mirrors submit's checks without toasts, reading each text field directly and trimmed.
        // Freight, weight and volume take no part. For example, with the switch on and
        // currentBrandStr empty, the brand clause is false and the button turns gray.
        val isEnabled = currentBoxType != null &&
                carLengthAdapter.getSelectedItems().isNotEmpty() &&
                (!binding.switchOpen.isChecked || !currentBrandStr.isNullOrEmpty()) &&
                currentPackingName != null &&
                binding.etGoodsName.text.toString().trim().isNotEmpty() &&
                receiptAreaCode != null &&
                binding.etReceiptDetail.text.toString().trim().isNotEmpty() &&
                receiptTime != null &&
                deliverAreaCode != null &&
                binding.etDeliverDetail.text.toString().trim().isNotEmpty() &&
                deliverTime != null &&
                binding.etDeliverPhone.text.toString().trim().isNotEmpty() &&
                PhoneNumberValidator.isValidPhone(binding.etDeliverPhone.text.toString().trim()) &&
                (binding.etReceiptPhone.text.toString().trim().isEmpty() || 
                 PhoneNumberValidator.isValidPhone(binding.etReceiptPhone.text.toString().trim()))

        binding.btnConfirm.isEnabled = isEnabled
        if (isEnabled) {
            binding.btnConfirm.setBackgroundResource(R.drawable.rip_login_but)
        } else {
            binding.btnConfirm.setBackgroundResource(R.drawable.sp_login_but_gray)
        }
    }
}
