/*
 * Shows one cargo-source detail, fetched by id, and lets the viewer favourite it, take the order,
 * call the shipper or share a link to it. initView reads the id from the intent extra, and
 * initData then calls loadDetail, which runs the request in lifecycleScope and passes a successful
 * result to bindData. bindData fills the views and sets the favourite, take-order and call click
 * handlers, each holding the loaded item. Favourite and take-order each launch their own
 * repository request and show a toast for success, error responses and thrown exceptions.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.text.selection.TextValueConcat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityServerGoodsSourceDetailBinding
import com.evtaza.jac.driver.modules.buy.car.activity.TextConcatenator
import com.evtaza.jac.driver.modules.help.activity.CarGoodsHelpActivity
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.utils.ToolUtils
import com.evtaza.jac.driver.utils.WXShareUtil
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.evtaza.jac.driver.view.ShareActionBottomDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 货源详情
 */
class ServerGoodsSourceDetailActivity : BaseActivity<ActivityServerGoodsSourceDetailBinding>() {

    /**
     * Stays 0 until initView reads the extra, and 0 is also the fallback when the extra is
     * missing; loadDetail and the share link both use this value as it is.
     */
    private var detailId: Long = 0L
    /**
     * Resolved from the Koin scope on first access, which happens inside the coroutine started by
     * loadDetail.
     */
    @OptIn(KoinInternalApi::class)
    private val repository: ServerRepository by lazy {
        getKoinScope().get()
    }

