/*
 * Decodes vehicle key records from fixed-width byte blocks and holds one record per instance.
 * parseKeys cuts a concatenated buffer into keyMAX-sized blocks and builds each through the
 * byte-array constructor. That constructor first fills defaults via the no-argument constructor,
 * then slices the block into fields and overwrites them. equals and hashCode compare kpre by
 * content, toString masks kpre and irr, and verifyKey checks that a decoded record has the minimum
 * usable fields.
 */
package com.seldetia.decorelink.sdk.bean.keys

import android.os.Parcelable
import com.seldetia.decorelink.base.util.ByteArrayUtil
import com.seldetia.decorelink.base.util.HexUtil
import com.seldetia.decorelink.base.util.Logger
import kotlinx.parcelize.Parcelize

@Parcelize
data class DLICCEKey(var kpre: ByteArray?, //对称连接固件必要数据
                     var irr: String?, //对称连接固件必要数据
                     var startTime: String? = "", // 此钥匙是否到可用时间
                     var endTime: String? = "", // 此钥匙是否过了可用时间
                     var vin: String = "", //车辆可用 VIN  VIN 用 0x00 填充，则表示此钥匙位于共享密钥位置
                     var deviceID: String?, //钥匙所属的设备号
                     var style: Int = 0, //	钥匙属性：1  PE Key  2  Normal Key
                     var keySlot: Int = 0, //车机生成 PE 内置随机数，也是设备端存放密钥的 key slot,作为 PE 与 Reader 之间的建立通信的索引号，同一个 VIN 下的 KeySlot 不能重复
                     var offLineTime: Int = 0, // 此密钥可用的离线时间是多少
                     var parentKeyID: String?, // 父亲密钥的 KEYID
                     var keyID: String = "", //密钥 ID 也是钥匙的具体值
                     var userID: String?, //密钥拥有者
                     var isActivation: Boolean = false, //是否已激活
                     var personalInfo: Int = 0, //钥匙的个性化信息：
                     // 0 普通钥匙（普通业务）；1 普通钥匙（个性化传输）；2 普通钥匙（个性化删除）；3 传统钥匙（个性化传输）；4 传统钥匙（个性化删除）；5 管理员钥匙；6 未知钥匙
                     var bleMac: String?) : Parcelable {

    /**
     * 传入字节格式的密钥信息
     *
     * @param keyInfoByte 字节格式的密钥信息
     */
    constructor(keyInfoByte: ByteArray) : this() {
        // Field widths in bytes, in the same order as name. They sum to 151, matching keyMAX, so
        // one block holds exactly one record; for example VIN starts at offset 54 (6+16+16+16) and
        // spans 17 bytes.
        val byteLength = intArrayOf(6, 16, 16, 16, 17, 16, 14, 1, 16, 1, 2, 16, 1, 1, 12)
        val name = arrayOf<String>("KPRE", "IRR", "STARTTIME", "ENDTIME", "VIN", "DEVICEID", "USERID",
                "STYLE", "PARENTKEYID", "KEYSLOT", "OFFLINETIME",
                "KEYID", "ISACTIVATION", "PERSONAL", "bleMac")
        val byteMap = HashMap<String, ByteArray?>()
        var startPosition = 0;
        // Each field starts where the previous one ended, so reordering either array shifts every
        // later field.
        for (index in 0 until 15) {
            byteMap[name[index]] = ByteArrayUtil.subBytes(keyInfoByte, startPosition, byteLength[index]);
            startPosition += byteLength[index]
        }
        //进行字段采编
        kpre = byteMap["KPRE"]
        // Unlike kpre, which keeps its raw bytes, irr is stored as hex text.
        irr = HexUtil.toHexString(byteMap["IRR"])
        startTime = getString(byteMap["STARTTIME"])
        endTime = getString(byteMap["ENDTIME"])
        // VIN keeps its NUL padding, unlike the fields below it, so a zero-filled VIN stays a
        // 17-character string of NUL characters.
        vin = getString(byteMap["VIN"]);
        deviceID = getString(byteMap["DEVICEID"]).replace("\u0000", "")
        userID = getString(byteMap["USERID"]).replace("\u0000", "")
        // Byte.toInt is signed, so a stored 0xFF becomes -1, which verifyKey rejects because style
        // must be positive; keySlot and personalInfo convert the same way.
        style = byteMap["STYLE"]?.get(0)?.toInt() ?: 0
        parentKeyID = getString(byteMap["PARENTKEYID"]).replace("\u0000", "")
        keySlot = byteMap["KEYSLOT"]?.get(0)?.toInt() ?: 0
        val tempByte = byteMap["OFFLINETIME"] ?: byteArrayOf()
        offLineTime = 0;
        if (tempByte.isNotEmpty()) {
            // The two OFFLINETIME bytes are combined into one Int by pinJie2ByteToInt.
            offLineTime = ByteArrayUtil.pinJie2ByteToInt(tempByte[0], tempByte[1])
        }
        keyID = getString(byteMap["KEYID"]).replace("\u0000", "")
        // Activation is true only when the first byte is ASCII '1' (0x31); any other value,
        // including 0x01, reads as false.
        isActivation = byteMap["ISACTIVATION"]?.let { it[0] == 0x31.toByte()} ?: false
        personalInfo = byteMap["PERSONAL"]?.get(0)?.toInt() ?: 0
        bleMac = getString(byteMap["bleMac"])
    }

    /**
     * Defaults for a record built without data: kpre, irr, deviceID, parentKeyID, userID and
     * bleMac are null, and the numeric fields are 0.
     */
    constructor() : this(null, null, "", "", "", null, 0, 0, 0, null, "", null, false, 0, null)

    private fun getString(bs: ByteArray?): String {
        // Bytes are decoded with the platform default charset; a null segment gives an empty
        // string.
        bs?.let { return String(it) } ?: return ""
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DLICCEKey

        // ByteArray equality would compare references, so kpre is compared by content; two null
        // kpre values count as equal.
        if (kpre != null) {
            if (other.kpre == null) return false
            if (!kpre.contentEquals(other.kpre)) return false
        } else if (other.kpre != null) return false
        if (irr != other.irr) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (vin != other.vin) return false
        if (deviceID != other.deviceID) return false
        if (style != other.style) return false
        if (keySlot != other.keySlot) return false
        if (offLineTime != other.offLineTime) return false
        if (parentKeyID != other.parentKeyID) return false
        if (keyID != other.keyID) return false
        if (userID != other.userID) return false
        if (isActivation != other.isActivation) return false
        if (personalInfo != other.personalInfo) return false
        if (bleMac != other.bleMac) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses contentHashCode to stay consistent with equals, so keys whose kpre bytes are equal
        // hash the same.
        var result = kpre?.contentHashCode() ?: 0
        result = 31 * result + (irr?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + vin.hashCode()
        result = 31 * result + (deviceID?.hashCode() ?: 0)
        result = 31 * result + style
        result = 31 * result + keySlot
        result = 31 * result + offLineTime
        result = 31 * result + (parentKeyID?.hashCode() ?: 0)
        result = 31 * result + keyID.hashCode()
        result = 31 * result + (userID?.hashCode() ?: 0)
        result = 31 * result + isActivation.hashCode()
        result = 31 * result + personalInfo
        result = 31 * result + (bleMac?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // kpre and irr are printed as *** so log output does not contain them.
        return "ICCEKeyInfo(kpre=***, irr=***, startTime=$startTime, endTime=$endTime, vin='$vin', deviceID=$deviceID, style=$style, keySlot=$keySlot, offLineTime=$offLineTime, parentKeyID=$parentKeyID, keyID='$keyID', userID=$userID, isActivation=$isActivation, personalInfo=$personalInfo, bleMac=$bleMac)"
    }

    /**
     * 校验钥匙秘钥是否合法
     */
    fun verifyKey(): Boolean {
        // kpre?.isEmpty() != false is true when kpre is null or empty; that case, an empty keyID,
        // or a style or keySlot of 0 or below makes the key invalid.
        return if (kpre?.isEmpty() != false || keyID.isEmpty() || style <= 0 || keySlot <= 0) {
            false
        } else true
    }


    companion object {

        /**
         * Record size used to step through parseKeys input; it must equal the sum of the
         * constructor's field widths.
         */
        var keyMAX = 151 // keyInfo最大长度

        /**
         * 把钥匙数据解析成钥匙信息的集合，style 为 1 的钥匙（PE Key）排在集合的第一位
         */
        @JvmStatic
        fun parseKeys(bs: ByteArray?): ArrayList<DLICCEKey> {
            val list = ArrayList<DLICCEKey>()
            bs ?: let {
                Logger.d("钥匙数据为空")
                return list
            }
            // A null buffer, or one shorter than a single record, yields an empty list rather than
            // an exception.
            if (bs.size < keyMAX) {
                Logger.d("钥匙结构长度小于最大长度，长度为：" + bs.size)
                return list
            }
            var index = 0
            // Offsets advance by keyMAX; a 302-byte buffer gives offsets 0 and 151, producing two
            // keys.
            for (i in bs.indices step keyMAX) {
                val keyInfoHex = ByteArrayUtil.subBytes(bs, i, keyMAX)
                val key = DLICCEKey(keyInfoHex)
                if (key.style == 1) {
                    // Each style-1 key is inserted at the head, so with several PE keys the last
                    // one parsed ends up first.
                    list.add(0, key)
                } else {
                    list.add(key)
                }
                // Counts parsed records only for the log line; the returned list size is logged
                // separately below.
                index += 1
                Logger.d(String.format("第%d把钥匙数据：style=%d, keySlot=%d", index, key.style, key.keySlot))
            }
            Logger.d(String.format("共%d把钥匙", list.size))
            return list
        }
    }

}
