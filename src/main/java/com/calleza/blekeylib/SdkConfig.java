/*
 * Holds the fixed byte codes and small integer constants the SDK reads for its BLE commands,
 * control types, a shared-state value, a temporary IV, and its backend request and response
 * signals. Each nested interface keeps its values as private static fields of an inner final
 * Companion class. It publishes them twice: as implicitly public static final interface fields,
 * and through final getters on the Companion singleton that the COMPANION field exposes. Both
 * routes read the same static field, so for the array constants every caller receives one shared
 * array instance, not a copy. No method computes anything; the only run-time work is class
 * initialization, triggered the first time a non-constant field or Companion member is read.
 */
package com.calleza.blekeylib;

import org.jetbrains.annotations.NotNull;

/**
 * Serves only as a namespace: it declares no methods of its own. Callers reach its nested
 * interfaces as SdkConfig.bleCmd, SdkConfig.networkConfig and so on, without any class
 * implementing it.
 */
public interface SdkConfig {
    /**
     * BLE命令码
     */
    interface bleCmd {
        /**
         * Stores the ten two-byte BLE command codes. The first byte groups them: 0x00 for the
         * seven codes whose second byte runs from 0x01 to 0x07, 0x01 for CMD_CONTROL_RESULT and
         * CMD_DATA_TRANSMISSION, and 0xFF for CMD_ERROR.
         */
        final class Companion {
            /**
             * Static initializers run in textual order, so this singleton is built before any of
             * the array fields below are assigned. That order is harmless only because the private
             * constructor reads no field. INSTANCE has package access, so code outside the package
             * reaches it through bleCmd.COMPANION.
             */
            static final Companion INSTANCE = new Companion();

            //蓝牙链接确认
            @NotNull
            private static final byte[] CMD_BLE_CONFIRM = new byte[]{0x00, 0x01};

            /**
             * Like every array in this file, it is a mutable object. The getter and the interface
             * field return this same object, so a write into its elements is seen by every later
             * reader through either route.
             */
            @NotNull
            private static final byte[] CMD_INFO_EXCHANGE = new byte[]{0x00, 0x02};

            /**
             * Together with the codes around it, it keeps the 0x00-prefixed group numbered
             * consecutively, with no gaps in the second byte from 0x01 to 0x07.
             */
            @NotNull
            private static final byte[] CMD_IDENTITY_AUTH = new byte[]{0x00, 0x03};

            @NotNull
            private static final byte[] CMD_DK_VERIFY = new byte[]{0x00, 0x04};

            @NotNull
            private static final byte[] CMD_AUTH_KEY = new byte[]{0x00, 0x05};

            @NotNull
            private static final byte[] CMD_SESSION_KEY = new byte[]{0x00, 0x06};

            /**
             * Ends the 0x00 group at 0x07; the next code switches the first byte instead of
             * continuing to 0x08.
             */
            @NotNull
            private static final byte[] CMD_SESSION_SEND = new byte[]{0x00, 0x07};

            /**
             * Starts the 0x01 group. CMD_CONTROL_RESULT (0x01 0x01) differs from CMD_BLE_CONFIRM
             * (0x00 0x01) only in its first byte, so any match on these codes must compare both
             * bytes.
             */
            @NotNull
            private static final byte[] CMD_CONTROL_RESULT = new byte[]{0x01, 0x01};

            @NotNull
            private static final byte[] CMD_DATA_TRANSMISSION = new byte[]{0x01, 0x02};

            /**
             * The cast is required because 0xFF is the int 255, which lies outside the byte range
             * of -128 to 127. After the cast the array holds -1, so code that prints or compares
             * this byte as a signed value sees -1, not 255.
             */
            @NotNull
            private static final byte[] CMD_ERROR = new byte[]{(byte) 0xFF, 0x01};

            /**
             * Private so that INSTANCE stays the only Companion. Its empty body is what lets
             * INSTANCE be built safely before the static arrays are assigned.
             */
            private Companion() {
            }

            /**
             * Each getter is a final instance method that returns the static field directly.
             * Calling getCMD_AUTH_KEY() through COMPANION gives the same array object as reading
             * bleCmd.CMD_AUTH_KEY. The getters are listed alphabetically, not in the order of the
             * codes.
             */
            @NotNull
            public final byte[] getCMD_AUTH_KEY() {
                return CMD_AUTH_KEY;
            }

            @NotNull
            public final byte[] getCMD_BLE_CONFIRM() {
                return CMD_BLE_CONFIRM;
            }

            @NotNull
            public final byte[] getCMD_CONTROL_RESULT() {
                return CMD_CONTROL_RESULT;
            }

            @NotNull
            public final byte[] getCMD_DATA_TRANSMISSION() {
                return CMD_DATA_TRANSMISSION;
            }

            @NotNull
            public final byte[] getCMD_DK_VERIFY() {
                return CMD_DK_VERIFY;
            }

            @NotNull
            public final byte[] getCMD_ERROR() {
                return CMD_ERROR;
            }

            @NotNull
            public final byte[] getCMD_IDENTITY_AUTH() {
                return CMD_IDENTITY_AUTH;
            }

            @NotNull
            public final byte[] getCMD_INFO_EXCHANGE() {
                return CMD_INFO_EXCHANGE;
            }

            @NotNull
            public final byte[] getCMD_SESSION_KEY() {
                return CMD_SESSION_KEY;
            }

