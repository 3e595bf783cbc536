/*
 * Shows one vehicle-source record fetched by id and lets the user edit it, list or delist it, or
 * delete it. The id arrives as an intent extra and is stored in detailId by initView. loadDetail
 * reads that field, so it depends on initView having run before initData calls it. A successful
 * load goes to bindData, which fills the views and sets up the title-bar menu; that menu either
 * opens the publish screen through editCarLauncher or calls changeCurrentFlag. A successful status
 * change returns RESULT_OK and finishes the activity, while an edit that returns RESULT_OK reloads
 * the detail in place.
 */
package com.evtaza.jac.driver.modules.help.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityCarsDetailBinding
import com.evtaza.jac.driver.modules.server.activity.ServerCarPublishActivity
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CarGoodsHelpBottomDialog
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import com.evtaza.jac.driver.base.ui.BaseActivity

class CarsDetailActivity : BaseActivity<ActivityCarsDetailBinding>() {

    private val repository: ServerRepository by inject()
    /**
     * Stays 0L when the extra is missing, and the detail request is then sent with id 0.
     */
    private var detailId: Long = 0L

    /**
     * This is registered as a field initializer, so it exists before the activity starts, as the
     * Activity Result API requires. A cancelled edit leaves the shown data untouched.
     */
    private val editCarLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            loadDetail()
        }
    }

    companion object {
        private const val EXTRA_ID = "extra_id"

        /**
         * Callers that need a result, for example to refresh a list after this screen finishes
         * with RESULT_OK, can launch this intent themselves instead of calling start.
         */
        fun createIntent(context: Context, id: Long): Intent {
            return Intent(context, CarsDetailActivity::class.java).apply {
                putExtra(EXTRA_ID, id)
            }
        }

        fun start(context: Context, id: Long) {
            context.startActivity(createIntent(context, id))
        }
    }

    override fun initData() {
        super.initData()
        loadDetail()
    }

    override fun initView() {
        super.initView()
        detailId = intent.getLongExtra(EXTRA_ID, 0L)
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityCarsDetailBinding {
        return ActivityCarsDetailBinding.inflate(inflater)
    }

    // NBS instrumentation hooks
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The gesture is reported first, and the result of normal dispatch is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end calls bracket super.onCreate, so the measured span covers the base
        // class setup.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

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

    @SuppressLint("SetTextI18n")
    private fun bindData(item: VehicleCargoMutualAidItem) = with(binding) {
        // A null part becomes an empty string, so a record with only a province still shows its
        // trailing separator spaces.
        tvSeekArea.text = "${item.seekProvinceStr.orEmpty()} ${item.seekCityStr.orEmpty()} ${item.seekAreaStr.orEmpty()}"
        tvGoodsNotPulled.text = item.goodsNotPulled ?: "无"
        tvCarType.text = "${item.boxTypeCodeStr.orEmpty()} / ${item.boxLengthCodeStr}米"
        tvFreeTime.text = "${item.startFreeWeek.orEmpty()} ${item.startFreeTime.orEmpty()} - ${item.endFreeTime.orEmpty()}空闲"
        tvLoadCapacity.text = "${item.loadCapacity}kg"
        tvLoadCapacityVolume.text = "${item.loadCapacityVolume}m³"
        tvUserName.text = item.createUserStr.orEmpty()
        tvCreateTime.text = "${item.createTime.orEmpty()} 发布"
        ivCall.visibility = android.view.View.GONE

        // Flag 0 is titled as a valid source and 1 as delisted. Any other value, such as 4 or 6,
        // gets the plain title.
        val currentFlag = item.currentFlag
        tvCarSourceTitle.text = when (currentFlag) {
            0 -> "车源有效"
            1 -> "车源下架"
            else -> "车源"
        }

        // Only a delisted record is dimmed; no branch here sets alpha back to full.
        if (currentFlag == 1) {
            tvSeekAreaLabel.alpha = 0.6f
            tvSeekAreaSubLabel.alpha = 0.6f
            tvSeekArea.alpha = 0.6f
            tvGoodsNotPulledTitle.alpha = 0.6f
            tvGoodsNotPulled.alpha = 0.6f
            tvCarInfoLabel.alpha = 0.6f
            tvCarType.alpha = 0.6f
            tvFreeTimeTitle.alpha = 0.6f
            tvFreeTime.alpha = 0.6f
            tvLoadCapacity.alpha = 0.6f
            tvLoadCapacityVolume.alpha = 0.6f
            ivAvatar.alpha = 0.6f
            rlUserMessage.alpha = 0.6f
        }

        // For flags 4 and 6 the title bar gets resource 0 and no click handler, so no action menu
        // is offered.
        if (currentFlag == 4 || currentFlag == 6) {
            setupImageActionTitleBar(true, "车源详情", 0)
        } else {
            setupImageActionTitleBar(true, "车源详情", R.mipmap.icon_more_dot, {
                CarGoodsHelpBottomDialog
                    .Builder(this@CarsDetailActivity)
                    .setCurrentFlag(if (currentFlag == 1) 1 else 0)
                    .setOnEditClick {
                        // The publish screen receives the record id under the key "id" and is
                        // expected to return RESULT_OK after a save.
                        val intent = Intent(this@CarsDetailActivity, ServerCarPublishActivity::class.java).apply {
                            putExtra("id", item.id)
                        }
                        editCarLauncher.launch(intent)
                    }
                    .setOnSjClick {
                        // The flag is toggled here: 1 becomes 0 (relist), and any other value, for
                        // example 0, becomes 1 (delist).
                        changeCurrentFlag(if (currentFlag == 1) 0 else 1, item.id)
                    }
                    .setOnDelClick {
                        val centerDialog = CustomCenterDialog(
                            this@CarsDetailActivity,
                            "提示",
                            "是否确认删除？",
                            positiveText = "确认",
                            negativeText = "取消"
                        )
                        centerDialog.setOnPositiveClickListener {
                            // Deletion goes through the same status call with flag 3, so on
                            // success it also finishes with RESULT_OK.
                            changeCurrentFlag(3, item.id)
                            centerDialog.dismiss()
                        }
                        centerDialog.show()
                    }
                    .show()
            })
        }

        // Glide shows icon_head_pic if the avatar URL fails to load. The image is center-cropped
        // before being clipped to a circle.
        Glide
            .with(ivAvatar.context)
            .load(item.userUrl)
            .centerCrop()
            .circleCrop()
            .error(R.mipmap.icon_head_pic)
            .into(ivAvatar)
    }

    /**
     * Success and CodeSuccess are handled the same way: both report RESULT_OK to the caller and
     * close this screen. An Error response only shows its message, and any other response type is
     * ignored.
     */
    private fun changeCurrentFlag(currentFlag: Int, id: Long) {
        lifecycleScope.launch {
            try {
                when (val response = repository.changeCurrentFlag(currentFlag, id)) {
                    is BaseResponse.Success -> {
                        ToastUtil.showShort("操作成功")
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    is BaseResponse.CodeSuccess -> {
                        ToastUtil.showShort("操作成功")
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                    }

                    else -> {}
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a lifecycle-scope cancellation, such as on
                // destroy, ends the coroutine instead of reaching the generic catch and showing a
                // toast.
                throw e
            } catch (e: Exception) {
                ToastUtil.showShort(e.message ?: "操作失败")
            }
        }
    }

    private fun loadDetail() {
        lifecycleScope.launch {
            try {
                when (val response = repository.getVehicleCargoMutualAidDetail(detailId)) {
                    is BaseResponse.Success -> {
                        // A Success with null data leaves the screen as it was. CodeSuccess has no
                        // case here and falls into the empty else branch.
                        response.data?.let(::bindData)
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                    }

                    else -> {}
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Network or parsing failures thrown by the repository end here, and a generic
                // message is shown when the exception has none.
                ToastUtil.showShort(e.message ?: "加载失败")
            }
        }
    }
}
