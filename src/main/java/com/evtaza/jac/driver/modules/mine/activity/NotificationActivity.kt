/*
 * Shows the user's notification list, opens a detail screen for a tapped entry, and marks that
 * entry as read when the detail screen reports success. initView sets up the list and tap handling
 * and requests the list from MineViewModel, while initData collects the view model's
 * notificationList while the screen is started and fills the adapter or shows the empty view. A
 * tap stores the row position and starts NotificationDetailActivity for a result. On RESULT_OK,
 * onActivityResult clears that row's unread count locally, asks the view model to invalidate its
 * cache and reload, and passes RESULT_OK back to whoever opened this screen. The remaining
 * overrides wrap the base lifecycle and input calls with NBS instrumentation calls.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.databinding.ActivityNotificationBinding
import com.evtaza.jac.driver.modules.mine.adapter.NotificationListAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.network.response.NotificationResponseItem
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 通知信息
 */
@NBSInstrumented
@StabilityInferred(parameters = 0)
class NotificationActivity : BaseActivity<ActivityNotificationBinding>() {

    companion object {
        /**
         * Request code that onActivityResult matches to recognise results from the detail screen.
         */
        private const val REQUEST_NOTIFICATION_DETAIL = 3001
    }

    val viewModel: MineViewModel by viewModel()

    /**
     * Assigned in initView, then read by the collector in initData and by updateItemReadState, so
     * both rely on initView having run first.
     */
    lateinit var adapter: NotificationListAdapter

    /**
     * -1 means no row has been tapped yet, and updateItemReadState ignores it.
     */
    private var selectedPosition: Int = -1

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityNotificationBinding.inflate(inflater)

    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = linearLayoutManager
        adapter = NotificationListAdapter()
        binding.recyclerView.adapter = adapter
        // The position is saved before launching, so onActivityResult knows which row to update.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as NotificationResponseItem
            selectedPosition = position
            val bundle = Bundle().apply {
                putInt("type", item.messageType)
                putString("typeName", item.typeName)
            }
            val intent =
                Intent(this, NotificationDetailActivity::class.java).apply { putExtras(bundle) }
            // Started for a result so that onActivityResult receives the detail screen's outcome.
            startActivityForResult(intent, REQUEST_NOTIFICATION_DETAIL)
        }

        viewModel.getNotificationList()
    }

    // 将已读条目的未读数清零并刷新该条目
    private fun updateItemReadState(position: Int) {
        // The bounds check also covers a list replaced by setNewData in the meantime. For example,
        // with 3 rows, position 3 or -1 is skipped.
        if (position >= 0 && position < adapter.data.size) {
            val item = adapter.data[position]
            // A row already at zero is left alone, so it is not redrawn for no reason.
            if (item.count <= 0) return
            // The item is replaced with a copy that has a zero count, and only that row is
            // redrawn.
            adapter.data[position] = item.copy(count = 0)
            adapter.notifyItemChanged(position)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as backing out, leaves the unread count unchanged.
        if (requestCode == REQUEST_NOTIFICATION_DETAIL && resultCode == RESULT_OK) {
            // The local update shows the change at once, before the reloaded list arrives.
            updateItemReadState(selectedPosition)
            // 清除缓存后重新请求
            viewModel.invalidateNotificationCache()
            viewModel.getNotificationList()
            // Passes the read state on to the screen that opened this one.
            setResult(RESULT_OK)
        }
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Collection pauses when the screen stops and resumes when it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.notificationList.collect {
                    // A null emission changes nothing on screen.
                    if (it != null) {
                        if (it.isEmpty()) {
                            binding.llEmptyView.visibility = View.VISIBLE
                        } else {
                            // The list is copied into a mutable list because updateItemReadState
                            // writes into the adapter's data.
                            adapter.setNewData(it.toMutableList())
                            binding.llEmptyView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Each touch is reported to the gesture instrumentation before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The Ins begin and end calls bracket the super call so that the instrumentation can time it.
     * The same pattern is used for restart, resume and start.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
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
}
