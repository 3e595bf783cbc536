/*
 * Shows a bottom sheet with five calibration levels, starting at level 3, and reports the chosen
 * level only when the confirm button is pressed. onCreateView inflates the binding. onViewCreated
 * fills levelViews and wires the clicks, and updateLevelSelection keeps selectedLevel and the
 * highlighted item in step. On confirm, the level goes to the parent fragment if it implements
 * OnCalibrationListener, otherwise to the activity, and the sheet then dismisses itself.
 */
package com.evtaza.jac.driver.modules.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evtaza.jac.driver.databinding.DialogCalibrationBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 校准档位选择底部弹框
 *
 * 功能：
 * - 提供 5 档校准选项（默认选中 Level 3）
 * - 点击档位项切换选中态（背景/文字颜色变化）
 * - 取消按钮：关闭弹框
 * - 确定按钮：回调选中的档位值，关闭弹框
 */
@NBSInstrumented
class CalibrationBottomSheet : BottomSheetDialogFragment() {
    /**
     * Implemented by the host. The shown click handlers only pass levels 1 to 5, but
     * updateLevelSelection is public and can store any Int.
     */
    interface OnCalibrationListener {
        fun onCalibrationSelected(level: Int)
    }

    private var _binding: DialogCalibrationBinding? = null
    /**
     * Non-null view of _binding. The !! throws a NullPointerException if this is read before
     * onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Held only in this instance and never written to savedInstanceState, so a recreated fragment
     * starts again at 3.
     */
    private var selectedLevel = 3
    /**
     * Filled in level order, so list index i stands for level i + 1.
     */
    private val levelViews = mutableListOf<TextView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        _binding = DialogCalibrationBinding.inflate(inflater, container, false)
        val rootView = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; binding must not be read after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 弹框显示时设置底部面板背景并去掉底部外边距
        dialog?.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            // design_bottom_sheet is the Material container that holds this layout; if it is not
            // found, the styling is skipped.
            val sheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (sheet != null) {
                sheet.setBackgroundResource(com.evtaza.jac.driver.R.drawable.bg_bottom_sheet)
                // The cast throws if the container's params are not MarginLayoutParams. Assigning
                // them back is what makes the zero margin take effect.
                val params = sheet.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = 0
                sheet.layoutParams = params
            }
        }
        // The show listener is set before the dialog appears, because DialogFragment only shows
        // its dialog in onStart.
        initViews()
        setupListeners()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun initViews() {
        levelViews.add(binding.level1)
        levelViews.add(binding.level2)
        levelViews.add(binding.level3)
        levelViews.add(binding.level4)
        levelViews.add(binding.level5)

        // 初始化选中态为 Level 3
        updateLevelSelection(selectedLevel)
    }

    private fun setupListeners() {
        // 档位点击
        binding.level1.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // A level click only moves the highlight and the stored level; nothing is reported
            // until confirm.
            updateLevelSelection(1)
            NBSActionInstrumentation.onClickEventExit()
        }
        binding.level2.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            updateLevelSelection(2)
            NBSActionInstrumentation.onClickEventExit()
        }
        binding.level3.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            updateLevelSelection(3)
            NBSActionInstrumentation.onClickEventExit()
        }
        binding.level4.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            updateLevelSelection(4)
            NBSActionInstrumentation.onClickEventExit()
        }
        binding.level5.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            updateLevelSelection(5)
            NBSActionInstrumentation.onClickEventExit()
        }

        // 取消按钮
        binding.btnCancel.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }

        // 确定按钮
        binding.btnConfirm.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // The callback runs before dismiss, so the host gets the level while the sheet is
            // still attached. The parent call returns Unit, so the elvis falls through to the
            // activity only when the parent fragment is not a listener. If neither is a listener,
            // the level is dropped but the sheet still closes.
            onCalibrationConfirmed(selectedLevel)
            dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * 更新档位选中态
     */
    fun updateLevelSelection(selectedLevel: Int) {
        // The level is stored first, so confirm reports it even when no item matches.
        this.selectedLevel = selectedLevel
        levelViews.forEachIndexed { index, textView ->
            val levelIndex = index + 1
            // Example: level 4 gives the item at index 3 the selected background and red text, and
            // the other four turn normal. A level outside 1 to 5 leaves all five normal.
            // requireContext throws if the fragment is detached.
            if (levelIndex == selectedLevel) {
                // 选中态
                textView.setBackgroundResource(com.evtaza.jac.driver.R.drawable.bg_calibration_level_selected)
                textView.setTextColor(ContextCompat.getColor(requireContext(), com.evtaza.jac.driver.R.color.font_color_red))
            } else {
                // 正常态
                textView.setBackgroundResource(com.evtaza.jac.driver.R.drawable.bg_calibration_level_normal)
                textView.setTextColor(ContextCompat.getColor(requireContext(), com.evtaza.jac.driver.R.color.black))
            }
        }
    }

    /**
     * 确认校准，回调选中的档位
     */
    private fun onCalibrationConfirmed(level: Int) {
        (parentFragment as? OnCalibrationListener)?.onCalibrationSelected(level)
            ?: (activity as? OnCalibrationListener)?.onCalibrationSelected(level)
    }

    /**
     * These lifecycle overrides only add tracking calls around the inherited behaviour. onStart
     * and onResume wrap super between begin and end calls.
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
         * Builds the sheet with no arguments, so the level always starts at 3.
         */
        fun newInstance(): CalibrationBottomSheet {
            return CalibrationBottomSheet()
        }
    }
}
