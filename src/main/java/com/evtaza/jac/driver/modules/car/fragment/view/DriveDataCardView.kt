/*
 * A compound LinearLayout that inflates a vehicle-data layout into itself and fills it from a
 * UserCarDetail. setDriveData always writes the engine mileage, then uses vehicleType 0, 1 or 2 to
 * choose which metric rows to show and writes their values in a display font. The binding is
 * created during construction, so setDriveData can be called at any time afterwards.
 */
package com.evtaza.jac.driver.modules.car.fragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.evtaza.jac.driver.common.FontCommon
import com.evtaza.jac.driver.databinding.VechileDataViewBinding
import com.evtaza.jac.driver.network.response.UserCarDetail
import java.text.DecimalFormat

class DriveDataCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: VechileDataViewBinding
    /**
     * Groups thousands and keeps at most one decimal, so 12345.67 becomes "12,345.7"; separators
     * follow the default locale.
     */
    private val numberFormat = DecimalFormat("#,###.#")
    /**
     * Always prints exactly one decimal: 3 becomes "3.0" and 72.46 becomes "72.5".
     */
    private val oneDecimalFormat = DecimalFormat("0.0")

    init {
        initView()
    }

    /**
     * Accepts a number, a numeric string or null; null and unparsable text become 0.0, so "12.34"
     * gives "12.3" and "abc" gives "0.0".
     */
    private fun formatOneDecimal(value: Any?): String {
        val doubleValue = when (value) {
            null -> 0.0
            is Number -> value.toDouble()
            else -> value.toString().toDoubleOrNull() ?: 0.0
        }
        // NaN and infinite values are shown as "0.0" instead of the formatter's symbols for them.
        val safe = if (doubleValue.isNaN() || doubleValue.isInfinite()) 0.0 else doubleValue
        return oneDecimalFormat.format(safe)
    }

    private fun initView() {
        // Passing attachToRoot as true adds the inflated layout as a child of this view.
        binding = VechileDataViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each show helper switches a row's unit, label and value views together, so a row is never
     * only partly visible.
     */
    private fun showEngineSpeed(isShow: Boolean) {
        binding.tvMileageEngineUnit.isVisible = isShow
        binding.txMileageEngine.isVisible = isShow
        binding.tvRotation.isVisible = isShow
    }

    private fun showRange(isShow: Boolean) {
        binding.tvxXhlc.isVisible = isShow
        binding.txXhlc.isVisible = isShow
        binding.tvXhlc.isVisible = isShow
    }

    private fun showSpeed(isShow: Boolean) {
        binding.tvSpeed.isVisible = isShow
        binding.txSpeed.isVisible = isShow
        binding.tvSpeedUnit.isVisible = isShow
    }
    private fun showUreaLevel(isShow: Boolean) {
        binding.tvUreaLevelUnit.isVisible = isShow
        binding.txUreaLevel.isVisible = isShow
        binding.tvUreaLevel.isVisible = isShow
    }
    private fun showWaterTemperature(isShow: Boolean) {
        binding.tvCoolingWaterTemUnit.isVisible = isShow
        binding.txCoolingWaterTem.isVisible = isShow
        binding.tvCoolingWaterTem.isVisible = isShow
    }

    /**
     * Every handled vehicleType sets the visibility of all five rows, so repeated calls fully
     * replace the previous layout state; any other vehicleType changes only the mileage text.
     */
    fun setDriveData(carDetail: UserCarDetail) {
        val mileageEngine = carDetail.mileageEngine ?: 0
        val remainingMileage = carDetail.remainingMileage ?: 0
        val speed = formatOneDecimal(carDetail.speed)
        // Urea level is shown as its plain string, without the one-decimal formatting used for
        // speed and rotation.
        val ureaLevel = carDetail.ureaLevel?.toString() ?: "0"
        binding.tvMileageEngine.typeface = FontCommon.getD600SFont(context)
        binding.tvMileageEngine.text = numberFormat.format(mileageEngine)

        val rotation = formatOneDecimal(carDetail.rotation)
        // Coolant temperature is displayed exactly as given, and "0.0" is shown when it is null.
        val coolingWaterTem = carDetail.coolingWaterTem ?: "0.0"
        // Type 0 shows engine speed, coolant temperature and speed; type 1 shows engine speed,
        // urea level and speed; type 2 shows range and speed.
        when (carDetail.vehicleType) {
            0 -> {
                showEngineSpeed(true)
                showWaterTemperature(true)
                showSpeed(true)
                showUreaLevel(false)
                showRange(false)
                binding.tvRotation.typeface = FontCommon.getD600SFont(context)
                binding.tvRotation.text = rotation
                binding.tvCoolingWaterTem.typeface = FontCommon.getD600SFont(context)
                binding.tvCoolingWaterTem.text = coolingWaterTem
                binding.tvUreaLevel.typeface = FontCommon.getD600SFont(context)
                binding.tvUreaLevel.text = ureaLevel
                binding.tvSpeed.typeface = FontCommon.getD600SFont(context)
                binding.tvSpeed.text = speed
            }

            1 -> {
                showEngineSpeed(true)
                showWaterTemperature(false)
                showUreaLevel(true)
                showSpeed(true)
                showRange(false)
                binding.tvRotation.typeface = FontCommon.getD600SFont(context)
                binding.tvUreaLevel.typeface = FontCommon.getD600SFont(context)
                binding.tvSpeed.typeface = FontCommon.getD600SFont(context)
                binding.tvSpeed.text = speed
                binding.tvRotation.text = rotation
                binding.tvUreaLevel.text = ureaLevel
            }

            2 -> {
                showEngineSpeed(false)
                showWaterTemperature(false)
                showUreaLevel(false)
                showRange(true)
                showSpeed(true)

                binding.tvXhlc.typeface = FontCommon.getD600SFont(context)
                // Range uses the grouping format, so 1500 becomes "1,500".
                binding.tvXhlc.text = numberFormat.format(remainingMileage)
                binding.tvSpeed.typeface = FontCommon.getD600SFont(context)
                binding.tvSpeed.text = speed
            }
        }
    }
}