            @NotNull
            public final byte[] getCMD_SESSION_SEND() {
                return CMD_SESSION_SEND;
            }
        }

                /**
         * The companion's constants as interface fields, so callers read them as bleCmd.NAME.
         */
        byte[] CMD_BLE_CONFIRM = Companion.CMD_BLE_CONFIRM;
        /**
         * The enclosing interface may read Companion's private fields because Java allows access
         * to private members anywhere inside the same top-level type. These interface fields are
         * implicitly public static final: the reference is fixed, but the array contents are not.
         */
        byte[] CMD_INFO_EXCHANGE = Companion.CMD_INFO_EXCHANGE;
        byte[] CMD_IDENTITY_AUTH = Companion.CMD_IDENTITY_AUTH;
        byte[] CMD_DK_VERIFY = Companion.CMD_DK_VERIFY;
        byte[] CMD_AUTH_KEY = Companion.CMD_AUTH_KEY;
        byte[] CMD_SESSION_KEY = Companion.CMD_SESSION_KEY;
        byte[] CMD_SESSION_SEND = Companion.CMD_SESSION_SEND;
        byte[] CMD_CONTROL_RESULT = Companion.CMD_CONTROL_RESULT;
        byte[] CMD_DATA_TRANSMISSION = Companion.CMD_DATA_TRANSMISSION;
        /**
         * Reading any of these byte[] fields initializes bleCmd, and that first initializes
         * Companion. The arrays are therefore assigned before the first read returns.
         */
        byte[] CMD_ERROR = Companion.CMD_ERROR;

        /**
         * This is the public route to the singleton and its getters, for example
         * bleCmd.COMPANION.getCMD_ERROR(), since INSTANCE itself is package-private.
         */
        @NotNull
        Companion COMPANION = Companion.INSTANCE;

    }

    /**
     * 控制类型：1 控制，2 透传
     */
    interface control {
        /**
         * CONTROLTYPE and UNVARNISHEDTYPE are compile-time constants, so javac copies their values
         * into the calling classes. After either value changes, every class that reads it must be
         * recompiled to see the new number.
         */
        int CONTROLTYPE = 1;
        /**
         * Differs from CONTROLTYPE only in value. Code choosing between the two control types
         * tells them apart by comparing against 1 or 2.
         */
        int UNVARNISHEDTYPE = 2;

        /**
         * Declares the same two values again as public constants. control.CONTROLTYPE and
         * control.Companion.CONTROLTYPE are separate fields that agree only because both are
         * written as literals, so a change must be made in both places.
         */
        final class Companion {
            static final Companion INSTANCE = new Companion();

            /**
             * Private, as in the other Companions, so the only instance is INSTANCE.
             */
            private Companion() {
            }

            /**
             * These duplicates can be read statically as control.Companion.CONTROLTYPE without
             * going through COMPANION, because this Companion has no getters.
             */
            public static final int CONTROLTYPE = 1;
            public static final int UNVARNISHEDTYPE = 2;


        }

        /**
         * Exposes the singleton for symmetry with the other groups, although this Companion offers
         * no instance methods. Every value it holds is static.
         */
        @NotNull
        Companion COMPANION = Companion.INSTANCE;

    }

    /**
     * Carries a single state code, ABNORMAL, using the same interface-field plus Companion layout
     * as control.
     */
    interface sharedState {
        /**
         * Compile-time constant 5, inlined into callers in the same way as the control values.
         * Companion.ABNORMAL repeats it, and the two must be kept equal.
         */
        int ABNORMAL = 5;

        final class Companion {
            static final Companion INSTANCE = new Companion();

            /**
             * Private constructor; INSTANCE is the only object of this class.
             */
            private Companion() {
            }

            /**
             * Duplicate of sharedState.ABNORMAL. The modifier order final static public is legal
             * Java and means the same as public static final.
             */
            final static public int ABNORMAL = 5;


        }

        /**
         * Public route to the singleton; it adds nothing beyond the static ABNORMAL constants.
         */
        @NotNull
        Companion COMPANION = Companion.INSTANCE;
    }


    /**
     * 临时算法
     */
    interface temp {

        /**
         * Holds one array, TEMP_IV, through the same private field, getter and interface-field
         * pattern as bleCmd.
         */
        final class Companion {
            /**
             * Assigned before TEMP_IV because of textual order; the empty constructor makes that
             * safe.
             */
            static final Companion INSTANCE = new Companion();

            private Companion() {
            }

            /**
             * Four bytes long. Its length is set only by this initializer.
             */
            @NotNull
            private static final byte[] TEMP_IV = new byte[]{0, 0, 0, 0};

            /**
             * Returns the same array as temp.TEMP_IV, with no copy made, so contents written
             * through either route are seen by the other.
             */
            @NotNull
            public final byte[] getTEMP_IV() {
                return TEMP_IV;
            }
        }

                /**
         * The companion's constants as interface fields, so callers read them as temp.NAME.
         */
        byte[] TEMP_IV = Companion.TEMP_IV;

        /**
         * Public access to the singleton's getTEMP_IV, since INSTANCE is package-private.
         */
        @NotNull
        Companion COMPANION = Companion.INSTANCE;
    }


