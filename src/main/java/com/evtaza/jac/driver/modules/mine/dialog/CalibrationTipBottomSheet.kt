/*
 * Shows a two-button bottom sheet that asks the user to confirm before calibration goes ahead.
 * onCreateView inflates the binding, onViewCreated styles the sheet when it is shown and wires the
 * buttons, and onDestroyView clears the binding. Cancel only dismisses. Confirm calls
 * onCalibrationSelected with no level on the parent fragment if it implements this class's
 * OnCalibrationListener, otherwise on the activity, and then dismisses.
 */
package com.evtaza.jac.driver.modules.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtaza.jac.driver.databinding.DialogCalibrationTipBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 校准提示二次确认弹框
 *
 * 功能：
 * - 取消按钮：关闭弹框
 * - 确定按钮：回调确认，关闭弹框
 */
@NBSInstrumented
class CalibrationTipBottomSheet : BottomSheetDialogFragment() {
    /**
     * This has the same simple name as CalibrationBottomSheet.OnCalibrationListener but is a
     * separate nested type with no level parameter. A host must implement
     * CalibrationTipBottomSheet.OnCalibrationListener to receive this callback.
     */
    interface OnCalibrationListener {
        fun onCalibrationSelected()
    }

    private var _binding: DialogCalibrationTipBinding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        _binding = DialogCalibrationTipBinding.inflate(inflater, container, false)
        val rootView = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; binding must not be read after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 弹框显示时设置底部面板背景并去掉底部外边距
        dialog?.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            // If the Material container is not found, the sheet keeps its default look.
            val sheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (sheet != null) {
                sheet.setBackgroundResource(com.evtaza.jac.driver.R.drawable.bg_bottom_sheet)
                // The cast throws if the params are not margin params. Assigning them back applies
                // the zero bottom margin.
                val params = sheet.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = 0
                sheet.layoutParams = params
            }
        }
        // The show listener is set before DialogFragment shows the dialog in onStart, so it runs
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
            // The callback runs before dismiss. The activity is called only when the parent
            // fragment is not a listener, and with neither the sheet closes silently.
            onCalibrationConfirmed()
            dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * 确认校准
     */
    private fun onCalibrationConfirmed() {
        (parentFragment as? OnCalibrationListener)?.onCalibrationSelected()
            ?: (activity as? OnCalibrationListener)?.onCalibrationSelected()
    }

    /**
     * These overrides only add tracking calls around the inherited lifecycle. onStart and onResume
     * wrap super between begin and end calls.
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
         * Creates the sheet with no arguments bundle.
         */
        fun newInstance(): CalibrationTipBottomSheet {
            return CalibrationTipBottomSheet()
        }
    }
}
