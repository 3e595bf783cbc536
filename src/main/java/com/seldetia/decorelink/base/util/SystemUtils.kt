/*
 * Collects device and app facts for the rest of the app: build fields, package version, screen
 * size, phone-number format, and whether Bluetooth LE and location are usable. Its main path
 * builds a persistent device identifier. getFinalImei reads a cached value from SaveByShareUtil.
 * Only when that value is empty does getNewImei join a timestamp, the wlan0 address, the Android
 * ID and a digest of build fields, hash them with toEnc and store the result, so later calls read
 * the stored value back.
 */
package com.seldetia.decorelink.base.util

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Size
import android.widget.Toast

import com.seldetia.decorelink.Constants

import java.io.UnsupportedEncodingException
import java.net.NetworkInterface
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Collections
import java.util.UUID
import java.util.regex.Pattern

import kotlin.jvm.JvmOverloads

/**
 * The annotation silences lint about reading hardware identifiers such as the Android ID and MAC
 * addresses below.
 */
@SuppressLint("HardwareIds")
object SystemUtils {

    /** 系统版本不低于 Android 5.0 */
    fun isAndroid5(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    /**
     * A random 0 to 9 is added to the current milliseconds before the other parts are appended.
     * The value is saved under Constants.imei before it is returned, which is what lets
     * getFinalImei reuse it.
     */
    private fun getNewImei(context: Context): String {
        val imei =
            toEnc((System.currentTimeMillis() + SecureRandom().nextInt(10)).toString() + getWifiAddress() + getAndroidId(
                context
            ) + getMoreInfo())
        SaveByShareUtil.getSaveHelper(context).put(Constants.imei, imei)
        return imei
    }

     fun getFinalImei(context: Context): String? {
        var finalImei = SaveByShareUtil.getSaveHelper(context)
            .getSharedPreference(Constants.imei, "") as String
        if (TextUtils.isEmpty(finalImei)) {
            finalImei = getNewImei(context)
        }
        return finalImei
    }

    /**
     * Falls back to 0 when the package manager cannot find this app's own package.
     */
    fun getVersionCode(mContext: Context): Int {
        var versionCode = 0
        try {
            versionCode = mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    val brand: String
        get() = android.os.Build.BRAND

    fun getVerName(context: Context): String {
        var verName = ""
        try {
            verName = context.packageManager.getPackageInfo(
                context.packageName, 0
            ).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return verName
    }

    val model: String
        get() = Build.MODEL

    /**
     * Accepts exactly 11 digits: an allowed three-digit prefix plus eight digits. 13812345678
     * matches through 13[0-9]. 15412345678 fails because the 15 branch excludes 4, and the 16
     * branch allows only 6 or 7.
     */
    fun isChinaPhoneLegal(str: String): Boolean {
        val regExp =
            "^((13[0-9])|(14[4-9])|(15([0-3]|[5-9]))|16[67]|(18[0-9])|(19([0-9]))|(17([0-8])))\\d{8}$"
        val p = Pattern.compile(regExp)
        val m = p.matcher(str)
        return m.matches()
    }

    /**
     * Any exception from the telephony call yields an empty string instead of propagating.
     */
    private fun getDeviceId(context: Context): String {
        val tm = context.getSystemService(
            Context.TELEPHONY_SERVICE
        ) as TelephonyManager
        var deviceId: String = ""
        try {
            deviceId = tm.deviceId
        } catch (e: Exception) {
            deviceId = ""
        }
        return deviceId
    }

    /**
     * With no Bluetooth adapter, the template renders the null address as the text null after the
     * underscore.
     */
    private fun getMac(context: Context): String {
        val wifi =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wifi.connectionInfo
        val wifiMac = info.macAddress
        val btAddress = BluetoothUtils.getBluetoothAdapter()?.address
        return "${wifiMac}_$btAddress"
    }

    private fun getWifiAddress(): String {
        if (!isAndroid5()) {
            return BluetoothUtils.getBluetoothAdapter()?.address ?: return ""
        }
        try {
            val all: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            val buf = StringBuilder()
            for (nif in all) {
                // Each byte becomes two uppercase hex digits and a colon, with negative bytes
                // shown unsigned, and the trailing colon is then removed. For example, bytes 0x00,
                // 0x1A and -1 give 00:1A:FF.
                if (nif.name.equals("wlan0", ignoreCase = true)) {
                    val mac: ByteArray = nif.hardwareAddress
                    val length: Int = mac.size
                    for (i in 0 until length) {
                        buf.append(String.format("%02X:", mac[i]))
                    }
                    if (buf.isNotEmpty()) {
                        buf.deleteCharAt(buf.length - 1)
                    }
                }
            }
            // Empty when no interface is named wlan0; exceptions are logged and also yield an
            // empty string.
            return buf.toString()
        } catch (e: Exception) {
            Logger.i("获取WifiAddress失败" + e.message)
        }
        return ""
    }

    /**
     * Each build field's hash is reduced modulo 10. Kotlin's % keeps the sign, so a hash of -23
     * contributes -3. The joined text and the serial's hash then fill the two halves of a UUID.
     */
    private fun getMoreInfo(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append("95")
        sb.append(Build.BOARD.hashCode() % 10)
        sb.append(Build.BRAND.hashCode() % 10)
        sb.append(Build.SUPPORTED_ABIS.size % 10)
        sb.append(Build.DEVICE.hashCode() % 10)
        sb.append(Build.DISPLAY.hashCode() % 10)
        sb.append(Build.HOST.hashCode() % 10)
        sb.append(Build.ID.hashCode() % 10)
        sb.append(Build.MANUFACTURER.hashCode() % 10)
        sb.append(Build.MODEL.hashCode() % 10)
        sb.append(Build.PRODUCT.hashCode() % 10)
        sb.append(Build.TAGS.hashCode() % 10)
        sb.append(Build.TYPE.hashCode() % 10)
        sb.append(Build.USER.hashCode() % 10)
        return try {
            val moreInfo = sb.toString()
            // The serial is read by reflection; if that throws, the first half stays the same and
            // a fixed value fills the second.
            val serial: String = Build::class.java.getField("SERIAL").get(null)?.toString() ?: ""
            UUID(moreInfo.hashCode().toLong(), serial.hashCode().toLong()).toString()
        } catch (exception: Exception) {
            val moreInfo = sb.toString()
            UUID(moreInfo.hashCode().toLong(), -905839116).toString()
        }
    }

    private fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * SHA-256 of the UTF-8 bytes gives 64 lowercase hex characters, of which the first endIndex
     * are kept (16 by default).
     */
    @JvmOverloads
    fun toEnc(text: String, endIndex: Int = 16): String {
        var result = ""
        try {
            val sha = MessageDigest.getInstance("SHA-256")
            sha.update(text.toByteArray(Charset.forName("UTF-8")))
            val byte_data = sha.digest()
            result = byte2Hex(byte_data)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return result.substring(0, endIndex)
    }

    private fun byte2Hex(bytes: ByteArray): String {
        val stringBuffer = StringBuffer()
        var temp: String? = null
        for (i in bytes.indices) {
            // Masking to 0..255 stops negative bytes from sign-extending, so byte -1 gives ff and
            // byte 10 gives a, padded to 0a.
            temp = Integer.toHexString(bytes[i].toInt() and 0xFF)
            if (temp.length == 1) {
                // 得到一位的进行补0操作
                stringBuffer.append("0")
            }
            stringBuffer.append(temp)
        }
        return stringBuffer.toString()
    }


    /**
     * Returns false when BLE is absent. It also returns false when both the GPS and network
     * providers are off, after showing a toast and opening location settings for a result with
     * locationSwitchCode. Otherwise it returns true.
     */
    fun checkBleAndLocationSwitch(context: Activity, permissionRequestCode: Int,locationSwitchCode:Int): Boolean {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        var isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (!isGpsProviderEnabled && !isNetworkProviderEnabled) {
            Toast.makeText(context, "请开启定位服务！", Toast.LENGTH_SHORT).show()
            // 转到手机设置界面，用户设置GPS
            val intent = Intent()
            intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            context.startActivityForResult(intent, locationSwitchCode) // 设置完成后返回到原来的界面


            return false
        }
        return true
    }

    /**
     * Width and height come from the default display's metrics in pixels.
     */
    fun getScreenReact(context: Activity):Size{
        val metric = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(metric)
        val screenWidth = metric.widthPixels // 屏幕宽度（像素）
        val screenHeight = metric.heightPixels // 屏幕高度（像素）
        return Size(screenWidth,screenHeight)
    }

}
