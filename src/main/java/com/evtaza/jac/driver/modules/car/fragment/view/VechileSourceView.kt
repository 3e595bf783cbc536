/*
 * Renders a vehicle's fuel gauge and a second gauge as two clickable containers, each with a
 * percentage label, a progress bar and a caption, plus a range box and a pulsing low-level
 * warning. Values arrive either through the individual setters or through setCarDetail.
 * setCarDetail reads a UserCarDetail, picks a layout by vehicleType and sends the percents through
 * setFuelPercent/setElectricPercent or their animated versions. Those setters clamp to 0..100,
 * store the value in the public read-only properties and redraw the bound views. The electric
 * setter also swaps the bar drawable based on currentVehicleType, so the type must be stored
 * before a percent is applied.
 */
package com.evtaza.jac.driver.modules.car.fragment.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.VechileSourceViewBinding
import com.evtaza.jac.driver.network.response.UserCarDetail
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * Custom ConstraintLayout that inflates its binding into itself; the JvmOverloads constructor lets
 * it be built from XML with attributes or from code with only a Context.
 */
@NBSInstrumented
class VechileSourceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 数据绑定对象
    private lateinit var binding: VechileSourceViewBinding

    // TAG 常量
    private val TAG = "VechileSourceView"

    // 燃油数据
    var fuelPercent: Int = 0; private set

    /**
     * Caption under the fuel bar; it is written only by setFuelValue or setCarDetail.
     */
    var fuelValue: String = ""; private set

    // 电能数据
    var electricPercent: Int = 0; private set

    /**
     * Last vehicleType seen by setCarDetail or updateCarDetail; it is null before any data and
     * after reset. Type 0 forces the second bar to orange whatever its percent.
     */
    private var currentVehicleType: Int? = null

    /**
     * Caption for the electric area; for vehicleType 0 it holds the urea label, because that area
     * shows urea there.
     */
    var electricValue: String = ""; private set

    // 点击监听器
    private val onFuelClickListeners = mutableListOf<() -> Unit>()
    /**
     * Handlers run in insertion order when the container is tapped; duplicates are allowed and
     * each copy runs.
     */
    private val onElectricClickListeners = mutableListOf<() -> Unit>()

    // 动画时长
    var animationDuration: Long = 500

    /**
     * Becomes true once updateRangeMileage accepts a positive mileage, and only clearRangeMileage
     * sets it back to false, so a later null or zero mileage leaves the old range showing.
     */
    private var hasValidRangeMileage: Boolean = false

    // 当前运行的脉冲动画
    private var pulseAnimator: ValueAnimator? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the fields above
     * are already set here. initView must come first because initAttributes calls setters that
     * touch the lateinit binding.
     */
    init {
        initView()
        initAttributes(attrs)
    }

    /**
     * With no AttributeSet (built from code) nothing is applied and both containers keep the
     * layout's own visibility; both show flags default to true.
     */
    private fun initAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.VechileSourceView)
            try {
                // 初始化显示状态
                val showFuel = typedArray.getBoolean(R.styleable.VechileSourceView_showFuel, true)
                val showElectric = typedArray.getBoolean(R.styleable.VechileSourceView_showElectric, true)
                val initialFuelPercent = typedArray.getInt(R.styleable.VechileSourceView_fuelInitialPercent, 0)
                val initialElectricPercent = typedArray.getInt(R.styleable.VechileSourceView_electricInitialPercent, 0)

                // 设置显示状态
                showFuelStatus(showFuel)
                showElectricStatus(showElectric)

                // 设置初始值
                if (initialFuelPercent > 0) {
                    // An initial percent of zero is skipped because the stored percents already
                    // start at 0; negative values are skipped too instead of being clamped.
                    setFuelPercent(initialFuelPercent)
                }
                if (initialElectricPercent > 0) {
                    setElectricPercent(initialElectricPercent)
                }
            } finally {
                // Recycling in finally releases the TypedArray even if one of the setters throws.
                typedArray.recycle()
            }
        }
    }

    private fun initView() {
        // 加载视图并绑定
        binding = VechileSourceViewBinding.inflate(LayoutInflater.from(context), this, true)

        // The handlers are installed once and read the lists at click time, so listeners added
        // later still fire.
        setupClickListeners()

        Log.d(TAG, "initView: 组件初始化完成")
    }

    private fun setupClickListeners() {
        binding.fuelContainer.setOnClickListener {
            Log.d(TAG, "燃油容器被点击")
            onFuelClickListeners.forEach { it.invoke() }
        }

        binding.electricContainer.setOnClickListener {
            Log.d(TAG, "电动容器被点击")
            onElectricClickListeners.forEach { it.invoke() }
        }
    }

    /**
     * Replaces every fuel listener, including any added through addOnFuelClickListener, with this
     * single one.
     */
    fun setOnFuelClickListener(listener: () -> Unit) {
        clearOnFuelClickListeners()
        addOnFuelClickListener(listener)
    }

    fun setOnElectricClickListener(listener: () -> Unit) {
        clearOnElectricClickListeners()
        addOnElectricClickListener(listener)
    }

    // 添加点击监听器（支持多个）
    fun addOnFuelClickListener(listener: () -> Unit) {
        onFuelClickListeners.add(listener)
    }

    fun addOnElectricClickListener(listener: () -> Unit) {
        onElectricClickListeners.add(listener)
    }

    // 移除点击监听器
    fun removeOnFuelClickListener(listener: () -> Unit) {
        // Removal matches by equality, so pass the same function reference that was added; a
        // lambda written out again is a different object.
        onFuelClickListeners.remove(listener)
    }

    fun removeOnElectricClickListener(listener: () -> Unit) {
        onElectricClickListeners.remove(listener)
    }

    // 清除所有点击监听器
    fun clearOnFuelClickListeners() {
        onFuelClickListeners.clear()
    }

    fun clearOnElectricClickListeners() {
        onElectricClickListeners.clear()
    }

    /**
     * The percent is clamped before display, but the caption string is shown exactly as given.
     */
    fun setFuelData(percent: Int, value: String) {
        setFuelPercent(percent)
        setFuelValue(value)
    }

    fun setElectricData(percent: Int, value: String) {
        setElectricPercent(percent)
        setElectricValue(value)
    }

    /**
     * Clamps first, so 130 stores and shows 100 and -5 shows 0; afterwards the stored value, the
     * label text and the bar progress agree.
     */
    fun setFuelPercent(percent: Int) {
        fuelPercent = percent.coerceIn(0, 100)
        Log.d(TAG, "setFuelPercent: ${fuelPercent}%")
        binding.tvOil.text = "${fuelPercent}%"
        binding.oilProgress.progress = fuelPercent
        binding.oilProgress.invalidate()
    }

    // 设置电量百分比
    fun setElectricPercent(percent: Int) {
        // Clamps like setFuelPercent. The bar drawable is replaced on every call according to
        // currentElectricProgressColor, so a drawable set from outside lasts only until the next
        // percent update.
        electricPercent = percent.coerceIn(0, 100)
        Log.d(TAG, "setElectricPercent: ${electricPercent}%")
        binding.tvEle.text = "${electricPercent}%"

        //  先应用进度颜色，再设置进度值
        applyElectricProgressDrawable(electricPercent)
        binding.eleProgress.progress = electricPercent
        binding.eleProgress.invalidate()
    }

    // 设置燃油数值
    fun setFuelValue(value: String) {
        fuelValue = value
        Log.d(TAG, "setFuelValue: $value")
        binding.oilValue.text = fuelValue
    }

    // 设置电量数值
    fun setElectricValue(value: String) {
        electricValue = value
        Log.d(TAG, "setElectricValue: $value")
        binding.eleValue.text = electricValue
    }

    // 显示/隐藏燃油状态
    fun showFuelStatus(show: Boolean) {
        Log.d(TAG, "showFuelStatus: $show")
        binding.fuelContainer.visibility = if (show) VISIBLE else GONE
    }

    // 显示/隐藏电量状态
    fun showElectricStatus(show: Boolean) {
        Log.d(TAG, "showElectricStatus: $show")
        binding.electricContainer.visibility = if (show) VISIBLE else GONE
    }

    // 设置纯燃油模式
    fun setFuelOnlyMode() {
        Log.d(TAG, "setFuelOnlyMode")
        showElectricStatus(false)
        showFuelStatus(true)
    }

    // 设置纯电动模式
    fun setElectricOnlyMode() {
        Log.d(TAG, "setElectricOnlyMode")
        showFuelStatus(false)
        showElectricStatus(true)
    }

    // 设置混合模式（油电混合车）
    fun setHybridMode() {
        Log.d(TAG, "setHybridMode")
        showFuelStatus(true)
        showElectricStatus(true)
    }

    // 动画更新燃油进度
    fun animateFuelProgress(targetPercent: Int) {
        // The start value is captured when the call is made, and the stored percent moves only as
        // frames arrive. Checks made right after this call still see the old value.
        val startPercent = fuelPercent
        val progressInt = targetPercent - startPercent

        Log.d(TAG, "animateFuelProgress: ${startPercent}% -> ${targetPercent}%")

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            addUpdateListener { animation ->
                val progress = animation.animatedFraction
                // Linear interpolation truncated by toInt: from 80 to 30 the delta is -50, and at
                // fraction 0.5 the frame sets 55. Targets outside 0..100 are clamped by
                // setFuelPercent on every frame.
                val currentPercent = (startPercent + (progressInt * progress)).toInt()
                setFuelPercent(currentPercent)
            }
            start()
        }
    }

    // 动画更新电量进度
    fun animateElectricProgress(targetPercent: Int) {
        val startPercent = electricPercent
        val progressInt = targetPercent - startPercent

        Log.d(TAG, "animateElectricProgress: ${startPercent}% -> ${targetPercent}%")

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            addUpdateListener { animation ->
                val progress = animation.animatedFraction
                val currentPercent = (startPercent + (progressInt * progress)).toInt()
                // Each frame goes through setElectricPercent, so the bar can change colour
                // mid-animation as the value crosses 20 or 50, except for type 0.
                setElectricPercent(currentPercent)
            }
            start()
        }
    }

    // 动画更新混合数据
    fun animateHybridData(fuelPercent: Int, electricPercent: Int) {
        // Both animators start together and each reads animationDuration when it starts, so
        // changing the duration affects only later calls.
        animateFuelProgress(fuelPercent)
        animateElectricProgress(electricPercent)
    }

    // 重置所有状态
    fun reset() {
        // The type is cleared first, so the following setElectricPercent(0) picks the red drawable
        // (null type, 0 ≤ 20) instead of the type-0 orange. The range box is left as it is.
        currentVehicleType = null
        setFuelPercent(0)
        setFuelValue("")
        setElectricPercent(0)
        setElectricValue("")
        showFuelStatus(true)
        showElectricStatus(true)
        stopPulseAnimation()
    }

    // 获取燃油相关控件
    val fuelTextView: TextView get() = binding.tvOil
    val fuelProgressBar: ProgressBar get() = binding.oilProgress
    val fuelValueTextView: TextView get() = binding.oilValue
    val fuelContainer: LinearLayout get() = binding.fuelContainer

    // 获取电量相关控件
    val electricTextView: TextView get() = binding.tvEle
    val electricProgressBar: ProgressBar get() = binding.eleProgress
    val electricValueTextView: TextView get() = binding.eleValue
    val electricContainer: LinearLayout get() = binding.electricContainer

    /**
     * A null detail hides the whole view and returns, leaving stored values and any running pulse
     * as they were. Otherwise the view is made visible, the percents are parsed, and the
     * vehicleType branch sets which containers show, the captions, the bar drawables and the icons
     * on the percent labels.
     */
    fun setCarDetail(carDetail: UserCarDetail?, animate: Boolean = false) {
        Log.d(TAG, "setCarDetail 被调用, carDetail=$carDetail")

        if (carDetail == null) {
            Log.w(TAG, "carDetail 为 null，隐藏视图")
            this.visibility = GONE
            return
        }

        this.visibility = VISIBLE

        // 解析百分比
        val fuelPercent = (carDetail.fuelPercent?.toDoubleOrNull()?.toInt() ?: carDetail.oilValuePercent.toInt()).coerceIn(0, 100)
        // A missing urea or SOC value counts as 0, which is below the pulse threshold of 15.
        val electricPercent = (carDetail.ureaLevel?.toInt() ?: 0).coerceIn(0, 100)
        val chargeStatus = (carDetail.remainingSOC ?: 0).coerceIn(0, 100)

        Log.d(TAG, "燃油百分比计算: fromFuelPercent=${carDetail.fuelPercent?.toDoubleOrNull()?.toInt()}, " +
                "fromOilValuePercent=${carDetail.oilValuePercent.toInt()}, result=$fuelPercent")
        Log.d(TAG, "尿素百分比: $electricPercent")
        Log.d(TAG, "电量百分比: $chargeStatus")
        Log.d(TAG, "车辆类型: ${carDetail.vehicleType}")


        // Stored before any percent is applied, so setElectricPercent and
        // applyElectricProgressDrawable already see the new type.
        currentVehicleType = carDetail.vehicleType


        // 根据车辆类型设置显示模式
        when (carDetail.vehicleType) {
            // Here the electric area is reused for urea. setFuelOnlyMode hides it, but the calls
            // just after show both containers again, so both end visible.
            0 -> {
                // 燃油车：“尿素量”对应电量进度
                Log.d(TAG, "设置为燃油车模式")
                setFuelOnlyMode()
                fuelValue = "油量"
                electricValue = "尿素量"

                showFuelStatus(true)
                showElectricStatus(true)

                // 更新百分比
                if (animate) {
                    animateFuelProgress(fuelPercent)
                    animateElectricProgress(electricPercent)
                } else {
                    setFuelPercent(fuelPercent)
                    setElectricPercent(electricPercent)
                }

                setFuelValue(fuelValue)
                setElectricValue(electricValue)

                // 应用 Drawable
                fuelProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_blue_drawable)
                electricProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_orange_drawable)
                // For type 0 this always picks the orange drawable, so the bar ends orange
                // whatever the urea level.
                applyElectricProgressDrawable(electricPercent)

                //  更新燃油图标：燃油量 <= 20% 用红色，否则黑色
                val fuelPercentStr = carDetail.fuelPercent
                // The icons use the raw field values rather than the clamped percents, with
                // threshold 20: above 20 is black, 20 or less is red. Missing or unparsable text
                // keeps whatever icon was set before.
                if (fuelPercentStr != null ) {
                    val fuelLevel = fuelPercentStr.toDoubleOrNull()?.toInt()
                    if (fuelLevel != null) {
                        if (fuelLevel > 20) {
                            fuelTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.mipmap.icon_you_black, 0, 0, 0
                            )
                        } else {
                            fuelTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.mipmap.icon_you_red, 0, 0, 0
                            )
                        }
                    }
                }

                //  更新图标：复用 electricTextView 显示尿素量图标
                val urea = carDetail.ureaLevel
                // Same threshold of 20 for urea; a null ureaLevel keeps the previous icon.
                if (urea != null ) {
                    // 警告阈值：尿素量 <= 20% 用红色，否则黑色
                    if (urea > 20) {
                        electricTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.mipmap.icon_ns_black, 0, 0, 0
                        )
                    } else {
                        electricTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.mipmap.icon_ns_red, 0, 0, 0
                        )
                    }
                }
            }

            // Hybrid shows fuel and battery charge; here the electric bar takes remainingSOC
            // instead of urea.
            1 -> {
                // 油电混合：燃油+电量
                Log.d(TAG, "设置为混合车模式")
                setHybridMode()
                fuelValue = "油量"
                electricValue = "电量"

                // 更新百分比
                if (animate) {
                    animateFuelProgress(fuelPercent)
                    animateElectricProgress(chargeStatus)
                } else {
                    setFuelPercent(fuelPercent)
                    setElectricPercent(chargeStatus)
                }

                setFuelValue(fuelValue)
                setElectricValue(electricValue)

                // 应用 Drawable
                fuelProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_blue_drawable)
                electricProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_green_drawable)
                // The drawable follows SOC: 15 gives red, 35 orange and 60 green.
                applyElectricProgressDrawable(chargeStatus)

                // 更新图标（混合车两个图标都需要判断）
                carDetail.fuelPercent?.toDoubleOrNull()?.let { fuelPerc ->
                    if (fuelPerc.toInt() > 20) {
                        fuelTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_you_black, 0, 0, 0)
                    } else {
                        fuelTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_you_red, 0, 0, 0)
                    }
                }
                carDetail.remainingSOC?.let { chargePerc ->
                    if (chargePerc > 20) {
                        electricTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_dian_black, 0, 0, 0)
                    } else {
                        electricTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_dian_red, 0, 0, 0)
                    }
                }
            }

            // Pure electric hides the fuel container, while the stored fuelPercent and fuel
            // caption keep their old values.
            2 -> {
                // 纯电动：电量
                Log.d(TAG, "设置为纯电车模式")
                setElectricOnlyMode()
                electricValue = "电量"

                // 更新百分比
                if (animate) {
                    animateElectricProgress(chargeStatus)
                } else {
                    setElectricPercent(chargeStatus)
                }

                setElectricValue(electricValue)

                // 应用 Drawable
                electricProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_green_drawable)
                applyElectricProgressDrawable(chargeStatus)

                // 更新图标
                carDetail.remainingSOC?.let { chargePerc ->
                    if (chargePerc > 20) {
                        electricTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_dian_black, 0, 0, 0)
                    } else {
                        electricTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_dian_red, 0, 0, 0)
                    }
                }
            }

            else -> {
                // An unknown type hides the view, yet currentVehicleType keeps the unknown value.
                // The pulse check below still runs and falls back to the stored percents.
                Log.w(TAG, "未知车辆类型: ${carDetail.vehicleType}")
                this.visibility = GONE
            }
        }


        // 启动或停止警告动画
        if (needsPulseWarning(carDetail.vehicleType, fuelPercent, electricPercent, chargeStatus)) {
            // needsRefuel/needsCharge read the stored properties, which lag behind the targets
            // while animations run, so the logged flags can differ from the decision just made.
            Log.d(TAG, "需要警告动画: needsRefuel=${needsRefuel()}, needsCharge=${needsCharge()}")
            startPulseAnimation()
        } else {
            stopPulseAnimation()
        }

        Log.d(TAG, "最终状态: fuelPercent=${this.fuelPercent}, electricPercent=${this.electricPercent}, " +
                "fuelContainer visibility=${binding.fuelContainer.visibility}, " +
                "electricContainer visibility=${binding.electricContainer.visibility}")
    }

    // 更新车辆数据（可选参数，用于部分更新）
    fun updateCarDetail(carDetail: UserCarDetail?, animate: Boolean = false) {
        // Refreshes only the percents and the pulse, and only for a view already visible.
        // Captions, icons, container visibility and bar layout are untouched, so setCarDetail must
        // have laid out the matching type first.
        carDetail?.let { detail ->
            if (visibility == VISIBLE) {

                //  同步车辆类型：进度条颜色会用到
                currentVehicleType = detail.vehicleType

                val fuelPercent = (detail.fuelPercent?.toDoubleOrNull()?.toInt() ?: detail.oilValuePercent.toInt()).coerceIn(0, 100)
                val electricPercent = (detail.ureaLevel?.toInt() ?: 0).coerceIn(0, 100)
                val chargeStatus = (detail.remainingSOC ?: 0).coerceIn(0, 100)

                // An unknown type updates no bar, but the pulse check below still runs using the
                // stored percents.
                when (detail.vehicleType) {
                    0 -> {
                        // 燃油车：fuel(油量) + urea(尿素 -> 展示在 electric 区域)
                        if (animate) {
                            animateFuelProgress(fuelPercent)
                            animateElectricProgress(electricPercent)
                        } else {
                            setFuelPercent(fuelPercent)
                            setElectricPercent(electricPercent)
                        }
                    }
                    1 -> {
                        if (animate) {
                            animateFuelProgress(fuelPercent)
                            animateElectricProgress(chargeStatus)
                        } else {
                            setFuelPercent(fuelPercent)
                            setElectricPercent(chargeStatus)
                        }
                    }
                    2 -> {
                        if (animate) {
                            animateElectricProgress(chargeStatus)
                        } else {
                            setElectricPercent(chargeStatus)
                        }
                    }
                }

                // 启动或停止警告动画
                if (needsPulseWarning(detail.vehicleType, fuelPercent, electricPercent, chargeStatus)) {
                    startPulseAnimation()
                } else {
                    stopPulseAnimation()
                }
            }
        }
    }



    // ========== 辅助方法 ==========

    // 开始脉冲动画（低电量/低油量警告）
    fun startPulseAnimation() {
        Log.d(TAG, "startPulseAnimation")

        pulseAnimator?.cancel()
        // Scale goes 1 → 1.05 → 1 over 800 ms and repeats forever. Any earlier pulse is cancelled
        // first so a single animator drives the scale, and it scales both containers whether or
        // not they are shown.
        val animator = ValueAnimator.ofFloat(1f, 1.05f, 1f)
        animator.duration = 800
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            binding.fuelContainer.scaleX = scale
            binding.fuelContainer.scaleY = scale
            binding.electricContainer.scaleX = scale
            binding.electricContainer.scaleY = scale
        }
        pulseAnimator = animator
        animator.start()
    }

    // 停止脉冲动画
    fun stopPulseAnimation() {
        // Cancelling leaves the scale at the frame it reached, so both containers are reset to 1
        // explicitly. Clearing the reference also keeps onAttachedToWindow from restarting it.
        pulseAnimator?.cancel()
        pulseAnimator = null
        binding.fuelContainer.animate().cancel()
        binding.electricContainer.animate().cancel()
        binding.fuelContainer.scaleX = 1f
        binding.fuelContainer.scaleY = 1f
        binding.electricContainer.scaleX = 1f
        binding.electricContainer.scaleY = 1f
    }

    // 根据车辆类型和目标百分比判断是否需要警告动画
    private fun needsPulseWarning(vehicleType: Int?, fuel: Int, urea: Int, charge: Int): Boolean {
        // Callers pass the parsed targets, because the stored percents may still be animating. The
        // threshold of 15 is below the icon threshold of 20, so fuel at 18 shows a red icon but no
        // pulse. Type 0 checks urea; types 1 and 2 check charge.
        return when (vehicleType) {
            0 -> fuel < 15 || urea < 15
            1 -> fuel < 15 || charge < 15
            2 -> charge < 15
            else -> needsRefuel() || needsCharge()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow cancels without clearing pulseAnimator, so a non-null reference
        // here means a pulse was active, and a new one is started on reattach.
        if (pulseAnimator != null) {
            startPulseAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops frames while off screen but keeps the reference, so onAttachedToWindow can resume
        // the pulse.
        pulseAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    // ========== 公共属性 ==========

    fun isFuelLow(): Boolean = fuelPercent < 20
    fun isElectricLow(): Boolean = electricPercent < 20
    /**
     * These use 15 while isFuelLow/isElectricLow use 20. The electric checks read electricPercent,
     * which holds urea for type 0.
     */
    fun needsRefuel(): Boolean = fuelPercent < 15
    fun needsCharge(): Boolean = electricPercent < 15

    /**
     * 10 or less gives 2, 11..20 gives 1 and above 20 gives 0; for example 15 gives 1.
     */
    fun getFuelWarningLevel(): Int {
        return when {
            fuelPercent <= 10 -> 2
            fuelPercent <= 20 -> 1
            else -> 0
        }
    }

    fun getElectricWarningLevel(): Int {
        return when {
            electricPercent <= 10 -> 2
            electricPercent <= 20 -> 1
            else -> 0
        }
    }

    /**
     * Takes the higher level: fuel 8 (level 2) with electric 45 (level 0) gives 2.
     */
    fun getCombinedWarningLevel(): Int {
        return maxOf(getFuelWarningLevel(), getElectricWarningLevel())
    }
    // 里程显示控制
    fun setRangeVisibility(visible: Boolean, mileage: Int? = null) {
        // Hiding keeps the text and flag, so a later show with a null mileage brings the earlier
        // range back. Showing with a null or non-positive mileage displays the box only if an
        // earlier mileage was accepted.
        if (visible) {
            updateRangeMileage(mileage)
            binding.rangeContainer.visibility = if (hasValidRangeMileage) VISIBLE else GONE
        } else {
            binding.rangeContainer.visibility = GONE
        }
    }

    fun clearRangeMileage() {
        hasValidRangeMileage = false
        binding.tvRange.text = ""
        binding.rangeContainer.visibility = GONE
    }

    fun updateRangeMileage(mileage: Int?): Boolean {
        // Null and non-positive values return false without touching the text or the flag. On
        // success it only sets text and flag, leaving container visibility to setRangeVisibility.
        if (mileage == null || mileage <= 0) return false
        hasValidRangeMileage = true
        binding.tvRange.text = mileage.toString()

        return true
    }


    private fun applyElectricProgressDrawable(percent: Int) {
        val colorLevel = currentElectricProgressColor(percent)
        // Each call loads a new drawable for the chosen colour and replaces the one on the bar.
        val drawableId = when (colorLevel) {
            ElectricProgressColor.RED -> R.drawable.progress_red_drawable
            ElectricProgressColor.ORANGE -> R.drawable.progress_orange_drawable
            ElectricProgressColor.GREEN -> R.drawable.progress_green_drawable
        }
        binding.eleProgress.progressDrawable = ContextCompat.getDrawable(context, drawableId)
    }

    private fun currentElectricProgressColor(percentOverride: Int = electricPercent): ElectricProgressColor {
        // Type 0 is always ORANGE. Otherwise 20 or less is RED, 21..50 ORANGE and above 50 GREEN,
        // so type 1 at 50 is ORANGE and at 51 GREEN. A null type follows the percent rules.
        val carType = currentVehicleType
        return when {
            carType == 0 -> ElectricProgressColor.ORANGE
            percentOverride <= 20 -> ElectricProgressColor.RED
            percentOverride <= 50 -> ElectricProgressColor.ORANGE
            else -> ElectricProgressColor.GREEN
        }
    }

    fun getChargingEffectAnimationFile(): String {
        // Uses the stored electricPercent and current type, so it matches the bar colour after the
        // last setElectricPercent; an electric car at 12% gives "red.json".
        return when (currentElectricProgressColor()) {
            ElectricProgressColor.RED -> "red.json"
            ElectricProgressColor.ORANGE -> "orange.json"
            ElectricProgressColor.GREEN -> "green.json"
        }
    }

    enum class ElectricProgressColor {
        GREEN,
        ORANGE,
        RED
    }

}
