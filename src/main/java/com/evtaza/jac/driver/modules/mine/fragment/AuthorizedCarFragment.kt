/*
 * Lists the vehicles the driver has been authorized to use and lets them cancel or delete each
 * authorization. initView builds the adapter: a relieve click stores the row in `item` and opens a
 * confirm dialog, and a row click opens the detail screen. onResume and the flow collectors in
 * initData reload the list, and a successful cancel or delete triggers another reload. For a
 * status-0 row with a key id, setShareKey looks the key up through the key SDK, downloads it if
 * needed, and returns it through giveBackKey before asking the server to cancel.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentAuthorizedCarBinding
import com.evtaza.jac.driver.modules.mine.activity.AuthorizedVehicleDetailActivity
import com.evtaza.jac.driver.modules.mine.adapter.MyCarAuthorizationListAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.network.response.ItemTemp
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.utils.downloadDigitalKey
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.dk.bean.entity.DkInfoList
import com.calleza.blekeylib.entity.DKError
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 已授权的车辆
 */
class AuthorizedCarFragment : BaseFragment<FragmentAuthorizedCarBinding>() {
    companion object {
        private const val ARG_TITLE = "title"
    }

    /**
     * Assigned in initView; the collectors in initData call setNewData on it, so reading it before
     * initView has run throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: MyCarAuthorizationListAdapter
    private val viewModel: MineViewModel by viewModel()
    private var curId: String? = null
    /**
     * Written only by getShareKeyList, which stores the dkId of the last matching key, so a later
     * match overwrites an earlier one.
     */
    var result:String? = null
    /**
     * The row last chosen through a relieve click. setShareKey and its SDK callbacks read this
     * field when they run, so clicking another row before a callback fires changes which row the
     * callback acts on.
     */
    var item:ItemTemp? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAuthorizedCarBinding {
        return FragmentAuthorizedCarBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Only onRelieveClick changes fragment state. onItemClick just forwards the row's ids.
        adapter = MyCarAuthorizationListAdapter(
            onRelieveClick = { item: ItemTemp, position: Int ->
                this.item = item
                showRelieveConfirmDialog(item)
            },
            onItemClick = { item ->
                navigateToDetail(item.id, item.carId, item.dkId)
            }
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after returning from the detail screen.
        // Every reload in this class passes the same "1", "10" pair.
        viewModel.getAuthorizationCarList("1", "10")
    }

    override fun initData() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection when the fragment stops and restarts it on
            // start, so no view is touched while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.authorizedCarList.collect {
                    // A null value and a null or empty list both clear the adapter and show
                    // tvEmpty. For example, a list of three items hides tvEmpty and shows three
                    // rows.
                    if (it != null) {
                        val list = it.list
                        if (!list.isNullOrEmpty()) {
                            binding.tvEmpty.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                            adapter.setNewData(list as MutableList<ItemTemp>)
                        } else {
                            adapter.setNewData(null)
                            binding.tvEmpty.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                        }
                    } else {
                        adapter.setNewData(null)
                        binding.tvEmpty.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cancelAuthorization.collect {
                    //解决取消授权后的逻辑
                    if (it != null) {
                        ToastUtil.showShort("操作成功")
                        viewModel.getAuthorizationCarList("1", "10")
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.delAuthorizationResult.collect {
                    // Only true triggers a reload. A false value is ignored without any message.
                    if (it) {
                        viewModel.getAuthorizationCarList("1", "10")
                    }
                }
            }
        }
    }

    private fun navigateToDetail(id: String?,carId: String?,dkId: String?) {
       // A null id opens nothing. A null carId or dkId is still put into the intent as an extra.
       id?.let { id ->
           val intent = Intent(context, AuthorizedVehicleDetailActivity::class.java)
           intent.apply { putExtra("id", id)
               putExtra("carId", carId)
               putExtra("dkId", dkId)
           }
           startActivity(intent)
       }
    }



    private fun showRelieveConfirmDialog(temp: ItemTemp?) {
        // 根据 status 判断按钮文字
        val actionText = if (temp?.status == 0) "解除授权" else "删除"

        CustomCenterDialog.Builder(requireContext())
            .setTitle("")
            .setMessage("确定${actionText}车辆${temp?.carNumber}吗?")
            .setPositiveButton("确定") {
                // 发送API请求的逻辑
                when (temp?.status) {
                    0 -> setShareKey()
                    2,1 -> deleteKey(temp)
                }
            }
            .setNegativeButton("取消", {})
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    private fun deleteKey(temp: ItemTemp?) {
        // A null row or id sends an empty string as the id.
        viewModel.delAuthorization(temp?.id?:"")
    }
    private fun setShareKey() {
        // Without a key id there is no key to return, so the server cancel is called directly.
        // Otherwise the key must be given back through the SDK first, and giveBackKey then cancels
        // on the server.
        if (item?.dkId.isNullOrBlank()) {
            viewModel.scancelAuthorization(item?.id ?: "")
        } else {
            // If getInstance() returns null, the safe call skips the request and the user gets no
            // feedback.
            DKAuthSDK.getInstance()
                ?.getSharedDigitalKeyList(
                    item?.carVin ?: "",
                    1,
                    0,
                    100,
                    object : DigitalKeyCallBack<List<DkInfoList?>> {
                        override fun onSuccess(keyList: List<DkInfoList?>?) {
                            // Keeps only keys whose dkId equals the row's. An empty result becomes
                            // null, so the first match is used, or the "key not found" toast is
                            // shown.
                            val dkInfoList = keyList?.filter { it?.dkId == item?.dkId }?.takeIf { it.isNotEmpty() }
                            val keyInfo = dkInfoList?.get(0)
                            if (keyInfo == null) {
                                ToastUtil.showShort("未找到匹配的钥匙")
                                return
                            }
                            when (keyInfo.status) {
                                1 -> {
                                    // For status 1, a key that is already downloaded is returned
                                    // at once. Otherwise it is downloaded first and returned only
                                    // if the download succeeds.
                                    if (keyInfo.isDownLoaded() == 1) {
                                        giveBackKey(item)
                                    } else {
                                        downloadDigitalKey(
                                            item?.carVin ?: "",
                                            keyInfo.dkId.toString(),
                                            "",
                                            object : DigitalKeyCallBack<Boolean> {
                                                override fun onSuccess(downloaded: Boolean?) {
                                                    // A false or null result stops here without a
                                                    // message and without a server cancel.
                                                    downloaded?.let {
                                                        if (it) {
                                                            giveBackKey(item)
                                                        }
                                                    }
                                                }

                                                override fun onFailure(error: DKError?) {
                                                    ToastUtil.showShort("下载钥匙失败${error?.errorDescribe},请重试")
                                                }
                                            }
                                        )
                                    }
                                }

                                // Statuses 5 and 6 always download before returning. Any status
                                // other than 1, 5 or 6 ends the flow silently.
                                6, 5 -> {
                                    downloadDigitalKey(
                                        item?.carVin ?: "",
                                        keyInfo.dkId.toString(),
                                        "",
                                        object : DigitalKeyCallBack<Boolean> {
                                            override fun onSuccess(downloaded: Boolean?) {
                                                downloaded?.let {
                                                    if (it) {
                                                        giveBackKey(item)
                                                    }
                                                }
                                            }

                                            override fun onFailure(error: DKError?) {
                                                ToastUtil.showShort("下载钥匙失败${error?.errorDescribe},请重试")
                                            }
                                        }
                                    )
                                }
                            }
                        }
                        override fun onFailure(e: DKError?) {
                            ToastUtil.showShort("SDK:${e?.errorDescribe}")
                        }
                    }
                )
        }
    }

    private fun getShareKeyList() {
        // Scans the keys for one whose vin equals the row's carVin and whose status is 1, and
        // keeps its dkId in result.
        DKAuthSDK.getInstance()
            ?.getSharedDigitalKeyList(
                item?.carVin ?: "",
                0,
                0,
                100,
                object : DigitalKeyCallBack<List<DkInfoList?>?> {
                    override fun onFailure(e: DKError?) {
                        ToastUtil.showShort("操作失败")
                    }
                    override fun onSuccess(data: List<DkInfoList?>?) {
                        data?.let {
                            for (keyInfo in data) {
                                keyInfo?.let {
                                    if (keyInfo.vin == item?.carVin && keyInfo.status == 1) {
                                        result = keyInfo.dkId
                                    }
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Returns the row's dkId; the filter in setShareKey has already matched it against the SDK
     * list. On success the server cancel feeds the cancelAuthorization flow, which shows a toast
     * and reloads the list.
     */
    fun giveBackKey(item: ItemTemp?) {
        DKAuthSDK.getInstance()
            ?.giveBackDigitalKey(
                item?.carVin ?: "",
                item?.dkId ?: "",
                object : DigitalKeyCallBack<Boolean> {
                    override fun onFailure(error: DKError?) {
                        ToastUtil.showShort("SDK:${error?.errorDescribe}")
                    }

                    override fun onSuccess(state: Boolean?) {
                        // A null or false state counts as failure, so the server authorization is
                        // left unchanged.
                        if (state != true) {
                            ToastUtil.showShort("操作失败")
                            return
                        }
                        viewModel.scancelAuthorization( item?.id ?: "")
                    }
                })
    }





}
