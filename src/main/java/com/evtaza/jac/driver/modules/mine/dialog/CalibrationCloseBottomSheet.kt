/*
 * Shows a two-button bottom sheet that asks for confirmation before calibration is closed.
 * onCreateView inflates the binding, onViewCreated styles the sheet when it is shown and wires the
 * buttons, and onDestroyView clears the binding. Cancel only dismisses. Confirm first calls
 * onCalibrationCloseSelected on the parent fragment if it implements OnCalibrationCloseListener,
 * otherwise on the activity, and then dismisses.
 */
package com.evtaza.jac.driver.modules.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtaza.jac.driver.databinding.DialogCalibrationCloseBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 关闭校准二次确认弹框
 *
 * 功能：
 * - 取消按钮：关闭弹框
 * - 确定按钮：回调关闭校准，关闭弹框
 */
@NBSInstrumented
class CalibrationCloseBottomSheet : BottomSheetDialogFragment() {
    /**
     * Implemented by the host to act on a confirmed close; no value is passed.
     */
    interface OnCalibrationCloseListener {
        fun onCalibrationCloseSelected()
    }

    private var _binding: DialogCalibrationCloseBinding? = null
    /**
     * The !! throws if this is read outside the span between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        _binding = DialogCalibrationCloseBinding.inflate(inflater, container, false)
        val rootView = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 弹框显示时设置底部面板背景并去掉底部外边距
        dialog?.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            // If the Material container is not found, the sheet keeps its default background and
            // margin.
            val sheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (sheet != null) {
                sheet.setBackgroundResource(com.evtaza.jac.driver.R.drawable.bg_bottom_sheet)
                // The cast throws if the params are not margin params. Setting them back applies
                // the zero bottom margin.
                val params = sheet.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = 0
                sheet.layoutParams = params
            }
        }
        // The show listener above is registered before the dialog is shown in onStart, so it fires
        // on the first show.
        initViews()
        setupListeners()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Does nothing; all the wiring is done in setupListeners.
     */
    private fun initViews() {}

    private fun setupListeners() {
        // 取消按钮
        binding.btnCancel.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }

        // 确定按钮
        binding.btnConfirm.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // The callback runs before dismiss. The activity is tried only when the parent
            // fragment is not a listener, and with no listener the sheet closes without any
            // callback.
            onCalibrationCloseConfirmed()
            dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * 确认关闭校准
     */
    private fun onCalibrationCloseConfirmed() {
        (parentFragment as? OnCalibrationCloseListener)?.onCalibrationCloseSelected()
            ?: (activity as? OnCalibrationCloseListener)?.onCalibrationCloseSelected()
    }

    /**
     * These lifecycle overrides only add tracking calls. onStart and onResume wrap super between
     * begin and end calls.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        /**
         * No arguments are set; the sheet carries no state.
         */
        fun newInstance(): CalibrationCloseBottomSheet {
            return CalibrationCloseBottomSheet()
        }
    }
}