    companion object {
        private const val EXTRA_ID = "extra_id"

        /**
         * Puts the id under EXTRA_ID; start launches this intent from any Context.
         */
        fun createIntent(context: Context, id: Long): Intent {
            return Intent(context, ServerGoodsSourceDetailActivity::class.java).apply {
                putExtra(EXTRA_ID, id)
            }
        }

        fun start(context: Context, id: Long) {
            context.startActivity(createIntent(context, id))
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityServerGoodsSourceDetailBinding {
        return ActivityServerGoodsSourceDetailBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // loadDetail and the share link both read detailId, so this assignment has to happen
        // before either of them runs.
        detailId = intent.getLongExtra(EXTRA_ID, 0L)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvTitle.setText("货源详情")

        // The link is built on each tap, from whatever detailId holds at that moment.
        binding.ivActionShare.setOnClickListener {
            // 打开分享弹窗
            ShareActionBottomDialog(this)
                .apply {
                    // 当前详情页地址
                    val shareUrl = TextValueConcat
                        .concat("http://share.example:9102/pages/moments/help/helpdetails/index?type=0&id=", detailId)

                    // Both handlers pass the same link, title and description, and differ only in
                    // the share scene chosen further down.
                    onShareWxClick = { shareToSession(this@ServerGoodsSourceDetailActivity,shareUrl,"示例卡友用户版","示例卡友车货互助") }
                    onShareMomentsClick = { shareToMoments(this@ServerGoodsSourceDetailActivity,shareUrl,"示例卡友用户版","示例卡友车货互助") }
                }
                .show()
        }
    }

    override fun initData() {
        super.initData()
        loadDetail()
    }

    @SuppressLint("SetTextI18n")
    private fun bindData(item: VehicleCargoMutualAidItem) {
        // This local var is captured by the listener below and holds the favourite state across
        // taps. It changes only after the server confirms. For example, it starts at 1, a tap
        // sends 0, success switches the icon to unliked, and the next tap sends 1.
        var collectFlag = item.collectFlag
        updateCollectIcon(collectFlag)
        binding.ivActionLike.setOnClickListener {
            // Any value other than 1 counts as not favourited, so the request asks for 1.
            val targetFlag = if (collectFlag == 1) 0 else 1
            clickCollect(targetFlag, item.id) {
                collectFlag = targetFlag
                updateCollectIcon(collectFlag)
            }
        }

        // 货物信息
        val goodsInfo = item.goodsInfo ?: "未知"
        // Weight and volume are cut to whole numbers and added only when above zero. For example,
        // goods "钢材" with weight 1500.7 and volume 0 gives "钢材 / 1500kg".
        val goodsText = buildString {
            append(goodsInfo)
            if (item.totalWeight > 0) append(" / ").append(item.totalWeight.toInt()).append("kg")
            if (item.totalVolume > 0) append(" / ").append(item.totalVolume.toInt()).append("m³")
        }
        binding.tvGoodsInfo.setText(goodsText)

        // 车型要求
        val carTypeText = buildString {
            // Box type and length always appear. The brand and packing parts are added, each after
            // " / ", only when they are non-empty.
            append(item.boxTypeCodeStr ?: "").append(" / ").append("${item.boxLengthCodeStr}米")
            if (!item.someBrandsVisibleStr.isNullOrEmpty()) {
                append(" / ")
                append(item.someBrandsVisibleStr)
            }
            if (!item.methodPackingStr.isNullOrEmpty()){
                append(" / ")
                append(item.methodPackingStr)
            }
        }
        binding.tvCarTypeInfo.setText(carTypeText)

        // 运费
        binding.tvFreight.setText(if (item.freight.toInt() == 0) "面议" else "${item.freight}")

        // 装货时间
        TextConcatenator.setConcatenatedText(
            item.startDeliverTime ?:"",
            " ~ ",
            item.receiptTime ?: "",
            binding.tvDeliverTime
        )

        // 起始地
        TextConcatenator.setConcatenatedText(
            item.deliverCityStr ?:"",
            " · ",
            item.deliverAreaStr ?:"",
            binding.tvStartAddress
        )

        binding.tvStartAddressDetail.setText(item.deliverInfo)

        //目的地
        TextConcatenator.setConcatenatedText(
            item.receiptCityStr ?:"",
            " · ",
            item.receiptAreaStr ?:"",
            binding.tvEndAddress
        )

        binding.tvEndAddressDetail.setText(item.receiptInfo)
        binding.tvUserName.setText(item.createUserStr ?: "")
        // A null createTime leaves only " 发布".
        binding.tvCreateTime.setText((item.createTime ?: "") + " 发布")

        // 用户自己的信息，隐藏掉收藏及抢单
        if (UserCommon.getID() == item.createUser.toString()) {
            // createUser is turned into a string before it is compared with UserCommon.getID(). A
            // match hides the take-order and favourite controls, and any other value shows them
            // again.
            binding.btnReceiveOrder.visibility = View.GONE
            binding.ivActionLike.visibility = View.GONE
        } else {
            binding.btnReceiveOrder.visibility = View.VISIBLE
            binding.ivActionLike.visibility = View.VISIBLE
        }

        // 抢单
        binding.btnReceiveOrder.setOnClickListener {
            // A new dialog is built on each tap, so nothing carries over between openings.
            val centerDialog = CustomCenterDialog(
                context = this,
                title = "提示",
                message = "请确保已与货主充分沟通再接单，是否确定接单？",
                positiveText = "确认",
                negativeText = "取消"
            )

            // 打开接单弹窗
            centerDialog.apply {
                setOnPositiveClickListener {
                    // takeOrders only launches a coroutine, so the dialog closes right away,
                    // before the server answers.
                    takeOrders(item.id)
                    centerDialog.dismiss()
                }
            }.show()
        }

        // 头像
        Glide.with(binding.ivAvatar.context)
            .load(item.userUrl)
            .centerCrop()
            .circleCrop()
            .error(R.mipmap.icon_head_pic)
            .into(binding.ivAvatar)

        // 拨打电话给货主
        binding.ivCall.setOnClickListener {
            // A null or empty phone shows a toast instead. Otherwise ACTION_DIAL only fills in the
            // number in the dialer, so no call permission is involved.
            val contactPhone = item.deilverPhone
            if (contactPhone.isNullOrEmpty()) {
                ToastUtil.showShort("暂无联系方式")
            } else {
                startActivity(Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:$contactPhone")
                })
            }
        }

    }

    /**
     * A flag of 1 shows the active icon, and any other value shows the plain one.
     */
    private fun updateCollectIcon(collectFlag: Int) {
        binding.ivActionLike.setImageResource(
            if (collectFlag == 1) R.mipmap.icon_like_active else R.mipmap.icon_like
        )
    }

    /**
     * onSuccess runs only for CodeSuccess, which is how bindData updates its captured flag. The
     * toast text follows the requested flag, and response types other than CodeSuccess and Error
     * are ignored without a message.
     */
    private fun clickCollect(collectFlag: Int, id: Long, onSuccess: () -> Unit) {
        lifecycleScope.launch {
            try {
                when (val response = repository.clickCollect(collectFlag, id)) {
                    is BaseResponse.CodeSuccess -> {
                        ToastUtil.showShort(
                            if (collectFlag == 1) "收藏成功" else "取消收藏成功"
                        )
                        onSuccess()
                    }
                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                    }
                    else -> Unit
                }
            } catch (e: Exception) {
                ToastUtil.showShort(e.message ?: "操作失败")
            }
        }
    }

