/*
 * A bottom dialog for editing an order's buyer as either a personal buyer (type 1) or an
 * enterprise buyer (type 2). It checks the entered fields and passes the result to a registered
 * callback. fillData reads orderData only from initView, so setOrderData must be called before
 * initView runs, or the fields stay empty. The radio group switches which field block is visible.
 * Each phone and ID number is first shown as masked text; tapping its delete icon swaps to an
 * empty edit field. The confirm handler never dismisses the dialog itself.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog
import com.evtaza.jac.driver.modules.chosetruck.activity.EditTextTrimmer
import com.evtaza.jac.driver.network.response.OrderDetailResponse
import com.evtaza.jac.driver.utils.RegexValidator
import com.evtaza.jac.driver.utils.ToastUtil
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 修改买方信息对话框
 */
@NBSInstrumented
class ModifyBuyerInfoDialog(context: Context) : BaseBottomDialog(context) {

    private lateinit var ivClose: ImageView
    private lateinit var rgBuyerType: RadioGroup
    private lateinit var rbPersonal: RadioButton
    private lateinit var rbEnterprise: RadioButton

    // 个人信息视图
    private lateinit var llPersonalFields: LinearLayout
    private lateinit var etName: EditText
    private lateinit var etPhone: EditText
    /**
     * Shows the masked phone from RegexValidator.handlePhone. etPhone still holds the raw phone
     * from fillData until the delete icon clears it.
     */
    private lateinit var showPhone: TextView
    private lateinit var ivDelShowPhone: ImageView
    private lateinit var etIdCard: EditText
    private lateinit var tvShowIdcard: TextView
    private lateinit var ivDelShowIdcard: ImageView

    // 企业信息视图
    private lateinit var llEnterpriseFields: LinearLayout
    private lateinit var etEnterpriseName: EditText
    private lateinit var etEnterpriseCode: EditText
    private lateinit var etEnterprisePhone: EditText
    /**
     * Masked enterprise phone, paired with etEnterprisePhone the same way showPhone is paired with
     * etPhone.
     */
    private lateinit var enterpriseShowPhone: TextView
    private lateinit var ivEnterpriseDelShowPhone: ImageView

    private lateinit var btnCancel: Button
    private lateinit var btnConfirm: Button


    // 回调
    private var onConfirmListener: ((buyerType: Int, name: String?, phone: String?, idCard: String?, enterpriseName: String?, enterpriseCode: String?) -> Unit)? = null

    // 数据
    private var orderData: OrderDetailResponse? = null

    override fun getLayoutResId(): Int = R.layout.dialog_modify_buyer_info

    /**
     * Views must be bound before setupListeners, and setupListeners must run before fillData. Then
     * checking a radio button in fillData also fires the checked-change listener.
     */
    override fun initView() {
        // 查找视图
        ivClose = findViewById(R.id.iv_close)
        rgBuyerType = findViewById(R.id.rg_buyer_type)
        rbPersonal = findViewById(R.id.rb_personal)
        rbEnterprise = findViewById(R.id.rb_enterprise)
        llPersonalFields = findViewById(R.id.ll_personal_fields)
        llEnterpriseFields = findViewById(R.id.ll_enterprise_fields)

        etName = findViewById(R.id.et_name)
        etPhone = findViewById(R.id.et_phone)
        showPhone = findViewById(R.id.tv_show_phone)
        ivDelShowPhone = findViewById(R.id.iv_del_show_phone)
        etIdCard = findViewById(R.id.et_id_card)
        tvShowIdcard = findViewById(R.id.tv_show_id_card)
        ivDelShowIdcard = findViewById(R.id.iv_del_show_id_card)

        etEnterpriseName = findViewById(R.id.et_enterprise_name)
        etEnterpriseCode = findViewById(R.id.et_enterprise_code)
        etEnterprisePhone = findViewById(R.id.et_enterprise_phone)
        enterpriseShowPhone = findViewById(R.id.tv_enterprise_show_phone)
        ivEnterpriseDelShowPhone = findViewById(R.id.iv_enterprise_del_show_phone)

        btnCancel = findViewById(R.id.btn_cancel)
        btnConfirm = findViewById(R.id.btn_confirm)

        // 设置监听器
        setupListeners()

        // 填充数据
        fillData()
    }

