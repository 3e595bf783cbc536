/*
 * Provides a number stepper: minus and plus buttons around a digits-only field, and the field's
 * text is the only place the value is stored. The value property parses that text on every read
 * and clamps on every write to minValue and, when set, maxValue. The field is also clamped when it
 * loses focus, and updateButtons disables minus at the minimum and plus at the maximum.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtaza.jac.driver.R
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val minusButton: Button
    private val plusButton: Button
    private val editText: EditText
    /**
     * Reading falls back to minValue when the text is empty or not a number. Writing clamps the
     * value and then refreshes the buttons: with min 0 and max 10, 15 becomes 10 and -3 becomes 0.
     */
    var value: Int
        get() {
            return try {
                editText.text.toString().toIntOrNull() ?: minValue
            } catch (e: NumberFormatException) {
                minValue
            }
        }
        set(value) {
            val safeValue = value.coerceAtLeast(minValue)
            val clampedValue = maxValue?.let { safeValue.coerceAtMost(it) } ?: safeValue
            editText.setText(clampedValue.toString())
            updateButtons()
        }
    /**
     * Null means there is no upper bound. Changing either bound only refreshes the buttons and
     * does not clamp the current text again.
     */
    var maxValue: Int? = null
        set(value) {
            field = value
            updateButtons()
        }
    var minValue: Int = 0
        set(value) {
            field = value
            updateButtons()
        }

    init {
        // 初始化布局
        LayoutInflater.from(context).inflate(R.layout.view_counter, this, true)

        // 初始化视图
        minusButton = findViewById(R.id.btn_minus)
        plusButton = findViewById(R.id.btn_plus)
        editText = findViewById(R.id.et_value)

        // 设置输入类型为数字
        editText.inputType = android.text.InputType.TYPE_CLASS_NUMBER

        // Limits typed input to six digits.
        editText.filters = arrayOf(InputFilter.LengthFilter(6))
        // 设置按钮点击事件
        minusButton.setOnClickListener {
            if (value > minValue) {
                value--
            }
        }

        plusButton.setOnClickListener {
            // Each step goes through the value setter, so clamping and the button refresh follow.
            if (maxValue == null || value < maxValue!!) {
                value++
            }
        }

        // 输入框失去焦点时验证输入
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Typed text is clamped only here, when the field loses focus: with min 1 and max
                // 10, "25" becomes 10 and an empty field becomes 1.
                val currentText = editText.text.toString()
                if (currentText.isEmpty()) {
                    editText.setText(minValue.toString())
                } else {
                    val inputValue = currentText.toIntOrNull() ?: minValue
                    val safeValue = inputValue.coerceAtLeast(minValue)
                    val clampedValue = maxValue?.let { safeValue.coerceAtMost(it) } ?: safeValue
                    editText.setText(clampedValue.toString())
                }
                updateButtons()
            }
        }

        // 初始化按钮状态
        value = minValue
    }

    private fun updateButtons() {
        minusButton.isEnabled = value > minValue

        // With no maximum, plus stays enabled.
        plusButton.isEnabled = maxValue?.let { value < it } ?: true
    }
}
