/*
 * Shows the detail of one cargo source and lets the viewer act on it. createIntent or start put an
 * id and a reject flag into the Intent, and initView copies them into detailId and isReject.
 * initData then calls loadDetail, which fetches the item and passes it to bindData. bindData fills
 * the views, then picks the title, icon, visible action rows and click handlers from isReject, the
 * item's currentFlag and whether the logged-in user created or accepted the cargo. Each action
 * sends one repository request and finishes the page with RESULT_OK on success, except editing,
 * which reloads the detail when the edit screen returns RESULT_OK.
 */
package com.evtaza.jac.driver.modules.help.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityGoodsDetailBinding
import com.evtaza.jac.driver.modules.buy.car.activity.TextConcatenator
import com.evtaza.jac.driver.modules.server.activity.ServerGoodsPublishActivity
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CarGoodsHelpBottomDialog
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import com.evtaza.jac.driver.base.ui.BaseActivity

@StabilityInferred(parameters = 0)//带这个标记说明个类型是稳定的，并且重组在推断时能够快速处理，避免触发不必要的重组
@NBSInstrumented
//货源详情
class GoodsDetailActivity : BaseActivity<ActivityGoodsDetailBinding>() {

    companion object {
        /**
         * These extra keys are private, so callers can only supply the id and reject flag through
         * createIntent or start.
         */
        private const val EXTRA_ID = "extra_id"
        private const val EXTRA_IS_REJECT = "extra_is_reject"

        /**
         * 创建 Intent
         * @param context 上下文
         * @param id 货源ID
         * @param isReject 是否为被拒绝状态（true=被拒绝状态，false=正常状态）
         */
        fun createIntent(context: Context, id: Long, isReject: Boolean = false): Intent {
            // For example, createIntent(ctx, 42L, true) makes an Intent carrying extra_id = 42 and
            // extra_is_reject = true; if the flag is omitted it is written as false.
            return Intent(context, GoodsDetailActivity::class.java).apply {
                putExtra(EXTRA_ID, id)
                putExtra(EXTRA_IS_REJECT, isReject)
            }
        }

        /**
         * 启动 Activity
         */
        fun start(context: Context, id: Long, isReject: Boolean = false) {
            // The Intent is started without a result callback, so a caller using start never sees
            // the RESULT_OK this page sets before finishing.
            context.startActivity(createIntent(context, id, isReject))
        }
    }

    /**
     * Resolved by Koin through the inject delegate on first use, which here is the first
     * loadDetail call.
     */
    private val repository: ServerRepository by inject()
    /**
     * Stays 0 if the extra was missing, in which case loadDetail requests the detail for id 0.
     */
    private var detailId: Long = 0L
    /**
     * When true it overrides the status-based title, icon and action rows in bindData, whatever
     * currentFlag the server returns.
     */
    private var isReject: Boolean = false

    // 用于编辑货源的 ActivityResultLauncher
    private val editGoodsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // 编辑成功后刷新详情
            loadDetail()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityGoodsDetailBinding {
        return ActivityGoodsDetailBinding.inflate(inflater)
    }

    /**
     * loadDetail reads detailId, so these fields must be set before initData runs.
     */
    override fun initView() {
        super.initView()
        // 从 Intent 中获取 id 和 isReject 参数
        detailId = intent.getLongExtra(EXTRA_ID, 0L)
        isReject = intent.getBooleanExtra(EXTRA_IS_REJECT, false)
    }

    override fun initData() {
        super.initData()
        // The first load. loadDetail runs again from the edit launcher whenever the edit screen
        // returns RESULT_OK.
        loadDetail()
    }

