/*
 * Fixed error codes from 12000001 to 12000016, each paired with a Chinese description string. They
 * cover frame header, CRC and MAC checks, auth field checks, missing keys, invalid data, counter
 * errors and a key update notice. The class holds no state; it has a single INSTANCE and a private
 * constructor, and the values are read as static constants.
 */
package com.calleza.basealgorithm.exception;

import org.jetbrains.annotations.NotNull;

public final class IWallErrorCode {

    /**
     * INSTANCE is the only object that can exist, because the constructor is private.
     */
    @NotNull
    public static final IWallErrorCode INSTANCE = new IWallErrorCode();
    /**
     * Each code in this class is unique, so a new code must not reuse a number between 12000001
     * and 12000016.
     */
    public static final int MAC_ERROR = 12000001;

    @NotNull
    public static final String MAC_ERROR_DESCRIBE = "MAC校验错误";

    public static final int CRC_ERROR = 12000002;

    @NotNull
    public static final String CRC_ERROR_DESCRIBE = "CRC校验错误";

    public static final int INSTRUCT_FIRST_END_ERROR = 12000003;

    @NotNull
    public static final String INSTRUCT_FIRST_END_ERROR_DESCRIBE = "帧头错误";

    public static final int AUTH_CHECK_VIN_ERROR = 12000004;

    @NotNull
    public static final String AUTH_CHECK_VIN_ERROR_DESCRIBE = "VIN校验错误";

    public static final int AUTH_CHECK_MOBILEID_ERROR = 12000005;

    @NotNull
    public static final String AUTH_CHECK_MOBILEID_ERROR_DESCRIBE = "mobileId校验错误";

    public static final int AUTH_CHECK_DKID_ERROR = 12000006;

    @NotNull
    public static final String AUTH_CHECK_DKID_ERROR_DESCRIBE = "DKID校验错误";

    public static final int AUTH_CHECK_DATA_LENGTH_ERROR = 12000007;

    @NotNull
    public static final String AUTH_CHECK_DATA_LENGTH_ERROR_DESCRIBE = "数据长度校验错误";

    public static final int AUTH_CHECK_CMD_ERROR = 12000008;

    @NotNull
    public static final String AUTH_CHECK_CMD_ERROR_DESCRIBE = "命令号错误";

    /**
     * AUTH_CHECK_counter_ERROR and COUNTER_ERROR both use the description "计数器错误". Code that must
     * tell them apart should compare the codes, not the text.
     */
    public static final int AUTH_CHECK_counter_ERROR = 12000009;

    @NotNull
    public static final String AUTH_CHECK_counter_ERROR_DESCRIBE = "计数器错误";

    /**
     * The codes are not declared in number order: 12000011 and 12000012 come before 12000010, so
     * check every constant when looking for a free number.
     */
    public static final int AUTH_KEY_ERROR = 12000011;

    @NotNull
    public static final String AUTH_KEY_ERROR_DESCRIBE = "认证密钥不存在";

    public static final int AUTH_CHECK_KEY_ERROR = 12000012;

    @NotNull
    public static final String AUTH_CHECK_KEY_ERROR_DESCRIBE = "认证密钥校验错误";

    public static final int NOT_FOUND_ID_KEY = 12000010;

    @NotNull
    public static final String NOT_FOUND_ID_KEY_DESCRIBE = "身份密钥不存在";

    /**
     * 12000013 is reported when no session key exists, which is separate from a missing identity
     * key (12000010) and a missing auth key (12000011).
     */
    public static final int NOT_FOUND_SESSIONKEY = 12000013;

    @NotNull
    public static final String NOT_FOUND_SESSIONKEY_DESCRIBE = "会话密钥不存在";

    public static final int INVALID_DATA = 12000014;

    @NotNull
    public static final String INVALID_DATA_DESCRIBE = "无效数据";

    public static final int COUNTER_ERROR = 12000015;

    @NotNull
    public static final String COUNTER_ERROR_DESCRIBE = "计数器错误";

    /**
     * KEY_UPDATE means the key needs updating, not a check failure, so callers may handle it apart
     * from the check errors.
     */
    public static final int KEY_UPDATE = 12000016;

    @NotNull
    public static final String KEY_UPDATE_DESCRIBE = "密钥需要更新";
    /**
     * Being private, the constructor stops any object other than INSTANCE from being made.
     */
    private IWallErrorCode() {

    }
}