    /**
     * 服务后台交互信令
     */
    interface networkConfig {
        /**
         * Holds the backend signalling codes. Each operation has a four-byte request code, a
         * matching response code, and a readable label for each. Requests begin 0x00 0x10 and
         * responses begin 0x60 0x10, while the last two bytes identify the operation. A response
         * therefore differs from its request only in the first byte: SHARE_REQ 00 10 00 03 pairs
         * with SHARE_RESP 60 10 00 03.
         */
        final class Companion {
            /**
             * Built before the code arrays and labels, as in bleCmd; this is harmless because the
             * constructor below is empty.
             */
            static final Companion INSTANCE = new Companion();

            /**
             * Private, leaving INSTANCE as the only Companion.
             */
            private Companion() {
            }

            /**
             * 统计类请求码
             */
            @NotNull
            private static final byte[] STATIC_REQ = new byte[]{0x00, 0x10, 0x00, 0x01};

            /**
             * Differs from STATIC_REQ only in its first byte, 0x60 instead of 0x00, following the
             * pairing rule every operation in this table keeps.
             */
            @NotNull
            private static final byte[] STATIC_RESP = new byte[]{0x60, 0x10, 0x00, 0x01};
            /**
             * Because this is a final String initialized with a literal, it is a constant
             * variable. The interface field that copies it is one too, so both are inlined into
             * calling code at compile time.
             */
            @NotNull
            private static final String STATIC_REQ_DESCRIBED = "数字钥匙SDK统计接口请求";
            @NotNull
            private static final String STATIC_RESP_DESCRIBED = "数字钥匙SDK统计接口响应";

            /**
             * 激活信令
             */
            @NotNull
            private static final byte[] ACTIVIE_REQ = new byte[]{0x00, 0x10, 0x00, 0x02};
            /**
             * Operation 0x00 0x02. The request and response share these last two bytes, and only
             * the leading 0x00 becomes 0x60.
             */
            @NotNull
            private static final byte[] ACTIVIE_RESP = new byte[]{0x60, 0x10, 0x00, 0x02};
            @NotNull
            private static final String ACTIVIE_REQ_DESCRIBED = "数字钥匙激活接口请求";
            @NotNull
            private static final String ACTIVIE_RESP_DESCRIBED = "数字钥匙激活接口响应";


            /**
             * 分享接口请求码
             */
            @NotNull
            private static final byte[] SHARE_REQ = new byte[]{0x00, 0x10, 0x00, 0x03};
            @NotNull
            private static final byte[] SHARE_RESP = new byte[]{0x60, 0x10, 0x00, 0x03};
            @NotNull
            private static final String SHARE_REQ_DESCRIBED = "数字钥匙分享接口请求";
            @NotNull
            private static final String SHARE_RESP_DESCRIBED = "数字钥匙分享接口响应";


            /**
             * 下载接口请求码
             */
            @NotNull
            private static final byte[] DOWNLOAD_REQ = new byte[]{0x00, 0x10, 0x00, 0x04};
            @NotNull
            private static final byte[] DOWNLOAD_RESP = new byte[]{0x60, 0x10, 0x00, 0x04};
            @NotNull
            private static final String DOWNLOAD_REQ_DESCRIBED = "数字钥匙下载接口请求";
            @NotNull
            private static final String DOWNLOAD_RESP_DESCRIBED = "数字钥匙下载接口响应";

            /**
             * 撤销分享接口请求码
             */
            @NotNull
            private static final byte[] REVOKE_SHARED_REQ = new byte[]{0x00, 0x10, 0x00, 0x05};
            /**
             * The label fields for this pair are REVOKE_REQ_DESCRIBED and REVOKE_RESP_DESCRIBED,
             * without SHARED in their names. A search for REVOKE_SHARED finds the codes but not
             * their labels.
             */
            @NotNull
            private static final byte[] REVOKE_SHARED_RESP = new byte[]{0x60, 0x10, 0x00, 0x05};
            @NotNull
            private static final String REVOKE_REQ_DESCRIBED = "数字钥匙撤销分享接口请求";
            @NotNull
            private static final String REVOKE_RESP_DESCRIBED = "数字钥匙撤销分享接口响应";

            /**
             * 删除分享接口请求码
             */
            @NotNull
            private static final byte[] DELETE_SHARED_REQ = new byte[]{0x00, 0x10, 0x00, 0x06};
            /**
             * Like the revoke pair, its labels are named DELETE_REQ_DESCRIBED and
             * DELETE_RESP_DESCRIBED rather than following the code's name.
             */
            @NotNull
            private static final byte[] DELETE_SHARED_RESP = new byte[]{0x60, 0x10, 0x00, 0x06};
            @NotNull
            private static final String DELETE_REQ_DESCRIBED = "删除数字钥匙分享记录接口请求";
            @NotNull
            private static final String DELETE_RESP_DESCRIBED = "删除数字钥匙分享记录接口响应";

            /**
             * 业务注销请求编码
             */
            @NotNull
            private static final byte[] CANCELLATION_REQ = new byte[]{0x00, 0x10, 0x00, 0x07};

            /**
             * Operation 0x07. Its request, declared just above, follows the same 00 10 prefix as
             * all the others.
             */
            @NotNull
            private static final byte[] CANCELLATION_RESP = new byte[]{0x60, 0x10, 0x00, 0x07};
            @NotNull
            private static final String CANCELLATION_REQ_DESCRIBED = "车辆数字钥匙业务注销接口请求";
            @NotNull
            private static final String CANCELLATION_RESP_DESCRIBED = "车辆数字钥匙业务注销接口响应";

