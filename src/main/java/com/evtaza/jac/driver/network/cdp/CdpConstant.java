/*
 * Holds the strings used in CDP tracking payloads: snake_case property keys, event IDs and event
 * names, page, column and button labels, and the tenant and app-name common properties.
 * CDPDottingUtil reads a subset of them when it builds JSONObjects. Some fields are static final
 * and the rest are plain public static, so the latter can be reassigned at run time, and any
 * change alters every payload built afterwards.
 */
package com.evtaza.jac.driver.network.cdp;

/**
 * Keys, values and labels are interleaved here, so the value, not the position or the field name,
 * tells what a field is for. Some fields hold equal text, for example MINE_LABEL and MINE are both
 * 我的, so equals cannot tell them apart.
 */
public class CdpConstant {
    public static String MINE_LABEL = "我的";
    /**
     * This is a display value sent as text rather than a key, and being static final it cannot be
     * reassigned, unlike MINE_LABEL above.
     */
    public static final String VAN_BAO_ROAD = "van宝路";
    public static String PRODUCT_SPECIFICATION = "product_specification";
    public static String MALL_LABEL = "商城";
    public static final String ONE_VAN = "示例1van";
    public static String DRIVING = "driving";
    public static String HOME_TOP_BANNER = "首页顶部banner";
    public static final String SHUAI_LING = "帅铃";
    public static String START_TIME = "start_time";
    public static String HOME_MODULE_FUNCTION = "首页模块功能";
    public static final String JUN_LING = "骏铃";
    public static String START_ADDRESS = "start_address";
    public static String MORE_MODULE_FUNCTION = "更多模块功能";
    public static final String KAI_DA = "恺达";
    public static String START_PROVINCE = "start_province";
    public static String HOME_COMMUNITY_NAV = "首页社区导航";
    public static final String DUO_MI = "多米";
    public static String START_CITY = "start_city";
    public static String HOME_BOTTOM_POST = "首页底部帖子";
    public static final String WEI_LING = "威铃";
    public static String START_DISTRICT = "start_district";
    public static String FLASH_BAR_TOPIC = "瞬间栏目话题";
    /**
     * The text differs from HOME_TOP_BANNER, which adds 顶部, so the two are reported as separate
     * labels.
     */
    public static final String HOME_BANNER = "首页banner";
    public static String END_TIME = "end_time";
    public static String FRIEND_CIRCLE_NAV = "卡友圈社区导航";
    public static final String HOME_FUNCTION_AREA = "首页功能区";
    public static String END_ADDRESS = "end_address";
    public static String POST_LABEL = "帖子";
    public static final String LOVE_CAR_RECOMMEND_HOME = "爱车购车推荐主页";
    public static String END_CITY = "end_city";
    public static String BOTTOM_FUNCTION_BUTTON = "底部功能按钮";
    public static final String MALL_TOP_PAGE = "商城顶部页";
    public static String END_DISTRICT = "end_district";
    public static String FLEET_LIST = "车队列表";
    public static final String MALL_BOTTOM_PAGE = "商城底部页";
    public static String END_PROVINCE = "end_province";
    public static String VEHICLE_LIST = "车辆列表";
    /**
     * Holds the same text as MALL_DETAIL further down. This one is final, while MALL_DETAIL can be
     * reassigned, after which the two would differ.
     */
    public static final String MALL_DETAIL_PAGE = "商城详情页";
    public static String STEER_TIME = "steer_time";
    public static String ADD_VEHICLE = "添加车辆";
    public static String REGISTER_CLICK = "register_click";
    public static String MILES = "miles";
    public static String FUNCTION_BUTTON = "功能按钮";
    public static String IS_SUCCESS = "is_success";
    public static String DRIVING_RATING = "driving_rating";
    public static String MALL_MIDDLE_BANNER = "商城中部banner";
    public static String FAILURE_REASON = "failure_reason";
    public static String TOTAL_MILES = "total_miles";
    public static String SMART_PLAZA = "智慧广场";
    public static String LOGIN = "login";
    public static String DRIVING_ENERGY_CONSUMPTION = "driving_energy_consumption";
    public static String LIVE_PLAZA = "直播广场";
    public static String QD_TRACKER = "qdtracker";
    /**
     * Word order in the value does not follow the field name: this key is
     * driving_oilenergy_consumption, while AVERAGE_ENERGY_OIL_CONSUMPTION holds
     * average_energyoil_consumption, so reference the field rather than retyping the key.
     */
    public static String DRIVING_OIL_ENERGY_CONSUMPTION = "driving_oilenergy_consumption";
    public static String LOCAL_PREFERENTIAL = "本地优享";
    public static String SEARCH_CONTENT = "searchcontent";
    public static String AVERAGE_SPEED = "average_speed";
    public static String OWNER_SAYS = "车主都在说";
    public static String SEARCH_PAGE = "search_page";
    public static String AVERAGE_ENERGY_CONSUMPTION = "average_energy_consumption";
    // CDP 公共属性 key/value
    public static String TENANT_ID_KEY = "tenantID";
    public static String POST_ACTIVITY = "post_activity";
    public static String AVERAGE_ENERGY_OIL_CONSUMPTION = "average_energyoil_consumption";
    /**
     * This is a string, so the common property is sent as the JSON string "1", not the number 1.
     */
    public static String TENANT_ID_VALUE = "1";
    public static String RELEASE_POST = "release_post";
    public static String VEHICLE_DATA_STATISTICS = "vehicle_datastatistics";
    /**
     * APPLY_NAME_KEY and APPLY_NAME_VALUE form the second common property initCdp registers, right
     * after the tenant pair.
     */
    public static String APPLY_NAME_KEY = "apply_name";
    public static String POST_ACTIVITY_CANCEL = "post_activitycancel";
    public static String STATISTICAL_YEAR = "statistical_year";
    public static String APPLY_NAME_VALUE = "示例卡友";
    public static String CLICK_CLASSIFICATION = "click_classification";
    public static String STATISTICAL_MONTH = "statistical_month";
    public static final String CLICK_BOOK_DRIVE = "click_bookdrive";
    public static String POST_ID = "post_id";
    public static String MONTH_MILEAGE = "month_mileage";
    public static final String SUBMIT_BOOK_DRIVE = "submit_bookdrive";
    public static String POST_NAME = "post_name";
    public static String TOTAL_OIL_ENERGY_CONSUMPTION = "total_oilenergy_consumption";
    /**
     * EVENT_ID and EVENT_NAME are the keys under which bindViewProperties stores
     * CLICK_BUTTON_EVENT and KEY_BUTTON_CLICK for every view it binds.
     */
    public static String EVENT_ID = "event_id";
    public static final String SHOP_VIEW = "shop_view";
    public static String POST_TOPIC = "post_topic";
    public static String TOTAL_ENERGY_CONSUMPTION = "total_energy_consumption";
    public static String EVENT_NAME = "event_name";
    public static final String CAR_SELECTION = "car_selection";
    public static String POST_BRAND = "post_brand";
    public static String OPERATION_DURATION = "operation_duration";
    public static String CLICK_BUTTON_EVENT = "click_button";
    public static final String CAR_CLICK = "car_click";
    public static String POST_TYPE = "post_type";
    public static String BAD_DRIVING_BEHAVIOR = "bad_driving_behavior";
    public static String KEY_BUTTON_CLICK = "关键按钮点击";
    public static final String CAR_SHARE = "car_share";
    public static String COMMENT_NUM = "comment_num";
    public static String RAPID_ACCELERATION = "rapid_acceleration";
    public static String VIEW_PAGE_EVENT = "view_page";
    public static final String CAR_VIEW = "car_view";
    public static String EMERGENCY_RESCUE = "emergency_rescue";
    public static String RAPID_DECELERATION = "rapid_deceleration";
    public static String KEY_PAGE_VIEW = "关键页面浏览";
    public static final String CLICK_CAR_ORDER = "click_carorder";
    public static String CAR_ID = "car_id";
    public static String SUDDEN_TURN = "sudden_turn";
    /**
     * TITLE, BUTTON and CLICK_POSITION are the three keys buildClickParams writes. TITLE and
     * BUTTON are also written by bindViewProperties, from its eventType and eventName arguments.
     */
    public static String TITLE = "title";
    public static final String FINANCIAL_SERVICE_CLICK = "financial_service_click";
    public static String LICENSE_NUMBER = "license_number";
    public static String SPEEDING = "speeding";
    public static String BUTTON = "button";
    public static final String PARAMETER_CONFIGURATION_CLICK = "parameter_configuration_click";
    public static String CAR_PROVINCE = "car_province";
    public static String IDLE_DRIVING = "Idle_driving";
    /**
     * PAGE_COLUMN, POINTS_CATEGORY, POINTS and POINTS_ID are filled only by bindViewProperties,
     * from its componentName, methodName, api and interfaceName arguments.
     */
    public static String PAGE_COLUMN = "page_column";
    public static final String CAR_CODE = "car_code";
    public static String CAR_CITY = "car_city";
    public static String BIG_THROTTLE = "big_throttle";
    public static String POINTS_CATEGORY = "points_category";
    public static final String CAR_MODEL = "car_model";
    public static String CAR_DISTRICT = "car_district";
    public static String FATIGUE_DRIVING = "fatigue_driving";
    public static String POINTS = "points";
    public static final String CAR_SERIES = "car_series";
    public static String TIME_APPOINTMENT = "time_appointment";
    public static String DRIVING_AT_NIGHT = "driving_atnight";
    public static String POINTS_ID = "points_id";
    public static final String CLICK_POSITION = "click_position";
    public static String REPAIR_SERVICE = "repair_service";
    public static String LOW_BATTERY_DRIVING = "lowbattery_driving";
    /**
     * Equal to HOME_PAGE_LABEL. FRIEND_CIRCLE and FRIEND_CIRCLE_LABEL, CAR_CONNECT and
     * CAR_CONNECT_LABEL, and MALL and MALL_LABEL also hold the same text, so either field of a
     * pair produces the same payload until one of them is reassigned.
     */
    public static String HOME_PAGE = "首页";
    public static final String MOBILE = "mobile";
    public static String CAR_CONTROL_NAME = "carcontrol_name";
    public static String FRIEND_CIRCLE = "卡友圈";
    public static final String ADDRESS = "address";
    public static String CAR_CONTROL_CHECKUP = "carcontrol_checkup";
    public static String CAR_CONNECT = "车联网";
    public static final String DEALER_ID = "dealer_id";
    public static String CAR_CONTROL_USE = "carcontrol_use";
    public static String FLEET_MANAGEMENT = "车队管理";
    public static final String DEALER_NAME = "dealer_name";
    public static String PRODUCT_CLICK = "product_click";
    public static String MY_VEHICLE = "我的车辆";
    public static final String PURPOSE_CAR = "purpose_car";
    public static String PRODUCT_VIEW = "product_view";
    public static String TRIP_ANALYSIS = "行程分析";
    public static final String POWER_BRAND = "power_brand";
    public static String ADD_TO_CART = "add_to_cart";
    public static String MINE = "我的";
    public static final String BUDGET_RANGE = "budget_range";
    public static String PAY_ACCOUNT = "pay_account";
    public static String MORE_FEATURES = "更多功能";
    public static final String OFFICIAL_GUIDE_PRICE = "official_guide_price";
    public static String PRODUCT_NAME = "product_name";
    public static String MORE_SERVICE = "更多服务";
    public static final String DEALER_PRICES = "dealer_prices";
    public static String PRODUCT_ID = "product_id";
    public static String MALL = "商城";
    public static final String BOOKING_AMOUNT = "booking_amount";
    public static String PRODUCT_FIRST_TYPE = "product_firsttype";
    public static String MALL_DETAIL = "商城详情页";
    public static final String SHOP_ID = "shop_id";
    public static String PRODUCT_SECOND_TYPE = "product_secondtype";
    public static String HOME_PAGE_LABEL = "首页";
    public static final String SHOP_NAME = "shop_name";
    public static String SKU_STATE = "sku_state";
    public static String FRIEND_CIRCLE_LABEL = "卡友圈";
    public static final String DOWNMENT_RATIO = "downment_ratio";
    public static String PRODUCT_PRICE = "product_price";
    public static String CAR_CONNECT_LABEL = "车联网";
    /**
     * This is one of the static final keys; its neighbours CAR_CONNECT_LABEL and PRODUCT_AMOUNT
     * are not final.
     */
    public static final String NUMBER_OF_LOAN_TERMS = "number_of_loanterms";
    /**
     * PRODUCT_AMOUNT and the other product_ keys here are plain mutable statics, so code that
     * assigns one changes the key for every later event built from it.
     */
    public static String PRODUCT_AMOUNT = "product_amount";
}
