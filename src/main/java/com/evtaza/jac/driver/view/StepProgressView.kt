/*
 * Draws a horizontal step indicator: evenly spaced icons joined by line segments, with a label
 * centred under each icon. Its state is a list of 2 to 8 labels plus a current index from -1 to
 * size-1, where -1 means no step is current. Every mutator validates first, clamps the index where
 * needed, rebuilds stateX, requests layout and redraw, and then notifies the listeners. stateX can
 * only be filled once the view has a width, so it is rebuilt in onSizeChanged, and onDraw draws
 * nothing while it is empty.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.evtaza.jac.driver.R

/**
 * 可配置状态数量（2-8个）的进度条View
 * 支持添加状态、删除状态功能
 */
class StepProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_STATE_COUNT = 8
        /**
         * Four labels are used unless the styled attributes supply at least two of their own.
         */
        private val DEFAULT_STATE_TEXTS = listOf("预约成功", "测试2", "测试3", "测试4")
        const val MIN_STATE_COUNT = 2  // 状态数可从2到8
    }

    // 基础参数
    private val _stateTexts = DEFAULT_STATE_TEXTS.toMutableList()
    private var _currentStateIndex = 1

    /**
     * Returns a copy, so callers cannot change the internal list.
     */
    val stateTexts: List<String>
        get() = _stateTexts.toList()

    val currentStateIndex: Int
        get() = _currentStateIndex

    val stateCount: Int
        get() = _stateTexts.size

    /**
     * 设置所有状态文本
     */
    fun setStateTexts(value: List<String>) {
        // All checks run before the list is changed, so a thrown exception leaves the state
        // untouched.
        if (value.size !in MIN_STATE_COUNT..MAX_STATE_COUNT) {
            throw IllegalArgumentException("状态数量必须在 $MIN_STATE_COUNT 到 $MAX_STATE_COUNT 之间")
        }
        if (value.any { it.isBlank() }) {
            throw IllegalArgumentException("状态文本不能为空")
        }

        val oldSize = _stateTexts.size
        _stateTexts.clear()
        _stateTexts.addAll(value)

        // Shrinking the list pulls the index back to the last step; e.g. index 5 with 3 new labels
        // becomes 2. This clamp does not fire the current-state listener.
        if (_currentStateIndex >= _stateTexts.size) {
            _currentStateIndex = _stateTexts.size - 1
        }

        // 如果状态数量变化，需要重新计算位置
        if (oldSize != _stateTexts.size) {
            // The number of labels feeds into the width in onMeasure, so a change in count needs a
            // new layout pass.
            stateX.clear()
            requestLayout()
        }

        // Recomputes positions with the current width; if width is still 0, stateX stays empty
        // until onSizeChanged.
        recalculateStateX()
        invalidate()
        onStateTextsChangedListener?.invoke(_stateTexts.toList())
    }

    /**
     * 设置当前状态索引
     * @param value 状态索引，-1表示无状态，范围: [-1, stateCount - 1]
     */
    fun setCurrentStateIndex(value: Int) {
        // Out-of-range values are clamped instead of rejected; e.g. 10 with 4 states becomes 3,
        // and -5 becomes -1. The listener fires only when the clamped value differs.
        val newIndex = value.coerceIn(-1, _stateTexts.size - 1)

        if (newIndex != _currentStateIndex) {
            _currentStateIndex = newIndex
            invalidate()
            onCurrentStateChangedListener?.invoke(_currentStateIndex)
        }
    }

    fun addState(text: String): Boolean {
        // Capacity is checked before the text, so a blank label added to a full list returns false
        // rather than throwing.
        if (_stateTexts.size >= MAX_STATE_COUNT) {
            return false
        }
        if (text.isBlank()) {
            throw IllegalArgumentException("状态文本不能为空")
        }
        _stateTexts.add(text)
        stateX.clear()
        requestLayout()
        recalculateStateX()
        invalidate()
        onStateTextsChangedListener?.invoke(_stateTexts.toList())
        return true
    }

    fun removeState(index: Int): Boolean {
        // At the minimum count this returns false before the index is checked, so an invalid index
        // does not throw then.
        if (_stateTexts.size <= MIN_STATE_COUNT) {
            return false
        }
        require(index in 0 until _stateTexts.size) { "索引 $index 超出范围 [0, ${_stateTexts.size})" }
        _stateTexts.removeAt(index)
        // The index is corrected only when it falls past the end; e.g. with 4 states, current 2,
        // removing state 0 keeps index 2, which now points at the former fourth label.
        if (_currentStateIndex >= _stateTexts.size) {
            _currentStateIndex = _stateTexts.size - 1
        }
        stateX.clear()
        requestLayout()
        recalculateStateX()
        invalidate()
        onStateTextsChangedListener?.invoke(_stateTexts.toList())
        return true
    }

    fun getStateText(index: Int): String {
        require(index in 0 until _stateTexts.size) { "索引 $index 超出范围 [0, ${_stateTexts.size})" }
        return _stateTexts[index]
    }

    fun setStateText(index: Int, text: String) {
        require(index in 0 until _stateTexts.size) { "索引 $index 超出范围 [0, ${_stateTexts.size})" }
        require(text.isNotBlank()) { "状态文本不能为空" }
        _stateTexts[index] = text
        // Label widths at the ends set the edge padding in onMeasure and recalculateStateX, so
        // changing any text re-measures.
        requestLayout()
        recalculateStateX()
        invalidate()
        onStateTextsChangedListener?.invoke(_stateTexts.toList())
    }

    // 状态变化回调
    private var onCurrentStateChangedListener: ((Int) -> Unit)? = null
    private var onStateTextsChangedListener: ((List<String>) -> Unit)? = null

    fun setOnCurrentStateChangedListener(listener: (Int) -> Unit) {
        this.onCurrentStateChangedListener = listener
    }

    fun setOnStateTextsChangedListener(listener: (List<String>) -> Unit) {
        this.onStateTextsChangedListener = listener
    }

    // 各状态图标
    private val checkIcon: Drawable? = ContextCompat.getDrawable(context, R.mipmap.order_icon_check)
    private val grayDotIcon: Drawable? = ContextCompat.getDrawable(context, R.mipmap.order_icon_dot)
    private val hollowDotIcon: Drawable? = ContextCompat.getDrawable(context, R.mipmap.order_icon_hollow)

    // 各状态连接线段
    private val redLine: Drawable? = ContextCompat.getDrawable(context, R.mipmap.order_icon_line_red)
    private val redGradientLine: Drawable? = ContextCompat.getDrawable(context, R.mipmap.order_icon_line_red_gradient)
    private val grayLine: Drawable? = ContextCompat.getDrawable(context, R.mipmap.order_icon_line_gray)

    /**
     * Centre alignment makes the x passed to drawText the middle of the label, matching the icon
     * centre.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = spToPx(12f)
        textAlign = Paint.Align.CENTER
    }

    private val iconSize = dpToPx(12f)
    private val iconRadius = iconSize / 2f
    private val textMarginTop = dpToPx(8f)


    private val lineHeight = dpToPx(1f)  // 进度条默认高度1
    /**
     * Holds the icon centre x for each state; it is empty until the view has been laid out wide
     * enough.
     */
    private val stateX = mutableListOf<Float>()


    init {
        context.obtainStyledAttributes(attrs, R.styleable.StepProgressView).apply {
            // The index is taken from the attribute as written, defaulting to 1.
            _currentStateIndex = getInt(R.styleable.StepProgressView_currentStateIndex, 1)

            val texts = getTextArray(R.styleable.StepProgressView_stateTexts)
            // A list with fewer than two entries is ignored and the default labels are kept.
            if (texts != null && texts.size >= MIN_STATE_COUNT) {
                _stateTexts.clear()
                _stateTexts.addAll(texts.map { it.toString() })
            }

            recycle()
        }
    }

    private fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    private fun spToPx(sp: Float): Float {
        return sp * resources.displayMetrics.scaledDensity
    }

    private fun getTextHeight() : Float{
        val fontMetrics = textPaint.fontMetrics
        // The span from top to bottom of the font metrics gives the full line height, used both
        // for measuring and for text placement.
        return fontMetrics.bottom - fontMetrics.top
    }

    private fun recalculateStateX() {
        stateX.clear()
        if (_stateTexts.size <= 1 || width <= 0) return

        val firstTextHalfWidth = textPaint.measureText(_stateTexts.first()) / 2
        val lastTextHalfWidth = textPaint.measureText(_stateTexts.last()) / 2
        // Each edge gets the larger of the icon radius and half its label's width, so the end
        // labels stay inside the view. E.g. width 300, no padding, end labels 40px and 30px wide,
        // 4 states: available width 265, interval about 88.3, x values 20, 108.3, 196.7 and 285.
        val horizontalPadding = maxOf(iconRadius, firstTextHalfWidth)
        val rightPadding = maxOf(iconRadius, lastTextHalfWidth)

        // 计算可用宽度
        val availableWidth = width - paddingLeft - paddingRight - horizontalPadding - rightPadding

        // Returning here leaves stateX empty, so nothing is drawn.
        if (availableWidth <= 0) return  // 如果可用宽度小于等于0，不进行布局

        val intervalX = availableWidth / (_stateTexts.size - 1)

        for (i in _stateTexts.indices) {
            stateX.add(paddingLeft + horizontalPadding + i * intervalX)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val firstTextHalfWidth = textPaint.measureText(_stateTexts.firstOrNull() ?: "") / 2
        val lastTextHalfWidth = textPaint.measureText(_stateTexts.lastOrNull() ?: "") / 2
        val horizontalPadding = maxOf(iconRadius, firstTextHalfWidth) + maxOf(iconRadius, lastTextHalfWidth)
        // The wanted width covers the paddings, the edge space and one icon width per gap between
        // states.
        val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight + horizontalPadding +
                iconSize * (_stateTexts.size - 1).coerceAtLeast(0)

        // The extra 20dp covers the 10dp top offset used for the icons in onDraw, with room to
        // spare below the text.
        val desiredHeight = (iconSize + textMarginTop + getTextHeight() + dpToPx(20f)).toInt()

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val finalWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            // AT_MOST takes the smaller of the wanted size and the limit.
            MeasureSpec.AT_MOST -> minOf(desiredWidth.toInt(), widthSize)
            else -> desiredWidth.toInt()
        }

        val finalHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> minOf(desiredHeight, heightSize)
            else -> desiredHeight
        }

        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        recalculateStateX()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (stateX.isEmpty() || _stateTexts.isEmpty()) return

        // Icons are centred 10dp plus the icon radius below the top edge; paddingTop is not added.
        val iconY = dpToPx(10f) + iconSize / 2
        val textY = iconY + iconSize / 2 + textMarginTop + getTextHeight() / 2

        val currentState = _currentStateIndex

        val hasCurrentState = currentState >= 0
        val lastLineIndex = _stateTexts.size - 1

        // Each segment runs between neighbouring icon edges and is skipped when the icons touch or
        // overlap.
        for (i in 0 until lastLineIndex) {
            val lineStartX = stateX[i] + iconRadius
            val lineEndX = stateX[i + 1] - iconRadius

            if (lineStartX < lineEndX) {
                val lineDrawable = when {
                    // Segments before the current step are red, the one leaving it is a gradient,
                    // and later ones are grey; e.g. with 4 states and current 1, the segments are
                    // red, gradient and grey. With -1, all segments are grey.
                    hasCurrentState && i < currentState -> redLine
                    hasCurrentState && i == currentState -> redGradientLine
                    else -> grayLine
                }

                lineDrawable?.apply {
                    setBounds(
                        lineStartX.toInt(),
                        (iconY - lineHeight / 2).toInt(),
                        lineEndX.toInt(),
                        (iconY + lineHeight / 2).toInt()
                    )
                }?.draw(canvas)
            }
        }

        for (i in _stateTexts.indices) {
            val currentX = stateX[i]
            val left = (currentX - iconRadius).toInt()
            val top = (iconY - iconRadius).toInt()
            val right = (currentX + iconRadius).toInt()
            val bottom = (iconY + iconRadius).toInt()

            // Completed and current steps both get the check icon; later steps get a hollow dot.
            val iconDrawable = when {
                hasCurrentState && i < currentState -> checkIcon
                hasCurrentState && i == currentState -> checkIcon
                else -> hollowDotIcon
            }

            // An icon is drawn only if it fits entirely inside the padded area, so a view that is
            // too short hides them.
            if (left >= paddingLeft && right <= width - paddingRight &&
                top >= paddingTop && bottom <= height - paddingBottom) {
                iconDrawable?.apply { setBounds(left, top, right, bottom) }?.draw(canvas)
            }

            // Labels up to and including the current step use the dark colour; the rest are
            // lighter.
            textPaint.color = if (hasCurrentState && i <= currentState) {
                ContextCompat.getColor(context, R.color.color_252628)
            } else {
                ContextCompat.getColor(context, R.color.color_989EA4)
            }

            // A label is drawn only if its baseline sits at least 5dp above the padded bottom
            // edge.
            if (textY <= height - paddingBottom - dpToPx(5f)) {
                canvas.drawText(_stateTexts[i], currentX, textY, textPaint)
            }
        }
    }

}