            /**
             * 获取用户被分享钥匙
             */

            @NotNull
            private static final byte[] SHARED_LIST_REQ = new byte[]{0x00, 0x10, 0x00, 0x08};

            @NotNull
            private static final byte[] SHARED_LIST_RESP = new byte[]{0x60, 0x10, 0x00, 0x08};
            @NotNull
            private static final String SHARED_LIST_REQ_DESCRIBED = "获取用户被分享钥匙列表接口请求";
            @NotNull
            private static final String SHARED_LIST_RESP_DESCRIBED = "获取用户被分享钥匙列表接口响应";

            /**
             * 获取车主车辆钥匙列表
             */

            @NotNull
            private static final byte[] VEHICLE_LIST_REQ = new byte[]{0x00, 0x10, 0x00, 0x09};

            /**
             * The labels for this pair are VEHICLE_REQ_DESCRIBED and VEHICLE_RESP_DESCRIBED,
             * dropping LIST from the name.
             */
            @NotNull
            private static final byte[] VEHICLE_LIST_RESP = new byte[]{0x60, 0x10, 0x00, 0x09};
            @NotNull
            private static final String VEHICLE_REQ_DESCRIBED = "获取车主车辆钥匙列表接口请求";
            @NotNull
            private static final String VEHICLE_RESP_DESCRIBED = "获取车主车辆钥匙列表接口响应";

            /**
             * 获取权限配置信息接口
             */

            @NotNull
            private static final byte[] PERMISSION_REQ = new byte[]{0x00, 0x10, 0x00, 0x10};

            /**
             * The fourth byte jumps from 0x09 (VEHICLE_LIST) to 0x10 here, which is sixteen,
             * leaving 0x0A to 0x0F unassigned in this table. A new operation number must be chosen
             * by checking the whole list, not by adding one to the last value seen.
             */
            @NotNull
            private static final byte[] PERMISSION_RESP = new byte[]{0x60, 0x10, 0x00, 0x10};
            @NotNull
            private static final String PERMISSION_REQ_DESCRIBED = "获取权限配置信息接口请求";
            @NotNull
            private static final String PERMISSION_RESP_DESCRIBED = "获取权限配置信息接口响应";

            /**
             * 获取设备信息接口
             */
            @NotNull
            private static final byte[] DEVICE_LIST_REQ = new byte[]{0x00, 0x10, 0x00, 0x11};

            /**
             * Operation 0x11, one step after PERMISSION at 0x10.
             */
            @NotNull
            private static final byte[] DEVICE_LIST_RESP = new byte[]{0x60, 0x10, 0x00, 0x11};
            @NotNull
            private static final String DEVICE_LIST_REQ_DESCRIBED = "获取设备信息接口请求";
            @NotNull
            private static final String DEVICE_LIST_RESP_DESCRIBED = "获取设备信息接口响应";

            /**
             * 车主设备注销接口
             */
            @NotNull
            private static final byte[] DEVICE_CANCEL_REQ = new byte[]{0x00, 0x10, 0x00, 0x12};

            @NotNull
            private static final byte[] DEVICE_CANCEL_RESP = new byte[]{0x60, 0x10, 0x00, 0x12};
            @NotNull
            private static final String DEVICE_CANCEL_REQ_DESCRIBED = "车主设备注销接口请求";
            @NotNull
            private static final String DEVICE_CANCEL_RESP_DESCRIBED = "车主设备注销接口响应";

            /**
             * 车辆剩余分享次数查询接口
             */
            @NotNull
            private static final byte[] AVAILABLE_AMOUNT_REQ = new byte[]{0x00, 0x10, 0x00, 0x13};

            /**
             * Operation 0x13. The next entry, APPLYDIGITALKEY, uses 0x15, so 0x14 is not assigned
             * in this table.
             */
            @NotNull
            private static final byte[] AVAILABLE_AMOUNT_RESP = new byte[]{0x60, 0x10, 0x00, 0x13};
            @NotNull
            private static final String AVAILABLE_AMOUNT_REQ_DESCRIBED = "车辆剩余分享次数查询接口请求";
            @NotNull
            private static final String AVAILABLE_AMOUNT_RESP_DESCRIBED = "车辆剩余分享次数查询接口响应";

            /**
             * 钥匙申领接口
             */
            @NotNull
            private static final byte[] APPLYDIGITALKEY_REQ = new byte[]{0x00, 0x10, 0x00, 0x15};

            /**
             * Operation 0x15, resuming after the unassigned 0x14.
             */
            @NotNull
            private static final byte[] APPLYDIGITALKEY_RESP = new byte[]{0x60, 0x10, 0x00, 0x15};
            @NotNull
            private static final String APPLYDIGITALKEY_REQ_DESCRIBED = "钥匙申领接口请求";
            @NotNull
            private static final String APPLYDIGITALKEY_RESP_DESCRIBED = "钥匙申领接口响应";

            /**
             * 校验人车关系接口
             */
            @NotNull
            private static final byte[] VERIFYHUMANVEHICLEBIND_REQ = new byte[]{0x00, 0x10, 0x00, 0x16};

