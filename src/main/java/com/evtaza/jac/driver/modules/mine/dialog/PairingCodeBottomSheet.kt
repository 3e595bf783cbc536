/*
 * Shows a Bluetooth pairing code in a dialog pinned near the top of the screen, and copies the
 * code to the clipboard each time the text is refreshed. The code comes either from the
 * newInstance argument, read in onCreate, or from setPairingCode at any later time. onViewCreated
 * draws the code and dispatches it, so a code set before the view existed is still shown and
 * reported. The confirm listener gets each distinct non-empty code once, and the cancel listener
 * fires at most once per instance.
 */
package com.evtaza.jac.driver.modules.mine.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.DialogPairingCodeBinding

/**
 * 蓝牙配对码对话框
 * 
 * 功能说明：
 * 1. 显示系统蓝牙配对码/随机数
 * 2. 支持点击空白处或关闭按钮关闭对话框
 * 3. 支持点击配对码自动复制到剪贴板
 * 4. 支持配对码回调
 */
class PairingCodeBottomSheet : DialogFragment() {

    private var _binding: DialogPairingCodeBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView, so code that can run outside that
     * window checks _binding first.
     */
    private val binding get() = _binding!!

    // 配对码（系统蓝牙配对码/随机数，不是MAC地址）
    private var pairingCode: String = ""
    /**
     * Never reset, so the close button and onCancel together report a cancel at most once per
     * instance.
     */
    private var cancelCallbackConsumed = false
    /**
     * Suppresses repeats after trimming: setting "123456" and then " 123456 " reaches the confirm
     * listener only once.
     */
    private var lastDispatchedCode = ""

    // 配对码监听器（返回配对码）
    private var onConfirmListener: ((String) -> Unit)? = null
    // 取消监听器（点击空白处或关闭按钮）
    private var onCancelListener: (() -> Unit)? = null

    override fun getTheme(): Int = R.style.TopPairingDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 预设配对码（系统蓝牙配对码/随机数）
        pairingCode = arguments?.getString(ARG_PIN_CODE, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogPairingCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Truncates the result: 8dp at density 2.75 gives 22.0, which becomes 22px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupListeners()
        // Runs after initViews, so a code from the arguments or from an earlier setPairingCode
        // call reaches a listener that is already registered.
        dispatchPairingCodeIfNeeded()
    }

    override fun onStart() {
        super.onStart()

        // 设置对话框样式（配对码显示居顶）
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 位置：顶部
            setGravity(android.view.Gravity.TOP or android.view.Gravity.CENTER_HORIZONTAL)
            // 顶部偏移（让对话框不要贴在屏幕顶部）
            attributes = attributes?.apply { y = dpToPx(8) }  // 8dp
        }
        
        // 允许点击空白处关闭对话框
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        refreshPairingCodeText()
    }

    private fun refreshPairingCodeText() {
        if (_binding == null) {
            return
        }
        // An empty code shows "--" and clears the copied label, and the clipboard copy below does
        // nothing.
        binding.tvPinCode.text = pairingCode.ifEmpty { "--" }
        binding.tvCopyStatus.text = if (pairingCode.isNotEmpty()) "已复制" else ""
        copyPairingCodeToClipboard()
    }

    /**
     * 设置点击监听器
     */
    private fun setupListeners() {
        // 关闭按钮
        binding.btnClose.setOnClickListener {
            // The cancel listener is notified before dismissing; the consumed flag stops a second
            // report if onCancel also fires.
            notifyCancelListenerIfNeeded()
            dismissAllowingStateLoss()
        }
        
        binding.tvPinCode.setOnClickListener {
            copyPairingCodeToClipboard()
        }
    }

    /**
     * Reached on back press or an outside touch, which onStart enables.
     */
    override fun onCancel(dialog: DialogInterface) {
        notifyCancelListenerIfNeeded()
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * 设置取消监听器
     * @param listener 取消时的回调
     */
    fun setOnCancelListener(listener: () -> Unit): PairingCodeBottomSheet {
        onCancelListener = listener
        return this
    }

    /**
     * 设置配对码监听器
     * @param listener 收到新配对码时的回调
     */
    fun setOnConfirmListener(listener: (String) -> Unit): PairingCodeBottomSheet {
        onConfirmListener = listener
        // Dispatching here delivers a code that is already held to a listener registered late, but
        // a code already sent to an earlier listener is not sent again.
        dispatchPairingCodeIfNeeded()
        return this
    }

    /**
     * 刷新配对码显示
     * @param code 配对码（系统蓝牙配对码/随机数，不是MAC地址）
     */
    fun setPairingCode(code: String?): PairingCodeBottomSheet {
        // Null becomes empty. Without a view the code is only stored, and onViewCreated applies
        // it; if this runs before onCreate, the argument value replaces it.
        pairingCode = code?.trim().orEmpty()
        if (_binding != null) {
            refreshPairingCodeText()
            dispatchPairingCodeIfNeeded()
        }
        return this
    }

    /**
     * 复制配对码到剪贴板
     */
    private fun copyPairingCodeToClipboard() {
        val code = pairingCode.trim()
        if (code.isEmpty()) return
        context?.let {
            // If the clipboard service cannot be cast, nothing is copied.
            val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("bluetooth_pairing_pin", code)
            clipboard?.setPrimaryClip(clip)
        }
    }

    private fun dispatchPairingCodeIfNeeded() {
        val code = pairingCode.trim()
        if (code.isEmpty()) {
            return
        }
        if (code == lastDispatchedCode) {
            return
        }
        lastDispatchedCode = code
        onConfirmListener?.invoke(code)
    }

    private fun notifyCancelListenerIfNeeded() {
        if (cancelCallbackConsumed) {
            return
        }
        cancelCallbackConsumed = true
        onCancelListener?.invoke()
    }

    /**
     * 伴生对象，用于创建带参数的实例
     */
    companion object {
        private const val ARG_PIN_CODE = "pin_code"

        /**
         * 创建对话框实例（带预设配对码）
         * @param pinCode 预设的配对码（可选）
         */
        fun newInstance(pinCode: String = ""): PairingCodeBottomSheet {
            // The code travels in fragment arguments, so it survives recreation, but the listeners
            // are plain fields and are null on a recreated instance.
            return PairingCodeBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_PIN_CODE, pinCode)
                }
            }
        }
    }
}
