/*
 * A bottom dialog that collects a bank serial number and a proof image, then hands both to an
 * upload callback that the caller supplies. The dialog does not pick images itself. Tapping the
 * add area or the preview only fires the add-image callback, and the caller must pass the chosen
 * Uri back through setImage. Pressing upload checks the trimmed serial number first and the stored
 * Uri second, shows a toast and stops at the first one missing. Only when both are present does it
 * call the upload callback, and it does not dismiss itself on upload.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog
import com.evtaza.jac.driver.modules.chosetruck.activity.EditTextTrimmer
import com.evtaza.jac.driver.utils.ToastUtil
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * TITLE: 上传回款凭证底部对话框
 */
@NBSInstrumented
class UploadBalanceProofDialog(context: Context) : BaseBottomDialog(context) {

    private lateinit var etBankSerialNo: EditText
    private lateinit var llAddImage: LinearLayout
    private lateinit var ivProofImage: ImageView
    private lateinit var btnCancel: Button
    private lateinit var btnUpload: Button

    /**
     * Only setImage assigns this. It stays null until the caller returns an image, and while it is
     * null the upload is blocked.
     */
    private var selectedImageUri: Uri? = null

    private var onAddImageListener: (() -> Unit)? = null
    /**
     * Both callbacks are optional. If one is unset, the taps that would call it do nothing.
     */
    private var onUploadListener: ((bankSerialNo: String, imageUri: Uri) -> Unit)? = null

    override fun getLayoutResId(): Int = R.layout.dialog_upload_balance_proof

    /**
     * setImage touches these lateinit views, so it needs this method to have run first.
     */
    override fun initView() {
        etBankSerialNo = findViewById(R.id.et_bank_serial_no)
        llAddImage = findViewById(R.id.ll_add_image)
        ivProofImage = findViewById(R.id.iv_proof_image)
        btnCancel = findViewById(R.id.btn_cancel)
        btnUpload = findViewById(R.id.btn_upload)

        setupListeners()
    }

    private fun setupListeners() {
        btnCancel.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }

        llAddImage.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            onAddImageListener?.invoke()
            NBSActionInstrumentation.onClickEventExit()
        }

        // The preview also fires the add-image callback, so an image already chosen can be
        // replaced.
        ivProofImage.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            onAddImageListener?.invoke()
            NBSActionInstrumentation.onClickEventExit()
        }

        btnUpload.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            val serialNo = EditTextTrimmer.getTrimmedText(etBankSerialNo)
            if (serialNo.isEmpty()) {
                ToastUtil.showShort("请输入银行流水号")
                // Each early return must close the instrumentation event itself, because it skips
                // the exit call at the end.
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            val imageUri = selectedImageUri
            if (imageUri == null) {
                ToastUtil.showShort("请选择汇款凭证图片")
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            onUploadListener?.invoke(serialNo, imageUri)
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * Stores the Uri for the upload check, hides the placeholder and shows the image in its place.
     */
    fun setImage(uri: Uri) {
        selectedImageUri = uri
        llAddImage.visibility = View.GONE
        ivProofImage.visibility = View.VISIBLE
        Glide.with(context).load(uri).into(ivProofImage)
    }

    fun setOnAddImageListener(listener: () -> Unit) {
        onAddImageListener = listener
    }

    fun setOnUploadListener(listener: (bankSerialNo: String, imageUri: Uri) -> Unit) {
        onUploadListener = listener
    }
}
