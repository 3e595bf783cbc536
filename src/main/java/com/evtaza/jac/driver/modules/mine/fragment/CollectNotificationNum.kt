/*
 * Suspends while each notificationNum value goes to NotificationNumCollector, which sets the
 * message icon.
 */
package com.evtaza.jac.driver.modules.mine.fragment

/**
 * 获取消息数量
 */
internal suspend fun MineFragment.collectNotificationNum() {
    viewModel.notificationNum.collect(NotificationNumCollector(this))
}