    /**
     * Only BaseResponse.Success with non-null data reaches bindData. Null data leaves the views
     * unfilled and shows no toast.
     */
    private fun loadDetail() {
        lifecycleScope.launch {
            try {
                when (val response = repository.getVehicleCargoMutualAidDetail(detailId)) {
                    is BaseResponse.Success -> {
                        response.data?.let(::bindData)
                    }
                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                    }
                    else -> Unit
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends normally when the lifecycle scope
                // is cancelled, rather than falling into the generic catch and showing "加载失败".
                throw e
            } catch (e: Exception) {
                ToastUtil.showShort(e.message ?: "加载失败")
            }
        }
    }

    /**
     * On success this opens CarGoodsHelpActivity and finishes this screen, so pressing back does
     * not return to the order that was just taken. Errors only show a toast and leave the screen
     * open.
     */
    private fun takeOrders(id: Long) {
        lifecycleScope.launch {
            try {
                when (val response = repository.takeOrders(id)) {
                    is BaseResponse.CodeSuccess -> {
                        ToastUtil.showShort("接单成功")
                        startActivity(Intent(this@ServerGoodsSourceDetailActivity, CarGoodsHelpActivity::class.java))
                        finish()
                    }
                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                    }
                    else -> Unit
                }
            } catch (e: Exception) {
                ToastUtil.showShort(e.message ?: "接单失败")
            }
        }
    }

    // 分享到好友
    private fun shareToSession(activity: ServerGoodsSourceDetailActivity,shareWeb:String,shareTitle:String,shareDescription:String){
        // The thumbnail is loaded from a resource on every share.
        val bitmap = ToolUtils.loadScaledBitmap(activity, R.mipmap.ic_share_post_logo)

        // WXSceneSession sends the web page to a single WeChat chat.
        WXShareUtil.getInstance(activity).shareWebpage(
            shareWeb,
            shareTitle,
            shareDescription,
            bitmap,
            SendMessageToWX.Req.WXSceneSession
        )
    }

    // 分享到朋友圈
    private fun shareToMoments(activity: ServerGoodsSourceDetailActivity,shareWeb:String,shareTitle:String,shareDescription:String){
        val bitmap = ToolUtils.loadScaledBitmap(activity, R.mipmap.ic_share_post_logo)

        // WXSceneTimeline posts the same page to the WeChat Moments feed instead of a chat.
        WXShareUtil.getInstance(activity).shareWebpage(
            shareWeb,
            shareTitle,
            shareDescription,
            bitmap,
            SendMessageToWX.Req.WXSceneTimeline
        )
    }

}