            @NotNull
            private static final byte[] VERIFYHUMANVEHICLEBIND_RESP = new byte[]{0x60, 0x10, 0x00, 0x16};
            @NotNull
            private static final String VERIFYHUMANVEHICLEBIND_REQ_DESCRIBED = "校验人车关系接口请求";
            @NotNull
            private static final String VERIFYHUMANVEHICLEBIND_RESP_DESCRIBED = "校验人车关系接口响应";

            /**
             * 日志上传接口
             */
            @NotNull
            private static final byte[] LOGUPLOAD_REQ = new byte[]{0x00, 0x10, 0x00, 0x17};

            /**
             * Operation 0x17, continuing the run from 0x15 through 0x19.
             */
            @NotNull
            private static final byte[] LOGUPLOAD_RESP = new byte[]{0x60, 0x10, 0x00, 0x17};
            @NotNull
            private static final String LOGUPLOAD_REQ_DESCRIBED = "日志上传接口请求";
            @NotNull
            private static final String LOGUPLOAD_RESP_DESCRIBED = "日志上传接口响应";


            /**
             * 归还接口
             */
            @NotNull
            private static final byte[] DK_RETURN_REQ = new byte[]{0x00, 0x10, 0x00, 0x18};

            @NotNull
            private static final byte[] DK_RETURN_RESP = new byte[]{0x60, 0x10, 0x00, 0x18};
            @NotNull
            private static final String DK_RETURN_REQ_DESCRIBED = "钥匙归还接口请求";
            @NotNull
            private static final String DK_RETURN_RESP_DESCRIBED = "钥匙归还接口响应";


            /**
             * 获取蓝牙标定数据接口
             */
            @NotNull
            private static final byte[] DK_PARAM_REQ = new byte[]{0x00, 0x10, 0x00, 0x19};

            /**
             * DK_PARAM closes the table at operation 0x19, the highest value used here.
             */
            @NotNull
            private static final byte[] DK_PARAM_RESP = new byte[]{0x60, 0x10, 0x00, 0x19};
            @NotNull
            private static final String DK_PARAM_REQ_DESCRIBED = "蓝牙标定数据下载接口请求";
            @NotNull
            private static final String DK_PARAM_RESP_DESCRIBED = "蓝牙标定数据下载接口响应";



            /**
             * The getters are sorted by name, not by operation number, and each returns the static
             * field itself. getACTIVIE_REQ() and networkConfig.ACTIVIE_REQ are the same array
             * object.
             */
            @NotNull
            public final byte[] getACTIVIE_REQ() {
                return ACTIVIE_REQ;
            }

            @NotNull
            public final String getACTIVIE_REQ_DESCRIBED() {
                return ACTIVIE_REQ_DESCRIBED;
            }

            @NotNull
            public final byte[] getACTIVIE_RESP() {
                return ACTIVIE_RESP;
            }

            @NotNull
            public final String getACTIVIE_RESP_DESCRIBED() {
                return ACTIVIE_RESP_DESCRIBED;
            }

            @NotNull
            public final byte[] getAPPLYDIGITALKEY_REQ() {
                return APPLYDIGITALKEY_REQ;
            }

            @NotNull
            public final String getAPPLYDIGITALKEY_REQ_DESCRIBED() {
                return APPLYDIGITALKEY_REQ_DESCRIBED;
            }

            @NotNull
            public final byte[] getAPPLYDIGITALKEY_RESP() {
                return APPLYDIGITALKEY_RESP;
            }

            @NotNull
            public final String getAPPLYDIGITALKEY_RESP_DESCRIBED() {
                return APPLYDIGITALKEY_RESP_DESCRIBED;
            }

            @NotNull
            public final byte[] getAVAILABLE_AMOUNT_REQ() {
                return AVAILABLE_AMOUNT_REQ;
            }

            @NotNull
            public final String getAVAILABLE_AMOUNT_REQ_DESCRIBED() {
                return AVAILABLE_AMOUNT_REQ_DESCRIBED;
            }

            @NotNull
            public final byte[] getAVAILABLE_AMOUNT_RESP() {
                return AVAILABLE_AMOUNT_RESP;
            }

            @NotNull
            public final String getAVAILABLE_AMOUNT_RESP_DESCRIBED() {
                return AVAILABLE_AMOUNT_RESP_DESCRIBED;
            }

            @NotNull
            public final byte[] getCANCELLATION_REQ() {
                return CANCELLATION_REQ;
            }

            @NotNull
            public final String getCANCELLATION_REQ_DESCRIBED() {
                return CANCELLATION_REQ_DESCRIBED;
            }

            @NotNull
            public final byte[] getCANCELLATION_RESP() {
                return CANCELLATION_RESP;
            }

            @NotNull
            public final String getCANCELLATION_RESP_DESCRIBED() {
                return CANCELLATION_RESP_DESCRIBED;
            }

            /**
             * The delete getters sort apart here. getDELETE_REQ_DESCRIBED and
             * getDELETE_RESP_DESCRIBED come before getDELETE_SHARED_REQ because the label fields
             * carry no SHARED in their names.
             */
            @NotNull
            public final String getDELETE_REQ_DESCRIBED() {
                return DELETE_REQ_DESCRIBED;
            }

            @NotNull
            public final String getDELETE_RESP_DESCRIBED() {
                return DELETE_RESP_DESCRIBED;
            }

            @NotNull
            public final byte[] getDELETE_SHARED_REQ() {
                return DELETE_SHARED_REQ;
            }

            @NotNull
            public final byte[] getDELETE_SHARED_RESP() {
                return DELETE_SHARED_RESP;
            }