    /**
     * Each call launches a new coroutine in lifecycleScope, so the request is cancelled if the
     * activity is destroyed. A repeated bind replaces earlier click listeners because
     * setOnClickListener keeps only the latest one.
     */
    private fun loadDetail() {
        lifecycleScope.launch {
            try {
                // A Success with null data binds nothing and leaves the views as they were.
                // Response types other than Success and Error, such as CodeSuccess, are silently
                // ignored here.
                when (val response = repository.getVehicleCargoMutualAidDetail(detailId)) {
                    is BaseResponse.Success -> response.data?.let { bindData(it) }
                    is BaseResponse.Error -> ToastUtil.showShort(response.error.message)
                    else -> {
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that lifecycle cancellation ends the coroutine normally instead of
                // being shown as a failure toast.
                throw e
            } catch (e: Exception) {
                // Falls back to a fixed text when the exception has no message.
                ToastUtil.showShort(e.message ?: "加载失败")
            }
        }
    }

    /**
     * Fills every view from item, then wires actions by state. Freight shows 面议 whenever
     * freight.toInt() is 0, so 0.5 also shows 面议, while 1200.5 is shown as 1200.5.
     */
    @SuppressLint("SetTextI18n")
    private fun bindData(item: VehicleCargoMutualAidItem) {
        // 货源信息
        val goodsInfo = buildString {
            // A null goodsInfo shows as 未知. Weight and volume are appended only when positive and
            // are truncated by toInt. For example, goodsInfo 钢材, weight 1500.9 and volume 0 give
            // 钢材 / 1500kg.
            append(item.goodsInfo ?: "未知")
            if (item.totalWeight > 0) {
                append(" / ")
                append("${item.totalWeight.toInt()}kg")
            }
            if (item.totalVolume > 0) {
                append(" / ")
                append("${item.totalVolume.toInt()}m³")
            }
        }
        binding.tvGoodsInfo.text = goodsInfo

        // 车型信息
        val carTypeInfo = buildString {
            // The box type and length segments are always written with a separator between them.
            // Brand and packing are added only when they are non-empty, so 厢式, 4.2, no brand and
            // 纸箱 give 厢式 / 4.2米 / 纸箱.
            append(item.boxTypeCodeStr ?: "")
            append(" / ")
            append("${item.boxLengthCodeStr}米")
            if (!item.someBrandsVisibleStr.isNullOrEmpty()) {
                append(" / ")
                append(item.someBrandsVisibleStr)
            }
            if (!item.methodPackingStr.isNullOrEmpty()) {
                append(" / ")
                append(item.methodPackingStr)
            }
        }
        binding.tvCarTypeInfo.text = carTypeInfo

        // 运费
        binding.tvFreight.text = "${if (item.freight.toInt() == 0) "面议" else item.freight}"

        // 送达时间，分隔符是 " ~ "
        TextConcatenator.setConcatenatedText(
            item.startDeliverTime ?: "",
            " ~ ",
            item.receiptTime ?: "",
            binding.tvDeliverTime
        )

        // 出发地
        TextConcatenator.setConcatenatedText(
            item.deliverCityStr ?: "",
            " · ",
            item.deliverAreaStr ?: "",
            binding.tvStartAddress
        )
        // The detail line is set directly, while the city and area line above is built by
        // TextConcatenator with the separator passed to it.
        binding.tvStartAddressDetail.text = item.deliverInfo

        // 目的地
        TextConcatenator.setConcatenatedText(
            item.receiptCityStr ?: "",
            " · ",
            item.receiptAreaStr ?: "",
            binding.tvEndAddress
        )
        binding.tvEndAddressDetail.text = item.receiptInfo

        // 用户名
        binding.tvUserName.text = item.createUserStr ?: ""

        // 发布时间
        binding.tvCreateTime.text = "${item.createTime ?: ""} 发布"

        /**
         * 当前登录用户的id
         */
        val id = UserCommon.getID()
        // 货源状态: 0 待车主接单 1 已下架 4 待货主确认 6 已完成
        val currentFlag = item.currentFlag


        // 如果是被拒绝的货源：设置标题文字和图标
        if (isReject) {
            // Reject mode always uses this title and icon, even if currentFlag is 0, 1, 4 or 6.
            binding.tvGoodsSourceTitle.text = "货主已拒绝"
            binding.ivGoodsSourceIcon.setImageResource(R.mipmap.icon_goods_source_detail_yjj)
        } else {
            // 根据状态设置标题和图标
            when (currentFlag) {
                // An icon is set only for flags 1, 0, 4 and 6. For any other flag only the title
                // changes, and the icon stays as the layout or an earlier bind left it.
                1 -> {
                    // 已下架
                    binding.tvGoodsSourceTitle.text = "已下架"
                    binding.ivGoodsSourceIcon.setImageResource(R.mipmap.icon_goods_source_detail_xj)
                }

                0 -> {
                    // 待车主接单
                    binding.tvGoodsSourceTitle.text = "待车主接单"
                    binding.ivGoodsSourceIcon.setImageResource(R.mipmap.icon_goods_source_detail_dczjd)
                }

                4 -> {
                    // 待货主确认
                    binding.tvGoodsSourceTitle.text = "待货主确认"
                    binding.ivGoodsSourceIcon.setImageResource(R.mipmap.icon_goods_source_detail_dhzqr)
                }

                6 -> {
                    // 已完成
                    binding.tvGoodsSourceTitle.text = "已完成"
                    binding.ivGoodsSourceIcon.setImageResource(R.mipmap.icon_goods_source_detail_ywc)
                }

                else -> {
                    // 其他状态，只设置标题
                    binding.tvGoodsSourceTitle.text = "货源"
                }
            }
        }

        // 根据状态控制按钮显示
        if (isReject) {
            // 被拒绝状态：隐藏其他底部操作按钮
            binding.ivCall.visibility = View.GONE
            // Reject mode hides the call icon and both the owner and driver rows, leaving only the
            // re-contact and take-order row.
            binding.llOwnerAction.visibility = View.GONE
            binding.llDriverAction.visibility = View.GONE

            // 显示重新联系货主、接单的布局
            binding.llReDriverAction.visibility = View.VISIBLE
            // 显示 ImageActionTitleBar
            setupImageActionTitleBar(
                showBack = true,
                title = "货源详情"
            )
            // 设置联系货主按钮点击事件
            binding.tvReContactOwner.setOnClickListener {
                // 跳转到拨号界面
                val phone = item.createPhone
                // A null or empty createPhone shows a toast instead of dialing. ACTION_DIAL only
                // opens the dialer with the number filled in and does not place the call.
                if (!phone.isNullOrEmpty()) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phone")
                    startActivity(intent)
                } else {
                    ToastUtil.showShort("暂无联系方式")
                }
            }

            // 接单
            binding.btnOrder.setOnClickListener {
                // Taking the order needs a confirmation. Cancelling the dialog sends no request.
                val dialog = CustomCenterDialog(
                    context = this@GoodsDetailActivity,
                    title = "提示",
                    message = "请确保已与货主充分沟通再接单，是否确定接单？",
                    positiveText = "确认",
                    negativeText = "取消"
                )

                // takeOrders only launches a coroutine, so the dialog is dismissed at once, before
                // the request completes.
                dialog.setOnPositiveClickListener {
                    takeOrders(item.id)
                    dialog.dismiss()
                }

                // A new dialog is built on every tap, so nothing is shared between clicks.
                dialog.show()
            }

        } else {
            // Outside reject mode the actions depend on the status: flag 4 shows owner or driver
            // controls, flag 6 shows none, and every other flag gets the more-menu on the title
            // bar.
            when (currentFlag) {
                // 待货主确认
                4 -> {
                    // In the pending-confirmation state the call icon and the reject-mode row are
                    // hidden before the owner or driver row is chosen.
                    binding.ivCall.visibility = View.GONE
                    binding.llReDriverAction.visibility = View.GONE

                    // 当前用户是货主
                    if (id == item.createUser.toString()) {
                        // The owner check compares UserCommon.getID() with createUser converted to a
                        // string. If the current user is neither the owner nor the accepting
                        // driver, neither branch runs.
                        binding.llOwnerAction.visibility = View.VISIBLE
                        // The owner sees approve and reject controls, and the driver row is kept
                        // hidden so only one set of buttons is visible.
                        binding.llDriverAction.visibility = View.GONE
                        // 显示 ImageActionTitleBar
                        setupImageActionTitleBar(
                            showBack = true,
                            title = "货源详情"
                        )
                        // 联系车主
                        binding.tvContactDriver.setOnClickListener {
                            // 跳转到拨号界面
                            val phone = item.receiptGoodsPhone
                            // Dials the accepting driver's number taken from receiptGoodsPhone. A
                            // missing number gives a toast.
                            if (!phone.isNullOrEmpty()) {
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse("tel:$phone")
                                startActivity(intent)
                            } else {
                                ToastUtil.showShort("暂无联系方式")
                            }
                        }
                        // 拒绝
                        binding.btnReject.setOnClickListener {

                            // 显示确认对话框
                            val dialog = CustomCenterDialog(
                                context = this@GoodsDetailActivity,
                                title = "提示",
                                message = "是否确认拒绝？",
                                positiveText = "确认",
                                negativeText = "取消",
                            )
                            // Rejection passes 0 to rejectTakeOrders, which then toasts 已拒绝 and
                            // finishes on success.
                            dialog.setOnPositiveClickListener {
                                // 0 拒绝
                                rejectTakeOrders(0, item.id)
                                dialog.dismiss()
                            }
                            dialog.show()
                        }
                        // 同意
                        binding.btnAgree.setOnClickListener {
                            val dialog = CustomCenterDialog(
                                context = this@GoodsDetailActivity,
                                title = "提示",
                                message = "请确保已与车主充分沟通再确认，是否确定由此车主接单？",
                                positiveText = "确认",
                                negativeText = "取消"
                            )

                            dialog.setOnPositiveClickListener {
                                // Approval passes 6 to the same request used for rejection.
                                // rejectTakeOrders picks its 已同意 toast from this value.
                                rejectTakeOrders(6, item.id)
                                dialog.dismiss()
                            }

                            dialog.show()
                        }
                    } else if (id == item.receiptGoodsUser.toString()) {
                        // 当前用户是接单的车主
                        binding.llOwnerAction.visibility = View.GONE
                        // The accepting driver sees the contact-owner and cancel controls instead
                        // of the owner's approve and reject controls.
                        binding.llDriverAction.visibility = View.VISIBLE
                        // 显示 ImageActionTitleBar
                        setupImageActionTitleBar(
                            showBack = true,
                            title = "货源详情"
                        )
                        // 联系货主
                        binding.tvContactOwner.setOnClickListener {
                            // 跳转到拨号界面
                            val phone = item.createPhone
                            // Dials createPhone, the cargo creator's number, just as the
                            // reject-mode contact button does.
                            if (!phone.isNullOrEmpty()) {
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse("tel:$phone")
                                startActivity(intent)
                            } else {
                                ToastUtil.showShort("暂无联系方式")
                            }
                        }

                        // 取消接单
                        binding.btnCancelOrder.setOnClickListener {
                            // 显示确认对话框
                            val dialog = CustomCenterDialog(
                                context = this@GoodsDetailActivity,
                                title = "提示",
                                message = "是否确认取消接单？",
                                positiveText = "确认",
                                negativeText = "取消",
                            )
                            dialog.setOnPositiveClickListener {
                                // On success cancelTakeOrders finishes the page with RESULT_OK; on
                                // failure the page stays open.
                                cancelTakeOrders(item.id)
                                dialog.dismiss()
                            }

                            dialog.show()
                        }
                    }
                }

                // 已完成：隐藏所有操作按钮
                6 -> {
                    // Completed cargo gets no action rows and no call icon. The title bar is set
                    // without an action image, so it has no more-menu.
                    binding.llOwnerAction.visibility = View.GONE
                    binding.llDriverAction.visibility = View.GONE
                    binding.llReDriverAction.visibility = View.GONE
                    binding.ivCall.visibility = View.GONE

                    // 显示 ImageActionTitleBar（隐藏更多按钮）
                    setupImageActionTitleBar(
                        showBack = true,
                        title = "货源详情"
                    )
                }

                else -> {
                    // 隐藏所有操作布局
                    binding.llOwnerAction.visibility = View.GONE
                    // These are hidden in the default branch so that only the title bar menu
                    // offers actions.
                    binding.llDriverAction.visibility = View.GONE
                    binding.llReDriverAction.visibility = View.GONE
                    binding.ivCall.visibility = View.GONE

                    // The more-dot image is passed together with actionBlock to the title bar,
                    // which runs the block on tap.
                    val imageIcon = R.mipmap.icon_more_dot
                    // Builds a new bottom dialog on each tap. setCurrentFlag gets 1 only when the
                    // item is delisted; any other flag, such as 0 or 2, is passed as 0. The relist
                    // or delist choice flips the same way: flag 1 sends 0 and every other flag
                    // sends 1.
                    val actionBlock: (() -> Unit)? = {
                        /**
                         * 上架 下架 删除 编辑
                         */
                        CarGoodsHelpBottomDialog.Builder(this@GoodsDetailActivity)
                            .setCurrentFlag(if (currentFlag != 1) 0 else 1)
                            .setOnEditClick {
                                /**
                                 * 编辑货源
                                 */
                                val intent =
                                    Intent(
                                        this@GoodsDetailActivity,
                                        ServerGoodsPublishActivity::class.java
                                    ).apply {
                                        // The cargo id goes under the plain key id, not EXTRA_ID,
                                        // because it is read by the publish screen.
                                        putExtra("id", item.id)
                                    }
                                // Launched through editGoodsLauncher so that a RESULT_OK from the
                                // edit screen reloads this page instead of finishing it.
                                editGoodsLauncher.launch(intent)
                            }.setOnSjClick {
                                /**
                                 * 上架 0  下架  1
                                 */
                                changeCurrentFlag(if (currentFlag == 1) 0 else 1, item.id)
                            }.setOnDelClick {
                                //删除 3
                                val dialog = CustomCenterDialog(
                                    context = this@GoodsDetailActivity,
                                    title = "提示",
                                    message = "是否确认删除？",
                                    positiveText = "确认",
                                    negativeText = "取消",
                                )
                                dialog.setOnPositiveClickListener {
                                    // 3 is the delete code for changeCurrentFlag. Dismissing right
                                    // after the call does not wait for the request.
                                    changeCurrentFlag(3, item.id)
                                    dialog.dismiss()
                                    // changeCurrentFlag finishes the page once the request
                                    // succeeds.
                                }
                                // The delete confirmation opens on top of the bottom dialog.
                                // Cancelling it sends no request.
                                dialog.show()
                            }.show()

                    }
                    // 显示 ImageActionTitleBar
                    setupImageActionTitleBar(
                        showBack = true,
                        title = "货源详情",
                        actionImage = imageIcon,
                        onActionClick = actionBlock
                    )

                }
            }
        }

        // 头像
        item.userUrl.let { userUrl ->
            // 使用 Glide 加载圆形头像
            Glide.with(binding.ivAvatar.context)
                .load(userUrl)
                .centerCrop()
                .circleCrop()
                .error(R.mipmap.icon_head_pic)
                .into(binding.ivAvatar)
        }
        // 电话
        binding.ivCall.setOnClickListener {
            val phone = item.deilverPhone
            if (!phone.isNullOrEmpty()) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$phone")
                startActivity(intent)
            } else {
                ToastUtil.showShort("暂无联系方式")
            }
        }

    }

