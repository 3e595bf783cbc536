/*
 * Formats prices, masked phone numbers and dates for display, and prepares picked images for
 * upload by decoding them downsampled, rotating them by EXIF, scaling them and writing a JPEG into
 * the cache directory.
 */
package com.evtaza.jac.driver.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// 价格、号码、时间的显示格式，及上传前的图片压缩

/** 价格：千分位，最多两位小数，如 123456.5 -> "123,456.5" */
fun formatPrice(price: Double): String = DecimalFormat("#,##0.##").format(price)

/**
 * The JVM name is needed because this extension and formatPrice(Double) would both compile to the
 * same static formatPrice(double) signature.
 */
@JvmName("formatPriceOf")
fun Double.formatPrice(): String = formatPrice(this)

fun Float.formatPrice(): String = formatPrice(this.toDouble())

/** 带人民币符号的价格，两位小数，如 1234.5 -> "¥1,234.50" */
fun formatPriceWithCNY(price: Double): String = "¥" + DecimalFormat("#,##0.00").format(price)

@JvmName("formatPriceWithCNYOf")
fun Double.formatPriceWithCNY(): String = formatPriceWithCNY(this)

/** 以万元为单位的金额，最多两位小数，如 150000 -> "15万元"；null 为 "--" */
fun formatPriceInWan(price: Double?): String =
    if (price == null) "--" else DecimalFormat("#,##0.##").format(price / 10000) + "万元"

/** 手机号中间四位打码，如 "13812345678" -> "138****5678"；不足 7 位原样返回，null 为 "" */
fun maskPhone(phone: String?): String {
    if (phone == null || phone.length < 7) return phone.orEmpty()
    return "${phone.take(3)}****${phone.takeLast(4)}"
}

/** 第 n 次（从 1 起）出现 [sub] 的位置，找不到为 -1 */
fun String.indexOfNth(sub: String, n: Int): Int {
    // For "a,b,c" and n = 2, the search finds 1, then starts at 2 and finds 3; an n of zero or
    // less skips the loop and returns -1.
    var index = -1
    repeat(n) {
        index = indexOf(sub, index + 1)
        if (index < 0) return -1
    }
    return index
}

/** 毫秒时间戳转 "yyyy-MM-dd" */
fun timestampToDateString(timestamp: Long): String =
    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timestamp))

/** 上传图片的最长边（像素）与 JPEG 质量 */
private const val UPLOAD_MAX_SIDE = 1920
private const val UPLOAD_JPEG_QUALITY = 80

/**
 * 读取 uri 指向的图片，按拍摄方向摆正，最长边缩到 [UPLOAD_MAX_SIDE] 内，
 * 存为缓存目录下的 JPEG 文件。读不出图片时返回 null。
 */
fun compressImageFromUri(context: Context, uri: Uri): File? {
    val resolver = context.contentResolver
    return try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        // Zero bounds mean the stream could not be opened or the data is not a decodable image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // Doubles the power-of-two sample while half the sampled size still reaches the limit:
        // 4000×3000 gives sample 2, which decodes to about 2000×1500.
        while (bounds.outWidth / (sample * 2) >= UPLOAD_MAX_SIDE || bounds.outHeight / (sample * 2) >= UPLOAD_MAX_SIDE) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        var bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return null

        // The rotation is read from a third, fresh stream because the earlier decodes consumed
        // theirs; no stream means no rotation.
        val rotation = resolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } ?: 0
        // Continuing the example, 1920 / 2000 = 0.96 scales 2000×1500 to 1920×1440 before the
        // rotation is applied.
        val scale = minOf(1f, UPLOAD_MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
        if (rotation != 0 || scale < 1f) {
            val matrix = Matrix().apply {
                postScale(scale, scale)
                postRotate(rotation.toFloat())
            }
            val transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // createBitmap can hand back the source itself when nothing changes, so the source is
            // recycled only when a new bitmap was made.
            if (transformed !== bitmap) bitmap.recycle()
            bitmap = transformed
        }

        val file = File(context.cacheDir, "compressed_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_JPEG_QUALITY, it) }
        bitmap.recycle()
        file
    } catch (e: Exception) {
        LogUtils.e("compressImageFromUri", "compress failed: ${e.message}")
        null
    }
}