            @NotNull
            public final byte[] getDEVICE_CANCEL_REQ() {
                return DEVICE_CANCEL_REQ;
            }

            @NotNull
            public final String getDEVICE_CANCEL_REQ_DESCRIBED() {
                return DEVICE_CANCEL_REQ_DESCRIBED;
            }

            @NotNull
            public final byte[] getDEVICE_CANCEL_RESP() {
                return DEVICE_CANCEL_RESP;
            }

            @NotNull
            public final String getDEVICE_CANCEL_RESP_DESCRIBED() {
                return DEVICE_CANCEL_RESP_DESCRIBED;
            }

            @NotNull
            public final byte[] getDEVICE_LIST_REQ() {
                return DEVICE_LIST_REQ;
            }

            @NotNull
            public final String getDEVICE_LIST_REQ_DESCRIBED() {
                return DEVICE_LIST_REQ_DESCRIBED;
            }

            @NotNull
            public final byte[] getDEVICE_LIST_RESP() {
                return DEVICE_LIST_RESP;
            }

            @NotNull
            public final String getDEVICE_LIST_RESP_DESCRIBED() {
                return DEVICE_LIST_RESP_DESCRIBED;
            }

            @NotNull
            public final byte[] getDK_PARAM_REQ() {
                return DK_PARAM_REQ;
            }

            @NotNull
            public final String getDK_PARAM_REQ_DESCRIBED() {
                return DK_PARAM_REQ_DESCRIBED;
            }

            @NotNull
            public final byte[] getDK_PARAM_RESP() {
                return DK_PARAM_RESP;
            }

            @NotNull
            public final String getDK_PARAM_RESP_DESCRIBED() {
                return DK_PARAM_RESP_DESCRIBED;
            }

            @NotNull
            public final byte[] getDK_RETURN_REQ() {
                return DK_RETURN_REQ;
            }

            @NotNull
            public final String getDK_RETURN_REQ_DESCRIBED() {
                return DK_RETURN_REQ_DESCRIBED;
            }

            @NotNull
            public final byte[] getDK_RETURN_RESP() {
                return DK_RETURN_RESP;
            }

            @NotNull
            public final String getDK_RETURN_RESP_DESCRIBED() {
                return DK_RETURN_RESP_DESCRIBED;
            }

            @NotNull
            public final byte[] getDOWNLOAD_REQ() {
                return DOWNLOAD_REQ;
            }

            @NotNull
            public final String getDOWNLOAD_REQ_DESCRIBED() {
                return DOWNLOAD_REQ_DESCRIBED;
            }

            @NotNull
            public final byte[] getDOWNLOAD_RESP() {
                return DOWNLOAD_RESP;
            }

            @NotNull
            public final String getDOWNLOAD_RESP_DESCRIBED() {
                return DOWNLOAD_RESP_DESCRIBED;
            }

            @NotNull
            public final byte[] getLOGUPLOAD_REQ() {
                return LOGUPLOAD_REQ;
            }

            @NotNull
            public final String getLOGUPLOAD_REQ_DESCRIBED() {
                return LOGUPLOAD_REQ_DESCRIBED;
            }

            @NotNull
            public final byte[] getLOGUPLOAD_RESP() {
                return LOGUPLOAD_RESP;
            }

            @NotNull
            public final String getLOGUPLOAD_RESP_DESCRIBED() {
                return LOGUPLOAD_RESP_DESCRIBED;
            }

            @NotNull
            public final byte[] getPERMISSION_REQ() {
                return PERMISSION_REQ;
            }

            @NotNull
            public final String getPERMISSION_REQ_DESCRIBED() {
                return PERMISSION_REQ_DESCRIBED;
            }

            @NotNull
            public final byte[] getPERMISSION_RESP() {
                return PERMISSION_RESP;
            }

            @NotNull
            public final String getPERMISSION_RESP_DESCRIBED() {
                return PERMISSION_RESP_DESCRIBED;
            }

            /**
             * The revoke labels are listed ahead of getREVOKE_SHARED_REQ for the same naming
             * reason as the delete pair.
             */
            @NotNull
            public final String getREVOKE_REQ_DESCRIBED() {
                return REVOKE_REQ_DESCRIBED;
            }

            @NotNull
            public final String getREVOKE_RESP_DESCRIBED() {
                return REVOKE_RESP_DESCRIBED;
            }

            @NotNull
            public final byte[] getREVOKE_SHARED_REQ() {
                return REVOKE_SHARED_REQ;
            }

            @NotNull
            public final byte[] getREVOKE_SHARED_RESP() {
                return REVOKE_SHARED_RESP;
            }

            @NotNull
            public final byte[] getSHARED_LIST_REQ() {
                return SHARED_LIST_REQ;
            }

            @NotNull
            public final String getSHARED_LIST_REQ_DESCRIBED() {
                return SHARED_LIST_REQ_DESCRIBED;
            }

            @NotNull
            public final byte[] getSHARED_LIST_RESP() {
                return SHARED_LIST_RESP;
            }

            @NotNull
            public final String getSHARED_LIST_RESP_DESCRIBED() {
                return SHARED_LIST_RESP_DESCRIBED;
            }

            @NotNull
            public final byte[] getSHARE_REQ() {
                return SHARE_REQ;
            }