    /**
     *  changeCurrentFlag 操作车主的货源状态
     * @param currentFlag 要操作的状态 0 上架 1 下架 3 删除
     * @param id  id
     */
    private fun changeCurrentFlag(currentFlag: Int, id: Long) {
        // Both Success and CodeSuccess count as success here: they toast, set RESULT_OK and
        // finish, so the opener can refresh its list. An Error shows its message and keeps the
        // page open.
        lifecycleScope.launch {
            try {
                val result = repository.changeCurrentFlag(currentFlag, id)
                when (result) {
                    is BaseResponse.Success -> {
                        ToastUtil.showShort("操作成功")
                        setResult(RESULT_OK)
                        finish()
                    }

                    is BaseResponse.CodeSuccess -> {
                        ToastUtil.showShort("操作成功")
                        setResult(RESULT_OK)
                        finish()
                    }

                    is BaseResponse.Error -> ToastUtil.showShort(result.error.message)
                    else -> {}
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation from lifecycleScope is not reported as a failed
                // operation.
                throw e
            } catch (e: Exception) {
                // Exceptions other than cancellation become a toast, with 操作失败 when the exception
                // has no message.
                ToastUtil.showShort(e.message ?: "操作失败")
            }
        }
    }

    /***
     * 车主取消接单
     */
    private fun cancelTakeOrders(id: Long) {
        // Only CodeSuccess is treated as success. A Success response falls into the empty else
        // branch, so there is no toast and the page does not finish.
        lifecycleScope.launch {
            try {
                val result = repository.cancelTakeOrders(id)
                when (result) {
                    is BaseResponse.CodeSuccess -> {
                        ToastUtil.showShort("取消接单成功")
                        setResult(RESULT_OK)
                        finish()
                    }

                    is BaseResponse.Error -> ToastUtil.showShort(result.error.message)
                    else -> {
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ToastUtil.showShort(e.message ?: "取消接单失败")
            }
        }
    }

    /**
     * 货主确认车主的接单
     * @param currentFlag 要操作的状态  0 拒绝  6 同意
     * @param id  id
     */
    private fun rejectTakeOrders(currentFlag: Int, id: Long) {
        // Success and CodeSuccess are handled the same way. The toast depends only on the flag
        // sent: 6 gives 已同意 and any other value, here 0, gives 已拒绝.
        lifecycleScope.launch {
            try {
                val result = repository.rejectTakeOrders(currentFlag, id)
                when (result) {
                    is BaseResponse.Success -> {
                        if (currentFlag == 6) {
                            ToastUtil.showShort("已同意")
                        } else {
                            ToastUtil.showShort("已拒绝")
                        }
                        setResult(RESULT_OK)
                        finish()
                    }

                    is BaseResponse.CodeSuccess -> {
                        if (currentFlag == 6) {
                            ToastUtil.showShort("已同意")
                        } else {
                            ToastUtil.showShort("已拒绝")
                        }
                        setResult(RESULT_OK)
                        finish()
                    }

                    is BaseResponse.Error -> ToastUtil.showShort(result.error.message)
                    else -> {}
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ToastUtil.showShort(e.message ?: "操作失败")
            }
        }
    }

    /**
     * 接单
     * @param id  接单id
     */
    private fun takeOrders(id: Long) {
        // As with cancelTakeOrders, only CodeSuccess finishes the page with RESULT_OK. Any other
        // non-error response is ignored and the page stays open.
        lifecycleScope.launch {
            try {
                val result = repository.takeOrders(id)
                when (result) {
                    is BaseResponse.CodeSuccess -> {
                        ToastUtil.showShort("接单成功")
                        setResult(RESULT_OK)
                        finish()
                    }
                    is BaseResponse.Error -> ToastUtil.showShort(result.error.message)
                    else -> {
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ToastUtil.showShort(e.message ?: "接单失败")
            }
        }
    }

}
