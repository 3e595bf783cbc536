/*
 * Shows one vehicle-source record fetched by its numeric id. createIntent stores the id as a Long
 * extra. initView copies it into detailId and sets the title, and initData then runs loadDetail.
 * loadDetail fetches the record from ServerRepository on the lifecycle coroutine scope and, on
 * success with data, hands it to bindData. bindData fills the text views, loads the avatar and
 * wires the dial button, while errors and exceptions surface only as short toasts.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.databinding.ActivityServerCarSourceDetailBinding
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem
import com.evtaza.jac.driver.utils.ToastUtil
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 车源详情页面。
 */
@NBSInstrumented
class ServerCarsSourceDetailActivity : BaseActivity<ActivityServerCarSourceDetailBinding>() {

    /**
     * Injected lazily by Koin, so the repository is first resolved inside loadDetail.
     */
    private val repository: ServerRepository by inject()

    /**
     * 0 is both the initial value and what getLongExtra returns when the extra is absent, so a
     * missing id still produces a request for id 0.
     */
    private var detailId: Long = 0

    override fun getViewBinding(inflater: LayoutInflater): ActivityServerCarSourceDetailBinding {
        return ActivityServerCarSourceDetailBinding.inflate(inflater)
    }

    override fun initData() {
        super.initData()
        loadDetail()
    }

    override fun initView() {
        super.initView()
        // loadDetail reads detailId, so this assignment must happen before initData runs. If the
        // order were reversed, the request would go out with 0.
        detailId = intent.getLongExtra(EXTRA_ID, 0)
        setupImageActionTitleBar(true, "车源详情")
    }

    @SuppressLint("SetTextI18n")
    private fun bindData(item: VehicleCargoMutualAidItem) {
        binding.apply {
            // Null parts become empty strings but their separating spaces remain. For example,
            // province "A", city null and area "C" gives "A  C" with two spaces.
            tvSeekArea.text = "${item.seekProvinceStr ?: ""} ${item.seekCityStr ?: ""} ${item.seekAreaStr ?: ""}"
            tvGoodsNotPulled.text = item.goodsNotPulled ?: "无"
            tvLocation.text = "${item.locationProvinceStr ?: ""} ${item.locationCityStr ?: ""} ${item.locationAreaStr ?: ""}"
            tvCarType.text = "${item.boxTypeCodeStr ?: ""} / ${item.boxLengthCodeStr}米"
            // Missing times fall back to a single space rather than an empty string. For example,
            // week null, start "08:00" and end "18:00" yields " 08:00 - 18:00" with a leading
            // space.
            tvFreeTime.text = "${item.startFreeWeek ?: ""} ${item.startFreeTime ?: " "} - ${item.endFreeTime ?: " "}"
            tvLoadCapacity.text = "${item.loadCapacity}kg"
            tvLoadCapacityVolume.text = "${item.loadCapacityVolume}m³"
            tvUserName.text = item.createUserStr ?: ""
            tvCreateTime.text = "${item.createTime ?: ""} 发布"

            // The request is tied to the avatar view's context. It is center-cropped and then
            // circle-cropped, and the default head icon is shown if loading the URL fails.
            Glide.with(ivAvatar.context)
                .load(item.userUrl)
                .centerCrop()
                .circleCrop()
                .error(com.evtaza.jac.driver.R.mipmap.icon_head_pic)
                .into(ivAvatar)

            // The listener captures this item's phone number, and each call to bindData replaces
            // the previous listener.
            ivCall.setOnClickListener {
                val phone = item.createPhone
                if (phone.isNullOrEmpty()) {
                    ToastUtil.showShort("暂无联系方式")
                    return@setOnClickListener
                }
                // ACTION_DIAL only opens the dialer with the number prefilled, so it places no
                // call and needs no call permission.
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:$phone")
                }
                startActivity(intent)
            }
        }
    }

    private fun loadDetail() {
        // The coroutine is cancelled when the activity is destroyed, so a late response cannot
        // bind into a dead view.
        lifecycleScope.launch {
            try {
                val response = repository.getVehicleCargoMutualAidDetail(detailId)
                // A Success with null data changes nothing on screen, and any other response
                // subtype is ignored silently.
                when (response) {
                    is BaseResponse.Success -> {
                        response.data?.let { bindData(it) }
                    }
                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                    }
                    else -> {}
                }
            } catch (e: CancellationException) {
                // CancellationException is an Exception, so without this rethrow the generic catch
                // below would swallow cancellation and show a toast.
                throw e
            } catch (e: Exception) {
                // Falls back to a fixed message when the exception has no message of its own.
                ToastUtil.showShort(e.message ?: "加载失败")
            }
        }
    }

    // NBS (Tingyun) instrumentation hooks
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * The begin and end calls bracket super.onCreate, so the measurement includes the base class
     * setup.
     */
    public override fun onCreate(bundle: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(bundle)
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

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    companion object {
        /**
         * The key is shared by createIntent and initView, so both must use the same key.
         */
        private const val EXTRA_ID = "extra_id"

        fun start(context: Context, id: Long) {
            context.startActivity(createIntent(context, id))
        }

        /**
         * The id is stored as a Long. getLongExtra returns its default when the stored value has
         * another type, so callers building their own intent should come through here.
         */
        fun createIntent(context: Context, id: Long): Intent {
            return Intent(context, ServerCarsSourceDetailActivity::class.java).apply {
                putExtra(EXTRA_ID, id)
            }
        }
    }
}
