/*
 * Shows a centered, dimmed sharing dialog with a sharer line, an end time, authority and key
 * texts, three optional images, an optional QR code, a share button and a close icon. Values reach
 * it through its own chainable setters or through the nested Builder, whose create passes each
 * non-null value to those setters. Each setter stores its value in a field. If onCreate has
 * already bound the views, the setter also pushes the value to the view at once; otherwise
 * onCreate later replays all stored fields through setupBuilderData. The constructor's showImgCode
 * flag then decides in setupView whether the QR image or the text fields stay visible.
 */
package com.evtaza.jac.driver.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * The three flags are fixed at construction; cancelable and canceledOnTouchOutside are applied in
 * onCreate, after the content view exists.
 */
@NBSInstrumented
class ShareCenterDialog @JvmOverloads constructor(
    context: Context,
    private val showImgCode: Boolean = false,
    private val cancelable: Boolean = true,
    private val canceledOnTouchOutside: Boolean = true
) : Dialog(context) {

    /**
     * Bound only in initView, so any access before onCreate must first check isInitialized, as the
     * setters do.
     */
    private lateinit var imgCode: ImageView
    private lateinit var imgClose: ImageView
    private lateinit var ivLeft: ImageView
    private lateinit var ivCenter: ImageView
    private lateinit var ivRight: ImageView
    private lateinit var tvShareUser: TextView
    private lateinit var tvEndTime: TextView
    private lateinit var tvShareAuthority: TextView
    private lateinit var tvShareKey: TextView
    private lateinit var btnShareFriend: LinearLayout
    private lateinit var tv_share_friend: TextView
    private lateinit var btnShareFriendText: LinearLayout

    // 存储数据的字段
    private var shareUserMessage: String? = null
    /**
     * Pending values kept until the views exist; null means the setter was never called, and
     * setupBuilderData then skips that view.
     */
    private var shareAuthority: String? = null
    private var shareKey: String? = null
    private var endTimeMessage: String? = null
    private var positiveButtonText: String? = null
    /**
     * Typed Any so callers can pass whatever Glide's load accepts, such as a URL string or a
     * resource id.
     */
    private var leftIconUri: Any? = null
    private var centerIconUri: String? = null
    private var rightIconUri: Any? = null
    private var qrCodeSource: Any? = null
    /**
     * Run by the share button just before the dialog dismisses itself.
     */
    private var onPositiveClickListener: (() -> Unit)? = null

    /**
     * Runs before onCreate, which matters because requestWindowFeature must be called before
     * setContentView.
     */
    init {
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            // 设置背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 设置宽高
            attributes = attributes.apply {
                // Wrap-content size with center gravity keeps the window sized to its layout and
                // placed in the middle of the screen.
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                // Together with FLAG_DIM_BEHIND added below, 0.6 darkens whatever is behind the
                // dialog to 60 percent.
                dimAmount = 0.6f
            }
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setWindowAnimations(R.style.CenterDialogAnimation)
        }
    }

    /**
     * Resolves every view from R.layout.dialog_share, so it must run after setContentView, which
     * onCreate guarantees.
     */
    private fun initView() {
        imgCode = findViewById(R.id.img_code)
        imgClose = findViewById(R.id.img_close)
        ivLeft = findViewById(R.id.iv_left)
        ivCenter = findViewById(R.id.iv_center)
        ivRight = findViewById(R.id.iv_right)
        tvShareUser = findViewById(R.id.tv_share_user)
        tvEndTime = findViewById(R.id.tv_end_time)
        tvShareAuthority = findViewById(R.id.tv_share_authority)
        tvShareKey = findViewById(R.id.tv_share_key)
        btnShareFriend = findViewById(R.id.btn_share_friend)
        // Looked up with the same id as btnShareFriend; setPositiveButtonText uses only its
        // initialization state.
        btnShareFriendText = findViewById(R.id.btn_share_friend)
        tv_share_friend = findViewById(R.id.tv_share_friend)
    }

    /**
     * Replays the stored fields onto the freshly bound views: each non-null text is set and made
     * visible, and each non-null image source is handed to Glide, which loads it asynchronously.
     */
    private fun setupBuilderData() {
        // 直接设置之前保存的数据
        shareUserMessage?.let {
            tvShareUser.text = it
            tvShareUser.visibility = View.VISIBLE
            Log.d("ShareCenterDialog", "设置分享用户: $it")
        }

        shareAuthority?.let {
            tvShareAuthority.text = it
            tvShareAuthority.visibility = View.VISIBLE
        }

        shareKey?.let {
            tvShareKey.text = it
            tvShareKey.visibility = View.VISIBLE
        }

        endTimeMessage?.let {
            tvEndTime.text = it
            tvEndTime.visibility = View.VISIBLE
            Log.d("ShareCenterDialog", "设置结束时间: $it")
        }

        positiveButtonText?.let {
            tv_share_friend.text = it
            Log.d("ShareCenterDialog", "设置按钮文本: $it")
        }

        // Side icons are center-cropped and then clipped to a circle, while the center icon below
        // is loaded unmodified.
        leftIconUri?.let {
            Glide.with(context)
                .load(it)
                .centerCrop()
                .circleCrop()
                .into(ivLeft)
            ivLeft.visibility = View.VISIBLE
        }

        centerIconUri?.let {
            Glide.with(context)
                .load(it)
                .into(ivCenter)
            ivCenter.visibility = View.VISIBLE
        }

        rightIconUri?.let {
            Glide.with(context)
                .load(it)
                .centerCrop()
                .circleCrop()
                .into(ivRight)
            ivRight.visibility = View.VISIBLE
        }

        // The QR image's visibility is left to setupView, which runs next.
        qrCodeSource?.let {
            Glide.with(context)
                .load(it)
                .into(imgCode)
        }
    }

    /**
     * Share and close both dismiss the dialog. Only the share button calls the listener, and it
     * calls it first, so the listener runs while the dialog is still showing.
     */
    private fun setupListeners() {
        btnShareFriend.setOnClickListener {
            Log.d("ShareCenterDialog", "分享按钮被点击")
            onPositiveClickListener?.invoke()
            dismiss()
        }

        imgClose.setOnClickListener {
            Log.d("ShareCenterDialog", "关闭按钮被点击")
            dismiss()
        }
    }

    /**
     * 设置控件可见性
     */
    private fun setupView() {
        // Runs after setupBuilderData, so these visibility choices override the ones made there.
        // In QR mode the authority text is hidden even if set, while the key text keeps whatever
        // setupBuilderData gave it.
        if (showImgCode) {
            // 显示二维码
            imgCode.visibility = View.VISIBLE
            tvShareAuthority.visibility = View.GONE
            Log.d("ShareCenterDialog", "show qr code")
        } else {
            // 不显示二维码
            imgCode.visibility = View.GONE
            // Example: a blank shareAuthority of two spaces was made visible by setupBuilderData,
            // but isNullOrBlank is true here, so it ends up GONE.
            tvShareAuthority.visibility =
                if (shareAuthority.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            tvShareKey.visibility =
                if (shareKey.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            Log.d("ShareCenterDialog", "hide qr code")
        }
    }

    /**
     * Order matters: views must be bound before data is replayed, and setupView must follow
     * setupBuilderData so its visibility rules win.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share)
        initView()
        setupBuilderData()
        setupView()
        setupListeners()
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    // 提供set方法用于更新控件
    fun setCenterIcon(iconPath: String): ShareCenterDialog {
        // Before onCreate the path is only stored for the replay; after onCreate the image is also
        // loaded immediately.
        centerIconUri = iconPath
        if (this::ivCenter.isInitialized) {
            Glide.with(context)
                .load(iconPath)
                .into(ivCenter)
            ivCenter.visibility = View.VISIBLE
        }
        return this
    }

    fun setEndTime(time: String): ShareCenterDialog {
        endTimeMessage = time
        if (this::tvEndTime.isInitialized) {
            tvEndTime.text = time
            tvEndTime.visibility = View.VISIBLE
        }
        return this
    }

    fun setLeftIcon(iconPath: Any): ShareCenterDialog {
        leftIconUri = iconPath
        if (this::ivLeft.isInitialized) {
            Glide.with(context)
                .load(iconPath)
                .centerCrop()
                .circleCrop()
                .into(ivLeft)
            ivLeft.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * Only stored; the click handler reads the field when tapped, so a listener set after show
     * still takes effect.
     */
    fun setOnPositiveClickListener(listener: () -> Unit): ShareCenterDialog {
        onPositiveClickListener = listener
        return this
    }

    fun setPositiveButtonText(text: String): ShareCenterDialog {
        positiveButtonText = text
        // Uses btnShareFriendText as the sign that initView has run, then writes the text to the
        // label view.
        if (this::btnShareFriendText.isInitialized) {
            tv_share_friend.text = text
        }
        return this
    }

    /**
     * Loads the image but leaves its visibility alone, so the QR still appears only when
     * showImgCode was true at construction.
     */
    fun setQrCode(source: Any): ShareCenterDialog {
        qrCodeSource = source
        if (this::imgCode.isInitialized) {
            Glide.with(context)
                .load(source)
                .into(imgCode)
        }
        return this
    }

    fun setRightIcon(iconPath: Any): ShareCenterDialog {
        rightIconUri = iconPath
        if (this::ivRight.isInitialized) {
            Glide.with(context)
                .load(iconPath)
                .centerCrop()
                .circleCrop()
                .into(ivRight)
            ivRight.visibility = View.VISIBLE
        }
        return this
    }

    fun setShareAuthority(message: String): ShareCenterDialog {
        shareAuthority = message
        // Forcing VISIBLE here bypasses setupView's rules, so calling this after onCreate shows
        // the authority text even in QR mode.
        if (this::tvShareAuthority.isInitialized) {
            tvShareAuthority.text = message
            tvShareAuthority.visibility = View.VISIBLE
        }
        return this
    }

    fun setShareKey(message: String): ShareCenterDialog {
        shareKey = message
        if (this::tvShareKey.isInitialized) {
            tvShareKey.text = message
            tvShareKey.visibility = View.VISIBLE
        }
        return this
    }

    fun setShareUser(message: String): ShareCenterDialog {
        shareUserMessage = message
        if (this::tvShareUser.isInitialized) {
            tvShareUser.text = message
            tvShareUser.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * Collects values without touching any views; nothing is built until create or show is called.
     */
    class Builder(private val context: Context) {
        private var message: String? = null
        private var shareAuthority: String? = null
        private var shareKey: String? = null
        private var endTime: String? = null
        private var showImgCode: Boolean = false
        private var positiveText: String? = null
        private var centerIcon: String? = null
        private var leftIcon: Any? = null
        private var rightIcon: Any? = null
        private var qrCode: Any? = null
        private var onPositiveClickListener: (() -> Unit)? = null
        private var cancelable: Boolean = true
        private var canceledOnTouchOutside: Boolean = true

        /**
         * Builds a new dialog on every call, passing the flags to the constructor and forwarding
         * only non-null values, so an unset field stays null in the dialog too.
         */
        fun create(): ShareCenterDialog {
            Log.d("ShareCenterDialog", "创建Dialog")
            Log.d("ShareCenterDialog", "message: $message")
            Log.d("ShareCenterDialog", "showImgCode: $showImgCode")
            Log.d("ShareCenterDialog", "positiveText: $positiveText")

            return ShareCenterDialog(context, showImgCode, cancelable, canceledOnTouchOutside).apply {
                message?.let { setShareUser(it) }
                shareAuthority?.let { setShareAuthority(it) }
                shareKey?.let { setShareKey(it) }
                endTime?.let { setEndTime(it) }
                positiveText?.let { setPositiveButtonText(it) }
                leftIcon?.let { setLeftIcon(it) }
                centerIcon?.let { setCenterIcon(it) }
                rightIcon?.let { setRightIcon(it) }
                qrCode?.let { setQrCode(it) }
                onPositiveClickListener?.let { setOnPositiveClickListener(it) }
            }
        }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) =
            apply { this.canceledOnTouchOutside = canceledOnTouchOutside }

        fun setCenterIcon(iconPath: String) = apply { this.centerIcon = iconPath }

        fun setEndTime(time: String) = apply { this.endTime = time }

        /**
         * Accepting null lets a caller clear an icon set earlier, before create runs.
         */
        fun setLeftIcon(leftIcon: Any?) = apply { this.leftIcon = leftIcon }

        /**
         * Overwrites both the text and the listener, so omitting the listener clears any earlier
         * one.
         */
        fun setPositiveButton(
            text: String,
            onPositiveClickListener: (() -> Unit)? = null
        ) = apply {
            this.positiveText = text
            this.onPositiveClickListener = onPositiveClickListener
        }

        fun setQrCode(qrCode: Any?) = apply { this.qrCode = qrCode }

        fun setRightIcon(rightIcon: Any?) = apply { this.rightIcon = rightIcon }

        fun setShareAuthority(message: String) = apply { this.shareAuthority = message }

        fun setShareKey(message: String) = apply { this.shareKey = message }

        fun setShareUser(message: String) = apply { this.message = message }

        /**
         * Creates a fresh dialog and shows it unless the context is a finishing Activity. In that
         * case, or if show throws, the dialog is still returned but is not showing.
         */
        fun show(): ShareCenterDialog {
            Log.d("ShareCenterDialog", "开始显示弹窗")
            val dialog = create()
            try {
                // 检查dialog是否已经在显示
                if (!dialog.isShowing) {
                    // 确保context是有效的
                    if (context is Activity && context.isFinishing) {
                        Log.e("ShareCenterDialog", "Activity已经结束，无法显示弹窗")
                        return dialog
                    }

                    dialog.show()
                    Log.d("ShareCenterDialog", "弹窗显示成功")
                } else {
                    Log.w("ShareCenterDialog", "弹窗已经在显示中")
                }
            } catch (e: Exception) {
                Log.e("ShareCenterDialog", "显示弹窗异常: ${e.message}")
                e.printStackTrace()
            }
            return dialog
        }

        /**
         * Affects only dialogs created afterwards, because the flag is passed as a constructor
         * argument.
         */
        fun showImgCode(showImgCode: Boolean) = apply { this.showImgCode = showImgCode }
    }
}
