/*
 * Draws a circular vehicle-check indicator: a ring around a square background bitmap, a shadow
 * bitmap below the background, and in the centre either a logo at progress 0 or a progress arc
 * with a centred number and percent sign. Width alone drives the size. onMeasure sets the height
 * to the content width plus however far the scaled shadow hangs below the content square, using
 * the same geometry as drawShadow. onDraw rebuilds its rectangles on every frame into reused RectF
 * fields. Bitmaps are decoded at construction, dropped on detach and decoded again on attach if
 * missing.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.evtaza.jac.driver.R
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * TITLE:车辆检测进度视图
 */
@NBSInstrumented
class VehicleCheckProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val PERCENT_SIGN = "%"
    }

    // ==================== 属性 ====================

    var progress: Int = 0
        set(value) {
            // Values outside 0..100 are clamped, so 150 becomes 100 and -5 becomes 0. A redraw is
            // requested only when the clamped value differs.
            val newValue = value.coerceIn(0, 100)
            if (field != newValue) {
                field = newValue
                invalidate()
            }
        }

    /**
     * Pixels between the ring and the background. Together with the stroke width it sets how far
     * the background is inset from each edge.
     */
    private var ringSpacing: Float
    private var ringStrokeWidth: Float

    // ==================== 画笔 ====================

    private val ringTrackPaint: Paint
    private val ringProgressPaint: Paint
    private val textPaint: Paint
    private val percentPaint: Paint
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    // ==================== 复用对象 ====================

    private val arcRectF = RectF()
    private val bgRectF = RectF()
    private val shadowRectF = RectF()
    private val logoRectF = RectF()
    private var cachedProgressStr = "0"
    /**
     * -1 never equals a clamped progress, so the first progress draw always builds the string.
     */
    private var cachedProgress = -1
    /**
     * -1 cannot equal a positive background size, so the first draw always sets the text sizes.
     */
    private var lastBgSize = -1f

    // ==================== Bitmap 缓存 ====================

    private var bgBitmap: Bitmap? = null
    private var shadowBitmap: Bitmap? = null
    private var logoBitmap: Bitmap? = null

    // ==================== 初始化 ====================

    init {
        ringSpacing = dp(8f)
        ringStrokeWidth = dp(3f)

        ringTrackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.parseColor("#E0E0E0")
            strokeCap = Paint.Cap.ROUND
        }

        ringProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.parseColor("#CC000C")
            strokeCap = Paint.Cap.ROUND
        }

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#CC000C")
            typeface = Typeface.DEFAULT_BOLD
        }

        percentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#CC000C")
        }

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.VehicleCheckProgressView)
            progress = ta.getInt(R.styleable.VehicleCheckProgressView_checkProgress, 0)
                .coerceIn(0, 100)
            ringSpacing = ta.getDimension(R.styleable.VehicleCheckProgressView_ringSpacing, dp(8f))
            ringStrokeWidth = ta.getDimension(R.styleable.VehicleCheckProgressView_ringStrokeWidth, dp(3f))
            ta.recycle()
        }

        // Stroke widths are applied only after the attributes are read, so XML values reach the
        // paints.
        updatePaintStrokeWidth()
        loadBitmaps()
    }

    // ==================== 测量与布局 ====================

    private fun calcShadowExtension(contentSize: Float): Float {
        val shadow = shadowBitmap ?: return 0f
        // Example: content 200, stroke 3 and spacing 8 give bgSize 178. A 200x40 shadow bitmap
        // scales to 35.6 tall and starts at 189, so it ends at 224.6 and the extension is 24.6.
        val bgSize = contentSize - (ringStrokeWidth + ringSpacing) * 2
        if (bgSize <= 0f) return 0f
        val scaledShadowHeight = bgSize * shadow.height / shadow.width
        val shadowOffset = ringStrokeWidth + ringSpacing + bgSize
        // Clamped at zero so a short shadow never makes the height smaller than the content width.
        return (shadowOffset + scaledShadowHeight - contentSize).coerceAtLeast(0f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        // Without an exact width, the view asks for 200dp but never more than an at-most size.
        val desiredSize = dp(200f).toInt()
        val width = if (widthMode == MeasureSpec.EXACTLY) {
            widthSize
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            desiredSize
        } else {
            minOf(desiredSize, widthSize)
        }

        // Height comes from the width: padding is removed, the shadow extension is added and
        // padding is put back. resolveSize then lets the parent's height spec override it.
        val contentWidth = width - paddingLeft - paddingRight
        val shadowExt = calcShadowExtension(contentWidth.toFloat())
        val height = (contentWidth + shadowExt).toInt() + paddingTop + paddingBottom

        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    // ==================== 绘制 ====================

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Geometry uses only the width, so the ring is always a square the size of the content
        // width from the top padding, whatever the measured height.
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        if (contentWidth <= 0) return

        val l = paddingLeft.toFloat()
        val t = paddingTop.toFloat()
        val renderSize = contentWidth

        val ringOffset = ringStrokeWidth + ringSpacing
        val bgSize = renderSize - ringOffset * 2

        // When the ring inset leaves no room for the background, nothing is drawn.
        if (bgSize <= 0) return

        val bgLeft = l + ringOffset
        val bgTop = t + ringOffset
        bgRectF.set(bgLeft, bgTop, bgLeft + bgSize, bgTop + bgSize)

        val cx = l + contentWidth / 2f
        val cy = t + renderSize / 2f

        // Text is a quarter of the background side and the percent sign 45% of that. For example,
        // bgSize 178 gives 44.5 and about 20.
        if (lastBgSize != bgSize) {
            lastBgSize = bgSize
            val textSize = bgSize * 0.25f
            textPaint.textSize = textSize
            percentPaint.textSize = textSize * 0.45f
        }

        // 绘制阴影（需在最底层）
        drawShadow(canvas, bgLeft, bgTop, bgSize)

        // 绘制底色
        bgBitmap?.let { canvas.drawBitmap(it, null, bgRectF, bitmapPaint) }

        // 绘制环形进度
        val arcInset = ringStrokeWidth / 2f
        // Inset by half the stroke so the whole stroke stays inside the content square.
        arcRectF.set(l + arcInset, t + arcInset, l + contentWidth - arcInset, t + renderSize - arcInset)

        if (progress > 0) {
            drawProgressMode(canvas, cx, cy)
        } else {
            drawDefaultMode(canvas, cx, cy, bgSize)
        }
    }

    private fun drawDefaultMode(canvas: Canvas, cx: Float, cy: Float, bgSize: Float) {
        // At zero progress the whole ring is drawn in the progress colour rather than the track
        // colour.
        canvas.drawArc(arcRectF, 0f, 360f, false, ringProgressPaint)

        logoBitmap?.let { bmp ->
            val logoWidth = bgSize * 0.4f
            // The logo is 40% of the background side wide and keeps the bitmap's aspect ratio.
            val logoHeight = logoWidth * bmp.height / bmp.width
            val logoLeft = cx - logoWidth / 2f
            val logoTop = cy - logoHeight / 2f
            logoRectF.set(logoLeft, logoTop, logoLeft + logoWidth, logoTop + logoHeight)
            canvas.drawBitmap(bmp, null, logoRectF, bitmapPaint)
        }
    }

    private fun drawProgressMode(canvas: Canvas, cx: Float, cy: Float) {
        canvas.drawArc(arcRectF, 0f, 360f, false, ringTrackPaint)
        // The sweep starts at -90 degrees (12 o'clock) and runs clockwise. Progress 25 gives 90
        // degrees.
        val sweepAngle = 360f * progress / 100f
        canvas.drawArc(arcRectF, -90f, sweepAngle, false, ringProgressPaint)

        // 缓存进度字符串
        if (cachedProgress != progress) {
            cachedProgress = progress
            cachedProgressStr = progress.toString()
        }
        // The number and the percent sign are measured together so that the pair, not the number
        // alone, is centred on cx.
        val numberWidth = textPaint.measureText(cachedProgressStr)
        val percentWidth = percentPaint.measureText(PERCENT_SIGN)
        val totalTextWidth = numberWidth + percentWidth
        val startX = cx - totalTextWidth / 2f

        // 数字居中绘制
        val textBaseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f
        // Subtracting half of ascent plus descent puts the glyphs' vertical middle on cy. The
        // percent sign uses its own paint's metrics the same way, so both line up despite their
        // different sizes.
        canvas.drawText(cachedProgressStr, startX, textBaseline, textPaint)

        // % 紧跟数字右侧，垂直居中
        val percentBaseline = cy - (percentPaint.descent() + percentPaint.ascent()) / 2f
        canvas.drawText(PERCENT_SIGN, startX + numberWidth, percentBaseline, percentPaint)
    }

    /**
     * The shadow spans the background width and starts at the background's bottom edge, which is
     * the placement calcShadowExtension assumes when sizing the view.
     */
    private fun drawShadow(canvas: Canvas, bgLeft: Float, bgTop: Float, bgSize: Float) {
        shadowBitmap?.let { bmp ->
            val shadowWidth = bgSize
            val shadowHeight = shadowWidth * bmp.height / bmp.width
            val top = bgTop + bgSize
            shadowRectF.set(bgLeft, top, bgLeft + shadowWidth, top + shadowHeight)
            canvas.drawBitmap(bmp, null, shadowRectF, bitmapPaint)
        }
    }

    // ==================== 生命周期 ====================

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only bgBitmap is checked, since detaching clears all three together.
        if (bgBitmap == null) loadBitmaps()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Each draw step skips a null bitmap, so a detached view draws without them.
        bgBitmap = null
        shadowBitmap = null
        logoBitmap = null
    }

    // ==================== 内部方法 ====================

    private fun dp(value: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
    }

    private fun updatePaintStrokeWidth() {
        ringTrackPaint.strokeWidth = ringStrokeWidth
        ringProgressPaint.strokeWidth = ringStrokeWidth
    }

    private fun loadBitmaps() {
        bgBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.mipmap.bg_vehicle_check_circle)
        shadowBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.mipmap.ic_vehicle_check_shadow)
        logoBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.mipmap.ic_logo_jac)
    }

    // ==================== 公共方法 ====================

    fun setRingSpacing(dp: Float) {
        // The argument is in dp and converted to pixels. Layout is requested because the shadow
        // extension, and with it the height, depends on the inset.
        ringSpacing = dp(dp)
        requestLayout()
        invalidate()
    }

    fun setRingStrokeWidth(dp: Float) {
        // The paints get the new width before the redraw. Layout is requested for the same height
        // reason as setRingSpacing.
        ringStrokeWidth = dp(dp)
        updatePaintStrokeWidth()
        requestLayout()
        invalidate()
    }
}
