/*
 * Two static helpers. One encrypts log data with AES in ECB mode and returns the result as Base64.
 * The other decodes a Base64 dkId and message, decrypts the message with the SM2 helper, and hands
 * the dkId bytes and the plaintext as hex to a callback. Both work on the calling thread and keep
 * no state.
 */
package com.calleza.basealgorithm.dkmanager;

import android.util.Base64;

import com.calleza.basealgorithm.algorithm.sm.IWallSMHelper;
import com.calleza.basealgorithm.algorithm.util.AESUtil;
import com.calleza.basealgorithm.callback.IWallDKAnalysisCallBack;
import com.calleza.basealgorithm.util.HexUtil;
import com.calleza.basealgorithm.util.LogTool;
import com.calleza.basealgorithm.util.TransitionUtil;

public class IWallDkManager {
    /**
     * Logs the ciphertext as hex and as Base64, then returns the Base64 form. NO_WRAP keeps the
     * result on a single line.
     */
    public static String encryptLogUpload (byte[] data, byte[] encryptKey) {
        // AES加密数据
        byte[] encrypted = AESUtil.INSTANCE.EncryptECB(data,encryptKey);
        LogTool.i("密文 "+TransitionUtil.byte2HexStr(encrypted));
        String encoded = Base64.encodeToString(encrypted,Base64.NO_WRAP);
        LogTool.i("base64密文 "+encoded);
        return encoded;
    }

    /**
     * Base64解析dkId和userMsg，用SM2解密userMsg（去掉首字节）得到userMkey，连同‘para3’传给回调
     * @param dkId Base64编码的dkId
     * @param userMsg Base64编码的加密userMkey
     * @param para3 原样传给回调
     */
    public static void getUserMkey(String dkId, String userMsg, String para3, IWallDKAnalysisCallBack iWallDKAnalysisCallBack) {

        byte[] decode = Base64.decode(dkId, Base64.NO_WRAP);
        IWallSMHelper.getSM2PrivateKey();
        byte[] userMsg1 = Base64.decode(userMsg, Base64.NO_WRAP);
        // The copy is one byte shorter: a decoded message of 97 bytes gives 96 bytes for
        // decryption. An empty userMsg gives length -1 here, which throws
        // NegativeArraySizeException.
        byte[] newMsg = new byte[userMsg1.length - 1];
        System.arraycopy(userMsg1, 1, newMsg,0, userMsg1.length - 1);
        byte[] decrypt = IWallSMHelper.decrypt( newMsg);

        // The decrypted bytes reach the callback as a hex string, but dkId is passed as raw
        // decoded bytes.
        String s = HexUtil.BytesToHexStr(decrypt);
        iWallDKAnalysisCallBack.dkAnalysis(decode, s, para3);

    }
}
