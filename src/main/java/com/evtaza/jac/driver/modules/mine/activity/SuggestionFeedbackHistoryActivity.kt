/*
 * Shows the signed-in user's past suggestion feedback as a list with pull-to-refresh and load-more
 * paging. Requests go out through FeedBackViewModel, and results come back through three flows
 * that this screen collects: the list itself, refresh completion and load-more completion. The
 * list flow swaps the adapter's data and toggles between the list and the empty-state view. The
 * two completion flows, together with the view model's hasMore value, close the refresh layout's
 * header and footer spinners. The remaining overrides only wrap the Activity callbacks with NBS
 * instrumentation hooks.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.databinding.ActivitySuggestionFeedbackHistoryBinding
import com.evtaza.jac.driver.modules.mine.adapter.SuggestionFeedbackHistoryAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.FeedBackViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class SuggestionFeedbackHistoryActivity : BaseActivity<ActivitySuggestionFeedbackHistoryBinding>() {
    /**
     * Assigned in initView; the list collector calls setList on it, so any emission reaching that
     * collector before initView runs would throw UninitializedPropertyAccessException.
     */
    lateinit var adapter: SuggestionFeedbackHistoryAdapter
    val viewModel: FeedBackViewModel by viewModel<FeedBackViewModel>()

    override fun initData() {
        super.initData()

        // 获取反馈列表数据
        viewModel.getFeedBack(this)

        // 观察数据更新
        lifecycleScope.launch {
            // Collection stops when the Activity drops below STARTED and restarts on the next
            // start, so updates are never applied to a stopped screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.feedBackListInfo.collect { feedBackList ->
                    if (feedBackList != null) {
                        // A null emission is skipped entirely, but a non-null result with a null
                        // list counts as empty: the no-data text is shown and the adapter is
                        // cleared.
                        val list = feedBackList.list ?: emptyList()
                        if (list.isEmpty()) {
                            binding.rvSuggestionFeedbackHistory.visibility = View.GONE
                            binding.tvSuggestionFeedbackHistoryNodata.visibility = View.VISIBLE
                        } else {
                            binding.rvSuggestionFeedbackHistory.visibility = View.VISIBLE
                            binding.tvSuggestionFeedbackHistoryNodata.visibility = View.GONE
                        }
                        // The adapter gets a fresh mutable copy, so it does not hold the list
                        // instance owned by the view model's result.
                        adapter.setList(list.toMutableList())
                    }
                }
            }
        }

        // 观察刷新状态
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.refreshCompleted.collect { completed ->
                    if (completed) {
                        binding.srlSuggestionFeedbackHistory.finishRefresh()
                        // After a refresh, no-more-data is set only when hasMore is false; when
                        // hasMore is true, load-more is enabled again even if an earlier page had
                        // ended it.
                        binding.srlSuggestionFeedbackHistory.setNoMoreData(!viewModel.hasMore.value)
                    }
                }
            }
        }

        // 观察加载更多状态
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadMoreCompleted.collect { completed ->
                    if (completed) {
                        // hasMore is read when completion arrives, so the view model must update
                        // it before signalling completion, or the footer state will be one page
                        // behind.
                        if (viewModel.hasMore.value) {
                            binding.srlSuggestionFeedbackHistory.finishLoadMore()
                        } else {
                            binding.srlSuggestionFeedbackHistory.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }

        adapter = SuggestionFeedbackHistoryAdapter()
        binding.rvSuggestionFeedbackHistory.layoutManager = LinearLayoutManager(this)
        binding.rvSuggestionFeedbackHistory.adapter = adapter

        // 设置下拉刷新
        binding.srlSuggestionFeedbackHistory.setOnRefreshListener {
            // Pull-down passes isRefresh so the view model can restart paging; its completion
            // arrives through refreshCompleted rather than as a return value.
            viewModel.getFeedBack(this, isRefresh = true)
        }

        // 设置上拉加载更多
        binding.srlSuggestionFeedbackHistory.setOnLoadMoreListener {
            // When there are no further pages, no request is sent and the footer is closed at
            // once, so the spinner does not keep turning.
            if (viewModel.hasMore.value) {
                viewModel.getFeedBack(this, isLoadMore = true)
            } else {
                binding.srlSuggestionFeedbackHistory.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivitySuggestionFeedbackHistoryBinding {
        return ActivitySuggestionFeedbackHistoryBinding.inflate(inflater)
    }

    /**
     * NBS hooks are called before delegating to super, and the super result is returned unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Begin and end hooks bracket the super call, so whatever initialisation BaseActivity runs
     * inside onCreate falls between them.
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

    /**
     * Unlike the other lifecycle overrides, stop has a single hook, called before super.
     */
    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
