/*
 * Composite view that shows a car image, a clickable address line and a Lottie charging effect
 * that sits over the car. Address clicks go to one callback stored by setOnAddressClickListener.
 * setChargingEffect either hides and stops the effect, or does several steps in turn: it resizes
 * the effect after layout, loads the animation file only when the name changes, hides that
 * animation's car layer once per file, and starts playback if it is idle. The view's tag holds the
 * loaded file name, and maskedChargingAnimationFileName holds the masked one.
 */
package com.evtaza.jac.driver.modules.car.fragment.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.evtaza.jac.driver.databinding.VechileImgViewBinding
import kotlin.math.roundToInt

class VechileImgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Floor for the effect height in dp; it is turned into pixels with the display density, so
         * at density 3 it is 360 px.
         */
        private const val CHARGING_EFFECT_MIN_HEIGHT_DP = 120f
        /**
         * Effect height as a share of its width: 1080 px wide gives 1080 * 0.34 = 367.2, which
         * rounds to 367 and beats a 360 px floor.
         */
        private const val CHARGING_EFFECT_HEIGHT_RATIO = 0.34f
        /**
         * Layer name that the KeyPaths in applyChargingEffectLayerMasks look for inside the loaded
         * animation.
         */
        private const val CHARGING_CAR_LAYER_NAME = "jac car 1.png"

        @JvmStatic
        fun createTransparentBitmap(): Bitmap = Bitmap
            .createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    /**
     * Assigned in initView from init, so every member below can use it once construction ends.
     */
    private lateinit var binding: VechileImgViewBinding

    /**
     * Read when the click happens, so a listener set after setup still receives clicks.
     */
    private var onAddressClickListener: (() -> Unit)? = null
    /**
     * File whose car layer already has masking callbacks; cleared whenever a new file is loaded,
     * so the new file gets masked too.
     */
    private var maskedChargingAnimationFileName: String? = null
    /**
     * Built on the first masking only, then reused by every IMAGE callback.
     */
    private val transparentBitmap: Bitmap by lazy { createTransparentBitmap() }

    /**
     * Order matters: setupListeners reads binding, which initView assigns.
     */
    init {
        initView()
        setupListeners()
    }

    private fun initView() {
        binding = VechileImgViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setupListeners() {
        binding.tvAddress.setOnClickListener {
            onAddressClickListener?.invoke()
        }
    }

    // 车辆图片管理
    val carImageView
        get() = binding.ivCarIcon


    // 地址管理
    fun setAddress(address: String) {
        binding.tvAddress.text = address
    }

    fun getAddressTextView() = binding.tvAddress

    // 点击监听器设置
    fun setOnAddressClickListener(listener: () -> Unit) {
        onAddressClickListener = listener
    }

    fun setCarIcon(resId: Int) {
        binding.ivCarIcon.setImageResource(resId)
    }

    fun setCarIcon(resId: Any?) {
    }

    /**
     * Hiding only sets GONE and cancels. The tag and the mask state stay, so showing the same file
     * again skips the reload and the remasking.
     */
    fun setChargingEffect(isVisible: Boolean, animationFileName: String) {
        binding.chargingEffectView.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (!isVisible) {
            binding.chargingEffectView.cancelAnimation()
            return
        }
        resizeChargingEffect()
        if (binding.chargingEffectView.tag != animationFileName) {
            binding.chargingEffectView.tag = animationFileName
            binding.chargingEffectView.setAnimation(animationFileName)
            maskedChargingAnimationFileName = null
        }
        // Runs after any setAnimation because masks are tracked per file name; for a file that is
        // already masked it returns at once.
        applyChargingEffectLayerMasks(animationFileName)
        // The guard stops repeated calls with visible true from starting playback again.
        if (!binding.chargingEffectView.isAnimating) {
            binding.chargingEffectView.playAnimation()
        }
    }

    /**
     * Posted so it runs after the effect view has been measured. It falls back to this layout's
     * width and does nothing while both widths are zero.
     */
    private fun resizeChargingEffect() {
        binding.chargingEffectView.post {
            val targetWidth = binding.chargingEffectView.width.takeIf { it > 0 }
                ?: width.takeIf { it > 0 }
                ?: return@post
            val minHeight = (CHARGING_EFFECT_MIN_HEIGHT_DP * resources.displayMetrics.density).roundToInt()
            val targetHeight = (targetWidth * CHARGING_EFFECT_HEIGHT_RATIO)
                .roundToInt()
                .coerceAtLeast(minHeight)
            val layoutParams = binding.chargingEffectView.layoutParams
            // An equal height returns early, which avoids reassigning layoutParams and requesting
            // another layout pass.
            if (layoutParams.height == targetHeight) return@post
            layoutParams.height = targetHeight
            binding.chargingEffectView.layoutParams = layoutParams
        }
    }

    /**
     * Hides the car layer by replacing its image with the transparent bitmap and forcing its
     * opacities to 0. The plain KeyPath matches a top-level layer, and the "**" form matches the
     * layer when it is nested at any depth.
     */
    private fun applyChargingEffectLayerMasks(currentAnimationFileName: String) {
        if (maskedChargingAnimationFileName == currentAnimationFileName) return
        val carLayerKeys = listOf(
            KeyPath(CHARGING_CAR_LAYER_NAME),
            KeyPath("**", CHARGING_CAR_LAYER_NAME),
        )
        carLayerKeys.forEach { carLayerKey ->
            binding.chargingEffectView.addValueCallback(carLayerKey, LottieProperty.IMAGE, LottieValueCallback(transparentBitmap))
            binding.chargingEffectView.addValueCallback(carLayerKey, LottieProperty.TRANSFORM_OPACITY, LottieValueCallback(0))
            binding.chargingEffectView.addValueCallback(carLayerKey, LottieProperty.OPACITY, LottieValueCallback(0))
        }
        // The layer's Transform node also gets opacity 0, matched both directly and when nested.
        val carTransformKeys = listOf(
            KeyPath(CHARGING_CAR_LAYER_NAME, "Transform"),
            KeyPath("**", CHARGING_CAR_LAYER_NAME, "Transform"),
        )
        carTransformKeys.forEach { carLayerKey ->
            binding.chargingEffectView.addValueCallback(carLayerKey, LottieProperty.TRANSFORM_OPACITY, LottieValueCallback(0))
        }
        // Recorded last, so the next call with the same file returns at the first check.
        maskedChargingAnimationFileName = currentAnimationFileName
    }

}
