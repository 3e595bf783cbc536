/*
 * Books a test drive. Name and phone are pre-filled from UserCommon, the truck model and dealer
 * are picked through dialogs, and the four values go to OrderTestDriveViewModel.orderDrive. The
 * truck id comes from the "arg_model" intent extra or from the truck dialog. Dealer choices go
 * through ConfirmOrderViewModel, whose currentSelectedDealer stream is the only writer of
 * selectDealerId. Four collectors show the loading state, messages and the address. The screen
 * closes once isOrder emits true.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.Manifest
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityOrderTestDriveBinding
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ConfirmOrderViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.OrderTestDriveViewModel
import com.evtaza.jac.driver.network.response.TruckSerieItem
import com.evtaza.jac.driver.utils.LocationUtil
import com.evtaza.jac.driver.utils.RegexValidator
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.SelectDealerDialog
import com.evtaza.jac.driver.view.SelectTruckDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

class OrderTestDriveActivity : BaseActivity<ActivityOrderTestDriveBinding>() {

    private val viewModel: OrderTestDriveViewModel by viewModel()
    private val confirmViewModel: ConfirmOrderViewModel by viewModel()

    private var model: TruckSerieItem? = null

    /**
     * Set only by the currentSelectedDealer collector. While null, booking stops at the location
     * prompt.
     */
    private var selectDealerId: Int? = null
    /**
     * Filled from the intent extra or the truck dialog. When null it is passed on as -1 to both
     * dialogs and to the default-dealer lookup.
     */
    private var selectTruckId: Int? = null

    private fun observeViewModel() {
        // Each collector starts when the screen reaches STARTED and is cancelled below it, so no
        // view is touched while the activity is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                confirmViewModel.currentSelectedDealer.collect {
                    // A null dealer leaves the shown address and selectDealerId as they were, so
                    // an empty lookup does not clear an earlier choice.
                    if (it != null) {
                        binding.tvAddress.text = it.dealerName
                        selectDealerId = it.id
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect {
                    if (it) {
                        showLoading()
                    } else {
                        dismissLoading()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // False values are ignored. Only true shows the success toast and finishes the
                // activity.
                viewModel.isOrder.collect {
                    if (it) {
                        ToastUtil.showShort("预约成功")
                        finish()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.message.collectLatest {
                    showToast(it)
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.llTruckSelie.setOnClickListener {
            showSelectTruckListDialog()
        }
        binding.llAddress.setOnClickListener {
            showSelectDealerDialog()
        }
        // Swaps the masked phone label for the editable field, then empties it. The user must type
        // a number again, or the phone check in the booking click will stop the request.
        binding.ivDelShowPhone.setOnClickListener {
            binding.tvShowPhone.visibility = View.GONE
            binding.ivDelShowPhone.visibility = View.GONE
            binding.etPhone.visibility = View.VISIBLE
            binding.etPhone.requestFocus()

            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.etPhone, InputMethodManager.SHOW_IMPLICIT)
            binding.etPhone.setText("")
        }

        // Checks run in the order truck, dealer, name, phone. The first one missing shows its own
        // toast and returns, so only one prompt appears per tap.
        binding.tvBookDrive.setOnClickListener {
            if (selectTruckId == null) {
                ToastUtil.showShort("请选择体验车型")
                return@setOnClickListener
            }
            if (selectDealerId == null) {
                ToastUtil.showShort("请选择体验地点")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(binding.tvName.text)) {
                ToastUtil.showShort("请输入姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(binding.etPhone.text)) {
                ToastUtil.showShort("请输入您的联系电话")
                return@setOnClickListener
            }
            viewModel.orderDrive(
                selectTruckId,
                selectDealerId,
                binding.tvName.text.toString(),
                binding.etPhone.text.toString()
            )
        }
    }

    private fun showSelectDealerDialog() {
        val permissionResult = checkPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
        // Location counts as usable only when the permission check passes and the location service
        // is on. For example, permission granted with the service off gives canLocate false.
        val isLocation = LocationUtil.isLocationServiceEnabled(this)
        val canLocate = permissionResult && isLocation
        val selectDealerDialog = SelectDealerDialog.newInstance(
            0, selectTruckId ?: -1, hasLocationPermission = canLocate
        )
        // The picked dealer is not written to the view here. It goes through the view model, and
        // the collector in observeViewModel updates the address and id.
        selectDealerDialog.setOnDealerSelectedListener { dealer ->
            confirmViewModel.setCurrentSelectedDealer(dealer)
        }
        selectDealerDialog.show(supportFragmentManager, "SelectDealerDialog")
    }

    private fun showSelectTruckListDialog() {
        val selectTruckDialog = SelectTruckDialog.newInstance(0, selectTruckId ?: -1)
        selectTruckDialog.setOnTruckSelectedListener { truck ->
            binding.tvTurckSerie.text = truck.modelName
            selectTruckId = truck.modelId
            Glide.with(this).load(truck.mainImgUrl).into(binding.ivTruckSerie)

            // A new truck triggers a fresh default-dealer lookup for that model, whose result can
            // replace the address through currentSelectedDealer.
            confirmViewModel.loadDefaultDealerByModel(selectTruckId ?: -1)
        }
        selectTruckDialog.show(supportFragmentManager, "SelectDealerDialog")
    }

    override fun initData() {
        super.initData()
        val userName = UserCommon.getUserName()
        val userPhone = UserCommon.getUserPhone()
        binding.tvName.setText(userName)
        binding.etPhone.setText(userPhone)
        // The label shows the number as transformed by handlePhone, while etPhone keeps the raw
        // value that orderDrive receives.
        binding.tvShowPhone.text = RegexValidator.handlePhone(userPhone)

        observeViewModel()

        viewModel.searchTruckModel(0, null)
        // Uses whatever selectTruckId holds at this point, or -1 when no model is set.
        confirmViewModel.loadDefaultDealerByModel(selectTruckId ?: -1)
    }

    override fun initView() {
        super.initView()
        // Without the extra, model stays null, so the truck label is empty and selectTruckId stays
        // null until the dialog is used.
        model = intent.getParcelableExtra("arg_model")
        binding.tvTurckSerie.text = model?.modelName
        selectTruckId = model?.modelId
        Glide.with(this).load(model?.mainImgUrl).into(binding.ivTruckSerie)

        setupClickListeners()
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityOrderTestDriveBinding {
        return ActivityOrderTestDriveBinding.inflate(inflater)
    }
}
