/*
 * Shows one tab of maintenance coupons in a paged, pull-to-refresh list, and lets the user open,
 * activate or give away a coupon. Fragment arguments pick a type and a status. onViewCreated turns
 * them into the `gsStatus` key, which selects the list endpoint and the slice of `couponListMap`
 * the fragment shows. Loading goes through MaintenanceCouponViewModel, and results come back
 * through flows collected in observeData. The activate and give actions run as bottom-sheet
 * dialogs that call MineViewModel and then reload page 1 on success. onViewCreated must set `type`
 * and `gsStatus` before initView and observeData run, because every listener and collector reads
 * those fields.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentMaintenanceCouponListBinding
import com.evtaza.jac.driver.modules.mine.activity.MaintenanceCouponCombinationActivity
import com.evtaza.jac.driver.modules.mine.activity.MaintenanceCouponDetailActivity
import com.evtaza.jac.driver.modules.mine.adapter.MaintenanceCouponAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MaintenanceCouponViewModel
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.MaintenanceCouponItem
import com.evtaza.jac.driver.utils.BottomSheetDialogUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class MaintenanceCouponListFragment : BaseFragment<FragmentMaintenanceCouponListBinding>() {

    /**
     * Set to true once in onViewCreated and never cleared. Because onResume follows onViewCreated,
     * the first onResume already sees true, so it performs the initial load.
     */
    private var isInitialized = false
    private var hasLoaded = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMaintenanceCouponListBinding.inflate(inflater, container, false)

    fun getLayoutResId(): Int {
        return R.layout.fragment_maintenance_coupon_list
    }

    /**
     * Holds the list state (`couponListMap`, `hasMore`, `isLoading`) and paging. Give and activate
     * requests go through `mineViewModel` instead.
     */
    private val viewModel: MaintenanceCouponViewModel by viewModel()

    private val adapter = MaintenanceCouponAdapter()

    private val mineViewModel: MineViewModel by viewModel()

    /**
     * 1 uses the product-coupon endpoint and id-based navigation; 2 uses the system-coupon
     * endpoint and passes the whole item. Overwritten from the arguments in onViewCreated.
     */
    private var type = 1

    private var status = 1

    /**
     * Key into `couponListMap` and the status argument for every list request. It stays empty if
     * the type/status pair matches no branch in onViewCreated.
     */
    private var gsType = ""

    private var gsStatus = ""

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. Any screen that returns RESULT_OK triggers a reload of page 1.
     */
    private val couponDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refresh()
            }
        }

    companion object {
        private const val TYPE_KEY = "type"
        private const val STATUS_KEY = "status"

        /**
         * Both values go into the arguments Bundle rather than fields, so they survive fragment
         * recreation and are read back in onViewCreated.
         */
        fun newInstance(type: Int, status: Int): MaintenanceCouponListFragment {
            val fragment = MaintenanceCouponListFragment()
            val args = Bundle()
            args.putInt(TYPE_KEY, type)
            args.putInt(STATUS_KEY, status)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // System coupons (type 2) pass the whole item to the detail screen. Product coupons pass
        // only the id, so the next screen works from the id.
        adapter.setOnItemClickListener { item ->
            if (type == 2) {
                val intent = Intent(requireContext(), MaintenanceCouponDetailActivity::class.java)
                intent.putExtra("coupon_item", item)
                intent.putExtra("is_system_coupon", true)
                couponDetailLauncher.launch(intent)
            } else {
                // A goodsTicketType of "3801" opens the combination screen; every other value
                // opens the detail screen.
                val intent = if (item.goodsTicketType == "3801") {
                    Intent(requireContext(), MaintenanceCouponCombinationActivity::class.java)
                } else {
                    Intent(requireContext(), MaintenanceCouponDetailActivity::class.java)
                }
                intent.putExtra("coupon_id", item.id)
                intent.putExtra("is_product_coupon", true)
                // The combination screen is started without the launcher, so coming back from it
                // does not refresh the list; the detail screen refreshes on RESULT_OK.
                if(item.goodsTicketType == "3801"){
                    startActivity(intent)
                }else{
                    couponDetailLauncher.launch(intent)
                }

            }
        }

        adapter.setOnActivateClickListener { item ->
            Log.d("MaintenanceCouponListFragment", "激活回调被触发, item id: ${item.id}")
            handleActivateClick(item)
        }


        adapter.setOnGiveClickListener { item ->
            Log.d("MaintenanceCouponListFragment", "赠送回调被触发, item id: ${item.id}")
            handleGiveClick(item)
        }

        // Pull-down reloads page 1 through loadData(true), and pull-up asks for the next page.
        // Both spinners are stopped by the collectors in observeData.
        binding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            loadMore()
        }
    }

    private fun handleActivateClick(item: MaintenanceCouponItem) {
        Log.d("MaintenanceCouponListFragment", "handleActivateClick 被调用, item id: ${item.id}")
        showActivationDialog(item.id)
    }

    private fun handleGiveClick(item: MaintenanceCouponItem) {
        Log.d("MaintenanceCouponListFragment", "handleGiveClick 被调用, item id: ${item.id}")
        showGiveDialog(item)
    }

    private fun showGiveDialog(item: MaintenanceCouponItem) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_give_coupon, null)
        
        // Type 1, or type 2 with no order number, shows a fixed label. Other type 2 items, and any
        // other type, show goodsTypeName, or blank when it is null.
        dialogView.findViewById<TextView>(R.id.tv_name).text = when {
            item.type == 1 -> "维保券"
            item.type == 2 && (item.orderNumber.isNullOrEmpty()) -> "维保券"
            item.type == 2 -> item.goodsTypeName ?: ""
            else -> item.goodsTypeName ?: ""
        }
        dialogView.findViewById<TextView>(R.id.tv_account).text = item.userAccount ?: ""
        val tvDesc = dialogView.findViewById<TextView>(R.id.tv_desc)
        tvDesc.text = item.specName ?: ""
        dialogView.findViewById<TextView>(R.id.tv_location).text = "经销商兑换(可兑换${item.count}次)"

        val start = item.start
        val end = item.end
        // Takes the first 10 characters of each timestamp. If either bound is null or empty, a
        // fixed text is shown instead.
        val dateText = if (start.isNullOrEmpty() || end.isNullOrEmpty()) {
            "激活时间不限制"
        } else {
            "${start.substring(0, 10)} - ${end.substring(0, 10)}"
        }
        dialogView.findViewById<TextView>(R.id.tv_time).text = dateText

        // Coupons of goodsTicketType "3801" hide the count controls and always give exactly 1 (see
        // normalizeGiveCount).
        val isGoodsType = item.goodsTicketType == "3801"
        val llCountControl = dialogView.findViewById<LinearLayout>(R.id.ll_count_control)
        val tvRemainingTimes = dialogView.findViewById<TextView>(R.id.tv_remaining_times)
        val tvCount = dialogView.findViewById<EditText>(R.id.tv_count)
        val btnMinus = dialogView.findViewById<Button>(R.id.btn_minus)
        val btnPlus = dialogView.findViewById<Button>(R.id.btn_plus)
        // Shared by the text watcher, both buttons and the confirm handlers, so each of them sees
        // the latest count.
        var giveCount = 1
        // The upper limit for the count, never below 1. For example, count 0 gives remaining 1, so
        // the dialog still allows a gift of 1.
        val remaining = item.count.coerceAtLeast(1)

        if (isGoodsType) {
            llCountControl.visibility = View.GONE
        } else {
            llCountControl.visibility = View.VISIBLE
            tvRemainingTimes.text = "剩余兑换次数：${remaining}次"
            tvCount.setText(giveCount.toString())
            tvCount.setSelection(tvCount.text.length)
            tvCount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Calling setText here re-enters afterTextChanged. The new text is already in
                // range, so the second pass takes the else branch and the loop stops. Example:
                // remaining 5 and the user types 9, so the text becomes "5" and giveCount is 5.
                override fun afterTextChanged(s: Editable?) {
                    val value = s?.toString()?.toIntOrNull()
                    // Blank or non-numeric text (e.g. while the field is cleared) resets the count
                    // to 1 but leaves the text alone, so the user can keep typing.
                    if (value == null) {
                        giveCount = 1
                        return
                    }

                    when {
                        value > remaining -> {
                            giveCount = remaining
                            tvCount.setText(remaining.toString())
                            tvCount.setSelection(tvCount.text.length)
                        }
                        value < 1 -> {
                            giveCount = 1
                            tvCount.setText("1")
                            tvCount.setSelection(tvCount.text.length)
                        }
                        else -> giveCount = value
                    }
                }
            })

            // Both buttons stop at the range edges (1 and remaining). The setText call also runs
            // the watcher, which accepts the in-range value.
            btnMinus.setOnClickListener {
                if (giveCount > 1) {
                    giveCount--
                    tvCount.setText(giveCount.toString())
                    tvCount.setSelection(tvCount.text.length)
                }
            }

            btnPlus.setOnClickListener {
                if (giveCount < remaining) {
                    giveCount++
                    tvCount.setText(giveCount.toString())
                    tvCount.setSelection(tvCount.text.length)
                }
            }
        }



        val etAccount = dialogView.findViewById<EditText>(R.id.etAccount)

        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        dialog.setContentView(dialogView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        BottomSheetDialogUtils.configureNoBottomGap(dialog, dialogView)

        dialogView.findViewById<Button>(R.id.btnNegative).setOnClickListener {
            dialog.dismiss()
        }

        // An empty account only shows a toast and keeps the dialog open. Otherwise the count is
        // clamped again from the field's current text before sending.
        dialogView.findViewById<Button>(R.id.btnPositive).setOnClickListener {
            val account = etAccount.text.toString().trim()
            if (account.isEmpty()) {
                ToastUtil.showShort("请输入接收方账号")
                return@setOnClickListener
            }

            giveCount = normalizeGiveCount(tvCount, giveCount, remaining, isGoodsType)
            giveCoupon(item.id, giveCount, account)
            dialog.dismiss()
        }

        // Keyboard "done" follows the same path as the confirm button. Returning true on empty
        // input marks the action as handled.
        etAccount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val account = etAccount.text.toString().trim()
                if (account.isEmpty()) {
                    ToastUtil.showShort("请输入接收方账号")
                    return@setOnEditorActionListener true
                }
                giveCount = normalizeGiveCount(tvCount, giveCount, remaining, isGoodsType)
                giveCoupon(item.id, giveCount, account)
                dialog.dismiss()
                false
            } else {
                false
            }
        }

        dialog.show()

    }

    /**
     * Reads the final count from the field's text, not only from the tracked count. Text that does
     * not parse falls back to currentCount, and the result is clamped to 1..remaining. Example:
     * text "0" with remaining 3 returns 1 and rewrites the field to "1".
     */
    private fun normalizeGiveCount(
        tvCount: EditText,
        currentCount: Int,
        remaining: Int,
        isFixedCount: Boolean
    ): Int {
        if (isFixedCount) return 1
        val value = tvCount.text.toString().toIntOrNull() ?: currentCount
        val normalized = value.coerceIn(1, remaining)
        // Rewrites only when the text differs, so a valid value does not re-fire the watcher or
        // move the cursor.
        if (tvCount.text.toString() != normalized.toString()) {
            tvCount.setText(normalized.toString())
            tvCount.setSelection(tvCount.text.length)
        }
        return normalized
    }

    /**
     * Runs in the fragment's lifecycleScope, so the request is cancelled if the fragment is
     * destroyed. Success and DataNull both count as success and reload page 1. Any other response
     * type is ignored.
     */
    private fun giveCoupon(id: Int, num: Int, useraccount: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            lifecycleScope.launch {
                when (val response = mineViewModel.giveCoupon(id, num, useraccount)) {
                    is BaseResponse.Success, is BaseResponse.DataNull -> {
                        ToastUtil.showShort("赠送成功")
                        refresh()
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message ?: "赠送失败")
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The view model works out the next page for this status key; `type` chooses the endpoint, and
     * isLoadMore = true marks the request as a load-more.
     */
    private fun loadMore() {
        val nextPage = viewModel.getNextPage(gsStatus)
        if(type ==1){
            viewModel.getCouponList(gsStatus,nextPage, isLoadMore = true)
        }else{
            viewModel.getSystemCouponList(gsStatus,nextPage, isLoadMore = true)
        }
    }

    /**
     * With isRefresh true, the status's paging state is reset and page 1 is always requested. With
     * false (from onResume), a request is made only when nothing is cached for `gsStatus`, so
     * coming back to a tab with data keeps its list.
     */
    fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            viewModel.resetCurrentStatus(gsStatus, type == 2)
            if(type == 1){
                viewModel.getCouponList(gsStatus, 1)
            }else{
                // System coupons get a third argument of 100000, which product coupons never get.
                viewModel.getSystemCouponList(gsStatus, 1, 100000)
            }
        } else {
            val couponList = viewModel.couponListMap.value[gsStatus]
            if (couponList.isNullOrEmpty()){
                viewModel.resetCurrentStatus(gsStatus, type == 2)
                if(type == 1){
                    viewModel.getCouponList(gsStatus, 1)
                }else{
                    viewModel.getSystemCouponList(gsStatus, 1, 100000)
                }
            }

        }
    }

    /**
     * Runs on viewLifecycleOwner, so the collectors stop when the view is destroyed and never
     * touch a stale binding.
     */
    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.couponListMap.collect { map ->
                val data = map[gsStatus] ?: emptyList()
                adapter.setData(data)

                if (data.isEmpty()){
                    binding.llNoneView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }else {
                    binding.llNoneView.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
                // Ends both refresh and load-more on every emission, whichever one started it.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Once hasMore is false, the pull-up footer shows no-more-data and stops triggering
            // loadMore.
            viewModel.hasMore.collect { hasMore ->
                binding.refreshLayout.setNoMoreData(!hasMore)
            }
        }

        // A second path that stops the spinners when loading ends, for cases where the map does
        // not emit, such as a failed request.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect { isLoading ->
                if (!isLoading) {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
    }

    /**
     * Runs loadData(false) on every return to the tab, which fetches page 1 only when this status
     * has no cached data.
     */
    override fun onResume() {
        super.onResume()
        if (isInitialized) {
            loadData(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments default both type and status to 1.
        type = arguments?.getInt(TYPE_KEY, 1)?:1
        status = arguments?.getInt(STATUS_KEY, 1)?: 1
        // Maps (type, status) to the status key. Example: type 1, status 3 gives "2602"; type 2,
        // status 3 gives "3". Pairs outside these branches leave `gsStatus` empty and `gsType` at
        // its last value.
        when(type){
            1->{
                gsType = "goods" //产品
                adapter.setSystemCoupon(false)
                when(status) {
                    1->{
                        gsStatus = "2600"
                    }
                    2->{
                        gsStatus = "2601"
                    }
                    3->{
                        gsStatus = "2602"
                    }
                    4->{
                        gsStatus = "2603"

                    }
                }
            }
            2->{
                gsType = "system" //系统
                adapter.setSystemCoupon(true)
                when(status) {
                    1->{
                        gsStatus = "1"
                    }
                    2->{
                        gsStatus = "2"
                    }
                    3->{
                        gsStatus = "3"
                    }
                }
            }
        }

        // Set before initView and observeData. Listeners and collectors created after this point
        // read the final `type` and `gsStatus`.
        isInitialized = true
        initView()
        observeData()

    }

    private fun showActivationDialog(couponId: Int) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_activation_code, null)
        val etCode = dialogView.findViewById<EditText>(R.id.etCode)

        val dialog = BottomSheetDialog(requireContext(),R.style.BottomSheetDialogStyle)
        dialog.setContentView(dialogView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        BottomSheetDialogUtils.configureNoBottomGap(dialog, dialogView)

        dialogView.findViewById<Button>(R.id.btnNegative).setOnClickListener {
            dialog.dismiss()
        }

        // An empty code only shows a toast and keeps the dialog open; a non-empty code is sent and
        // the dialog closes.
        dialogView.findViewById<Button>(R.id.btnPositive).setOnClickListener {
            val code = etCode.text.toString().trim()
            if (code.isEmpty()) {
                ToastUtil.showShort("请输入激活码")
                return@setOnClickListener
            }

            activateCoupon(couponId, code)
            dialog.dismiss()
        }

        // Returns true on empty input so the keyboard action is treated as handled; the other
        // outcomes return false.
        etCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val code = etCode.text.toString().trim()
                if (code.isNotEmpty()) {
                    activateCoupon(couponId, code)
                    dialog.dismiss()
                    false
                } else {
                    ToastUtil.showShort("请输入激活码")
                    true
                }
            } else {
                false
            }
        }

        dialog.show()
    }

    /**
     * Success and DataNull are handled the same way: a toast and a reload of page 1. Error shows
     * the server message, or a fallback when it is null.
     */
    private fun activateCoupon(couponId: Int, code: String) {
        lifecycleScope.launch {
            when(val response = mineViewModel.activateCoupon(couponId, code)) {
                is BaseResponse.Success -> {
                    ToastUtil.showShort("激活成功")
                    refresh()

                }
                is BaseResponse.DataNull -> {
                    ToastUtil.showShort("激活成功")
                    refresh()
                }
                is BaseResponse.Error -> {
                    ToastUtil.showShort(response.error.message ?:"激活失败")
                }
                else -> {}
            }
        }
    }

    /**
     * Entry point shared by the result launcher and the give/activate handlers; always reloads
     * from page 1 and resets paging.
     */
    fun refresh() {
        loadData(true)
    }
}
