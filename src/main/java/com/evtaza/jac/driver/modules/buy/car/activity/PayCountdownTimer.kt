/*
 * Drives the payment countdown label of OrderDetailActivity: a CountDownTimer ticking once per
 * second rewrites tvPayCountdown with a colored remaining-time message, and the finish callback
 * replaces that text with a timeout notice.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.evtaza.jac.driver.R

import java.util.concurrent.TimeUnit

/**
 * 支付倒计时器
 */
class PayCountdownTimer(
    countdownMillis: Long,
    private val activity: OrderDetailActivity,
) : CountDownTimer(countdownMillis, 1000L) {

    override fun onFinish() {
        activity.binding.tvPayCountdown.text = "已超时"
    }

    override fun onTick(millisUntilFinished: Long) {
        // Hours are not wrapped at 24, but minutes and seconds are, so 3725000 ms gives 1 hour, 62
        // % 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as 01:02:05.
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        val timeString = "%02d:%02d:%02d".format(hours, minutes, seconds)
        val fullText = "剩余 $timeString 锁定订单，锁单后，将不能申请退款"
        val spannableString = SpannableString(fullText)
        val startIndex = fullText.indexOf("锁定订单")
        // Offsets 0, 2 and 3 are fixed to the "剩余 " prefix, so rewording it moves the colored
        // ranges.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_989EA4)),
            0, 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Ending at startIndex - 1 colors only the time digits red and leaves the space before
        // 锁定订单 unstyled.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.font_color_red)),
            3, startIndex - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The text from 锁定订单 to the end of the sentence goes back to the gray color.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_989EA4)),
            startIndex, fullText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        activity.binding.tvPayCountdown.text = spannableString
    }

}