            @NotNull
            public final String getSHARE_REQ_DESCRIBED() {
                return SHARE_REQ_DESCRIBED;
            }

            @NotNull
            public final byte[] getSHARE_RESP() {
                return SHARE_RESP;
            }

            @NotNull
            public final String getSHARE_RESP_DESCRIBED() {
                return SHARE_RESP_DESCRIBED;
            }

            @NotNull
            public final byte[] getSTATIC_REQ() {
                return STATIC_REQ;
            }

            @NotNull
            public final String getSTATIC_REQ_DESCRIBED() {
                return STATIC_REQ_DESCRIBED;
            }

            @NotNull
            public final byte[] getSTATIC_RESP() {
                return STATIC_RESP;
            }

            @NotNull
            public final String getSTATIC_RESP_DESCRIBED() {
                return STATIC_RESP_DESCRIBED;
            }

            /**
             * getVEHICLE_LIST_REQ and getVEHICLE_LIST_RESP return the codes, while the labels come
             * from getVEHICLE_REQ_DESCRIBED and getVEHICLE_RESP_DESCRIBED below.
             */
            @NotNull
            public final byte[] getVEHICLE_LIST_REQ() {
                return VEHICLE_LIST_REQ;
            }

            @NotNull
            public final byte[] getVEHICLE_LIST_RESP() {
                return VEHICLE_LIST_RESP;
            }

            @NotNull
            public final String getVEHICLE_REQ_DESCRIBED() {
                return VEHICLE_REQ_DESCRIBED;
            }

            @NotNull
            public final String getVEHICLE_RESP_DESCRIBED() {
                return VEHICLE_RESP_DESCRIBED;
            }

            @NotNull
            public final byte[] getVERIFYHUMANVEHICLEBIND_REQ() {
                return VERIFYHUMANVEHICLEBIND_REQ;
            }

            @NotNull
            public final String getVERIFYHUMANVEHICLEBIND_REQ_DESCRIBED() {
                return VERIFYHUMANVEHICLEBIND_REQ_DESCRIBED;
            }

            @NotNull
            public final byte[] getVERIFYHUMANVEHICLEBIND_RESP() {
                return VERIFYHUMANVEHICLEBIND_RESP;
            }

            @NotNull
            public final String getVERIFYHUMANVEHICLEBIND_RESP_DESCRIBED() {
                return VERIFYHUMANVEHICLEBIND_RESP_DESCRIBED;
            }
        }

