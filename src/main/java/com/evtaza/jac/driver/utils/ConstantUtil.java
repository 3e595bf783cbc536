/*
 * Holds app-wide constants: numeric codes, states and limits, timeouts in milliseconds, key names,
 * map app package names, app ids, HTML fragments for share messages and two driver role labels. It
 * contains no logic.
 */
package com.evtaza.jac.driver.utils;

public class ConstantUtil {


    public static final int INT_TWO = 2;
    public static final int INT_THREE = 3;

    //分享车html标签前缀
    public static final String SHARE_CAR_HTML_PREFIX = "向您分享车辆 <font color = '#FC4242' >";
    /**
     * Closes the font tag opened by SHARE_CAR_HTML_PREFIX, so text placed between the two is
     * rendered in that color.
     */
    public static final String FONT_CLOSE_TAG = "</font>";


    public static final String USER_APP_NAME = "user_app";

    /**
     * 25 seconds, expressed in milliseconds.
     */
    public static final long LONG_DELAY_MILLIS = 25000;


    public static final int THIRTY = 30;

    public static final int MAX_VALUE_ONE_FIFTY = 150;


    public static final int MAX_VALUE_TWO_FIFTY = 150;
    public static final int CODE_TWO = 2;
    public static final int CODE_ONE = 1;
    public static final int CODE_THREE = 0;
    public static final int CODE_FOUR = 4;


    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_NEGATIVE_ONE = -1;

    public static final String FLAG_ON = "1";
    public static final String FLAG_OFF = "0";


    /**
     * 30 seconds, expressed in milliseconds.
     */
    public static final int TIMEOUT_MILLIS = 30000;

    public static final String VERSION_CODE_KEY = "version_code";

    /**
     * Android package names of the Amap and Baidu Maps apps.
     */
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";



    public static final String INIT_ACTION = "init";

    /**
     * A FileProvider authority must match the one declared for the provider in the app manifest.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.evtaza.jac.driver.fileProvider";

    public static final String APP_ID_2102 = "2102";
    public static final String APP_ID_2103 = "2103";


    public static final String APP_FIRST_KEY = "app_first";
    public static final String APP_PRIVACY_KEY = "app_privacy";

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";



    public static final String TWENTY_STRING ="20";
    public static final String ONE_STRING = "1";
    public static final int YEAR_BASE_2100 =2100;
    /**
     * Calendar bounds: 12 months, and 31 as the largest day of any month.
     */
    public static final int MONTHS_PER_YEAR = 12;
    public static final int DAYS_PER_MONTH_MAX = 31;



    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_102 = 102;

    /**
     * Unlike the final constants above, these s-prefixed fields are mutable statics that any code
     * can reassign at runtime.
     */
    public static int sKeyOne = 1;
    public static int sKeyTwo = 2;
    public static int sKeyThree = 3;

    public static int sLimitTwoHundred = 200;

    /**
     * Holds the same "token" string as ConfigUtils.TOKEN_KEY.
     */
    public static String sTokenKey = "token";
    public static String sNickNameKey = "nick_name";
    public static String sAaaTokenKey = "aaaToken";
    public static String sUserIdKey = "user_id";
    public static String sKeyIdKey = "key_id";
    public static String sCarVinKey = "car_vin";
    public static final String HEART_STATE = "heart_state";
    public static final String BLUETOOTH_STATE = "bluetooth_state";
    public static String sSwitchStateKey = "switch_state";

    public static final int ROLE_ZERO = 0;
    public static final int ROLE_ONE = 1;

    /**
     * Labels for a vehicle owner and a non-owner driver.
     */
    public static final String OWNER_DRIVER_LABEL = "车主";
    public static final String NON_OWNER_DRIVER_LABEL = "非车主";

    /**
     * Degrees in a full circle, used for angle math.
     */
    public static final int DEGREES_FULL_CIRCLE = 360;
    public static final int THOUSAND = 1000;
    public static final float HALF = 0.5f;
    public static final int ONE_VALUE = 1;


}
