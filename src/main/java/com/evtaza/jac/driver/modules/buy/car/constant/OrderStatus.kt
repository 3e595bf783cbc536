/*
 * Maps each backend order status code string to a readable description, and the companion looks
 * these up by code. The adapter compares raw codes against these entries and shows getDescByCode
 * as the status text.
 */
package com.evtaza.jac.driver.modules.buy.car.constant

/**
 * 订单状态
 **/
enum class OrderStatus(override val code: String, override val desc: String) : IOrderStatus {

    WAIT_APY_LEVEL_SMALL("3014", "待付小订"),
    WAIT_APY_LEVEL_BIG("3015", "待付大定"),
    WAIN_SIGN("3016", "待签约"),
    SIGN_SUCCESS("3017", "签约成功"),
    CAR_PREPARE("3018", "车辆准备中"),
    CAR_ARRIVE("3019", "已到店"),
    PAY_FINAL("3020", "已付尾款"),
    CAR_DELIVERY("3021", "已交车待评价"),
    CAR_FINISH("3022", "已完成"),
    CAR_CANCEL("3023", "已取消"),
    CAR_LOCK("3024", "已锁单"),
    CAR_WAIT_LOCK("3025", "待锁单"),
    CAR_WAIT_WRITE_OFF("3026", "待核销"),
    CAR_ALREADY_WRITE_OFF("3027", "已核销"),
    PAYED_LEVEL_SMALL("3028", "已付小订"),
    PAYED_LEVEL_BIG("3029", "已付大定"),
    PAYED_LEVEL_ALREADY("3030", "已订购"),

    /**
     * Refund statuses use their own 3040-range codes, apart from the 3014–3030 order flow codes.
     */
    AUTHING("3040", "退款审核中"),
    SUCCESS("3041", "退款成功"),
    FAIL("3042", "退款失败"),
    REFUND_ING("3043", "退款中");
    companion object {
        /**
         * 根据状态码查找对应的订单状态
         * @param code 状态码
         * @return 对应的OrderStatus枚举值，如果找不到则返回null
         */
        fun getByCode(code: String?): OrderStatus? {
            // Null or empty codes return null without scanning the entries.
            if (code.isNullOrEmpty()) return null
            // Linear scan over values(), returning the first entry whose code matches; for
            // example, "3023" yields CAR_CANCEL.
            return values().find { it.code == code }
        }

        /***
         * 根据 状态码 查找描述
         * @param code 状态码
         * @return 描述
         * */
        fun getDescByCode(code: String?): String {
            // Unknown or missing codes give an empty description, so the status label simply shows
            // blank.
            return getByCode(code)?.desc ?: ""
        }
    }
}