    /**
     * 填充数据
     */
    private fun fillData() {
        // A null orderData leaves every field at its layout default.
        orderData?.let { data ->
            when (data.buyerType) {
                1 -> {
                    // 个人买方
                    rbPersonal.isChecked = true
                    llPersonalFields.visibility = View.VISIBLE
                    llEnterpriseFields.visibility = View.GONE

                    // Null fields from the response are passed straight to setText and the masking
                    // helpers.
                    etName.setText(data.contact)
                    etPhone.setText(data.phone)
                    showPhone.text = RegexValidator.handlePhone(data.phone)
                    // The edit field gets the full ID number while tvShowIdcard gets the masked
                    // form from desensitizeIdCard.
                    etIdCard.setText(data.idCard)
                    tvShowIdcard.text = RegexValidator.desensitizeIdCard(data.idCard)
                }
                2 -> {
                    // 企业买方
                    rbEnterprise.isChecked = true
                    llPersonalFields.visibility = View.GONE
                    llEnterpriseFields.visibility = View.VISIBLE

                    etEnterpriseName.setText(data.enterpriseName)
                    etEnterpriseCode.setText(data.enterpriseCode)
                    // The enterprise block reuses the order's single phone field.
                    etEnterprisePhone.setText(data.phone)
                    enterpriseShowPhone.text = RegexValidator.handlePhone(data.phone)

                }
            }
        }
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        // Close and cancel both just dismiss, and the callback is not invoked.
        ivClose.setOnClickListener { dismiss() }
        btnCancel.setOnClickListener { dismiss() }

        // 点击删除按钮，切换到编辑模式
        ivDelShowPhone.setOnClickListener {
            // Hiding the masked text and its delete icon together leaves only the edit field.
            // There is no way back to the masked view except refilling.
            showPhone.visibility = View.GONE
            ivDelShowPhone.visibility = View.GONE // 同时隐藏删除按钮
            etPhone.visibility = View.VISIBLE
            etPhone.requestFocus()
            // 手动弹出软键盘
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // requestFocus alone does not open the keyboard, so the input method is asked
            // explicitly.
            imm.showSoftInput(etPhone, InputMethodManager.SHOW_IMPLICIT)
            // 清空内容
            etPhone.setText("")
        }

        // Same swap as the phone, for the ID number.
        ivDelShowIdcard.setOnClickListener {
            tvShowIdcard.visibility = View.GONE
            ivDelShowIdcard.visibility = View.GONE // 同时隐藏删除按钮

            etIdCard.visibility = View.VISIBLE
            etIdCard.requestFocus()
            // 手动弹出软键盘
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(etIdCard, InputMethodManager.SHOW_IMPLICIT)
            // Clearing means confirm cannot reuse the prefilled ID; if the icon is never tapped,
            // the prefilled value from fillData is what gets validated and sent.
            etIdCard.setText("")
        }

        // Same swap for the enterprise phone.
        ivEnterpriseDelShowPhone.setOnClickListener {
            enterpriseShowPhone.visibility = View.GONE
            ivEnterpriseDelShowPhone.visibility = View.GONE

            etEnterprisePhone.visibility = View.VISIBLE
            etEnterprisePhone.requestFocus()

            // 手动弹出软键盘
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(etEnterprisePhone, InputMethodManager.SHOW_IMPLICIT)
            etEnterprisePhone.setText("")
        }

        // 单选按钮切换监听
        rgBuyerType.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_personal) {
                // This only changes visibility. Fields in the hidden block keep their text but are
                // ignored on confirm.
                llPersonalFields.visibility = View.VISIBLE
                llEnterpriseFields.visibility = View.GONE
            } else if (checkedId == R.id.rb_enterprise) {
                llPersonalFields.visibility = View.GONE
                llEnterpriseFields.visibility = View.VISIBLE
            }
        }

        // 确认按钮
        btnConfirm.setOnClickListener {
            // Any state other than rbPersonal checked, including none checked, falls to the
            // enterprise branch.
            if (rbPersonal.isChecked) {
                // 验证个人信息
                val name = EditTextTrimmer.getTrimmedText(etName)
                val phone = EditTextTrimmer.getTrimmedText(etPhone)
                val idCard = EditTextTrimmer.getTrimmedText(etIdCard)

                // Emptiness checks run before format checks, and the first failure shows one toast
                // and stops. For example, an empty name plus a bad phone reports only the name.
                if (name.isEmpty()) {
                    ToastUtil.showShort("请输入姓名")
                    return@setOnClickListener
                }
                if (phone.isEmpty()) {
                    ToastUtil.showShort("请输入联系方式")
                    return@setOnClickListener
                }
                if (idCard.isEmpty()) {
                    ToastUtil.showShort("请输入身份证号")
                    return@setOnClickListener
                }
                // Format checks run only after all three fields are non-empty.
                if (!RegexValidator.isPhoneValid(phone)) {
                    ToastUtil.showShort("请输入正确的手机号")
                    return@setOnClickListener
                }
                if (!RegexValidator.isIdCardValidEnhanced(idCard)) {
                    ToastUtil.showShort("请输入正确的身份证号")
                    return@setOnClickListener
                }


                // The type is fixed at 1 and the enterprise slots are null. For example, a valid
                // name, phone and ID produce invoke(1, name, phone, idCard, null, null).
                onConfirmListener?.invoke(1, name, phone, idCard, null, null)
            } else {
                // 验证企业信息
                val enterpriseName = EditTextTrimmer.getTrimmedText(etEnterpriseName)
                // Only an emptiness check is applied to the enterprise code; no format rule is
                // enforced.
                val enterpriseCode = EditTextTrimmer.getTrimmedText(etEnterpriseCode)
                val phone = EditTextTrimmer.getTrimmedText(etEnterprisePhone)

                if (enterpriseName.isEmpty()) {
                    ToastUtil.showShort("请输入企业名称")
                    return@setOnClickListener
                }
                if (enterpriseCode.isEmpty()) {
                    ToastUtil.showShort("请输入企业代码")
                    return@setOnClickListener
                }
                if (phone.isEmpty()) {
                    ToastUtil.showShort("请输入联系方式")
                    return@setOnClickListener
                }
                // The enterprise phone uses the same validator as the personal phone.
                if (!RegexValidator.isPhoneValid(phone)) {
                    ToastUtil.showShort("请输入正确的手机号")
                    return@setOnClickListener
                }


                // The type is fixed at 2, with the name and ID slots null. If no listener was set,
                // nothing happens and the dialog stays open.
                onConfirmListener?.invoke(2, null, phone, null, enterpriseName, enterpriseCode)
            }
        }
    }

    /**
     * 设置确认监听器
     */
    fun setOnConfirmListener(listener: (buyerType: Int, name: String?, phone: String?, idCard: String?, enterpriseName: String?, enterpriseCode: String?) -> Unit) {
        // Replaces any earlier listener; only the latest one is called.
        this.onConfirmListener = listener
    }

    /**
     * 设置订单数据
     */
    fun setOrderData(data: OrderDetailResponse) {
        // Stored only. It has an effect only if set before initView calls fillData; a later call
        // does not refresh the views.
        this.orderData = data
    }

}