                /**
         * The companion's constants as interface fields, so callers read them as networkConfig.NAME.
         */
        byte[] STATIC_REQ = Companion.STATIC_REQ;
        /**
         * These byte[] fields are assigned when networkConfig is first initialized, which forces
         * Companion to initialize and assign its arrays first. The String fields are constant
         * expressions, so the compiler inlines them instead of reading them at run time.
         */
        byte[] STATIC_RESP = Companion.STATIC_RESP;
        String STATIC_REQ_DESCRIBED = Companion.STATIC_REQ_DESCRIBED;
        String STATIC_RESP_DESCRIBED = Companion.STATIC_RESP_DESCRIBED;
        byte[] ACTIVIE_REQ = Companion.ACTIVIE_REQ;
        byte[] ACTIVIE_RESP = Companion.ACTIVIE_RESP;
        String ACTIVIE_REQ_DESCRIBED = Companion.ACTIVIE_REQ_DESCRIBED;
        String ACTIVIE_RESP_DESCRIBED = Companion.ACTIVIE_RESP_DESCRIBED;
        byte[] SHARE_REQ = Companion.SHARE_REQ;
        byte[] SHARE_RESP = Companion.SHARE_RESP;
        String SHARE_REQ_DESCRIBED = Companion.SHARE_REQ_DESCRIBED;
        String SHARE_RESP_DESCRIBED = Companion.SHARE_RESP_DESCRIBED;
        byte[] DOWNLOAD_REQ = Companion.DOWNLOAD_REQ;
        byte[] DOWNLOAD_RESP = Companion.DOWNLOAD_RESP;
        String DOWNLOAD_REQ_DESCRIBED = Companion.DOWNLOAD_REQ_DESCRIBED;
        String DOWNLOAD_RESP_DESCRIBED = Companion.DOWNLOAD_RESP_DESCRIBED;
        byte[] REVOKE_SHARED_REQ = Companion.REVOKE_SHARED_REQ;
        byte[] REVOKE_SHARED_RESP = Companion.REVOKE_SHARED_RESP;
        String REVOKE_REQ_DESCRIBED = Companion.REVOKE_REQ_DESCRIBED;
        String REVOKE_RESP_DESCRIBED = Companion.REVOKE_RESP_DESCRIBED;
        byte[] DELETE_SHARED_REQ = Companion.DELETE_SHARED_REQ;
        byte[] DELETE_SHARED_RESP = Companion.DELETE_SHARED_RESP;
        String DELETE_REQ_DESCRIBED = Companion.DELETE_REQ_DESCRIBED;
        String DELETE_RESP_DESCRIBED = Companion.DELETE_RESP_DESCRIBED;
        byte[] CANCELLATION_REQ = Companion.CANCELLATION_REQ;
        byte[] CANCELLATION_RESP = Companion.CANCELLATION_RESP;
        String CANCELLATION_REQ_DESCRIBED = Companion.CANCELLATION_REQ_DESCRIBED;
        String CANCELLATION_RESP_DESCRIBED = Companion.CANCELLATION_RESP_DESCRIBED;
        byte[] SHARED_LIST_REQ = Companion.SHARED_LIST_REQ;
        byte[] SHARED_LIST_RESP = Companion.SHARED_LIST_RESP;
        String SHARED_LIST_REQ_DESCRIBED = Companion.SHARED_LIST_REQ_DESCRIBED;
        String SHARED_LIST_RESP_DESCRIBED = Companion.SHARED_LIST_RESP_DESCRIBED;
        byte[] VEHICLE_LIST_REQ = Companion.VEHICLE_LIST_REQ;
        byte[] VEHICLE_LIST_RESP = Companion.VEHICLE_LIST_RESP;
        String VEHICLE_REQ_DESCRIBED = Companion.VEHICLE_REQ_DESCRIBED;
        String VEHICLE_RESP_DESCRIBED = Companion.VEHICLE_RESP_DESCRIBED;
        byte[] PERMISSION_REQ = Companion.PERMISSION_REQ;
        byte[] PERMISSION_RESP = Companion.PERMISSION_RESP;
        String PERMISSION_REQ_DESCRIBED = Companion.PERMISSION_REQ_DESCRIBED;
        String PERMISSION_RESP_DESCRIBED = Companion.PERMISSION_RESP_DESCRIBED;
        byte[] DEVICE_LIST_REQ = Companion.DEVICE_LIST_REQ;
        byte[] DEVICE_LIST_RESP = Companion.DEVICE_LIST_RESP;
        String DEVICE_LIST_REQ_DESCRIBED = Companion.DEVICE_LIST_REQ_DESCRIBED;
        String DEVICE_LIST_RESP_DESCRIBED = Companion.DEVICE_LIST_RESP_DESCRIBED;
        byte[] DEVICE_CANCEL_REQ = Companion.DEVICE_CANCEL_REQ;
        byte[] DEVICE_CANCEL_RESP = Companion.DEVICE_CANCEL_RESP;
        String DEVICE_CANCEL_REQ_DESCRIBED = Companion.DEVICE_CANCEL_REQ_DESCRIBED;
        String DEVICE_CANCEL_RESP_DESCRIBED = Companion.DEVICE_CANCEL_RESP_DESCRIBED;
        byte[] AVAILABLE_AMOUNT_REQ = Companion.AVAILABLE_AMOUNT_REQ;
        byte[] AVAILABLE_AMOUNT_RESP = Companion.AVAILABLE_AMOUNT_RESP;
        String AVAILABLE_AMOUNT_REQ_DESCRIBED = Companion.AVAILABLE_AMOUNT_REQ_DESCRIBED;
        String AVAILABLE_AMOUNT_RESP_DESCRIBED = Companion.AVAILABLE_AMOUNT_RESP_DESCRIBED;
        byte[] APPLYDIGITALKEY_REQ = Companion.APPLYDIGITALKEY_REQ;
        byte[] APPLYDIGITALKEY_RESP = Companion.APPLYDIGITALKEY_RESP;
        String APPLYDIGITALKEY_REQ_DESCRIBED = Companion.APPLYDIGITALKEY_REQ_DESCRIBED;
        String APPLYDIGITALKEY_RESP_DESCRIBED = Companion.APPLYDIGITALKEY_RESP_DESCRIBED;
        byte[] VERIFYHUMANVEHICLEBIND_REQ = Companion.VERIFYHUMANVEHICLEBIND_REQ;
        byte[] VERIFYHUMANVEHICLEBIND_RESP = Companion.VERIFYHUMANVEHICLEBIND_RESP;
        String VERIFYHUMANVEHICLEBIND_REQ_DESCRIBED = Companion.VERIFYHUMANVEHICLEBIND_REQ_DESCRIBED;
        String VERIFYHUMANVEHICLEBIND_RESP_DESCRIBED = Companion.VERIFYHUMANVEHICLEBIND_RESP_DESCRIBED;
        byte[] LOGUPLOAD_REQ = Companion.LOGUPLOAD_REQ;
        byte[] LOGUPLOAD_RESP = Companion.LOGUPLOAD_RESP;
        String LOGUPLOAD_REQ_DESCRIBED = Companion.LOGUPLOAD_REQ_DESCRIBED;
        String LOGUPLOAD_RESP_DESCRIBED = Companion.LOGUPLOAD_RESP_DESCRIBED;
        byte[] DK_RETURN_REQ = Companion.DK_RETURN_REQ;
        byte[] DK_RETURN_RESP = Companion.DK_RETURN_RESP;
        String DK_RETURN_REQ_DESCRIBED = Companion.DK_RETURN_REQ_DESCRIBED;
        String DK_RETURN_RESP_DESCRIBED = Companion.DK_RETURN_RESP_DESCRIBED;
        byte[] DK_PARAM_REQ = Companion.DK_PARAM_REQ;
        byte[] DK_PARAM_RESP = Companion.DK_PARAM_RESP;
        String DK_PARAM_REQ_DESCRIBED = Companion.DK_PARAM_REQ_DESCRIBED;
        String DK_PARAM_RESP_DESCRIBED = Companion.DK_PARAM_RESP_DESCRIBED;

        /**
         * Public route to the singleton's getters from outside the package, since INSTANCE has
         * package access.
         */
        @NotNull
        Companion COMPANION = Companion.INSTANCE;
    }

}
