/*
 * Adapts InformationFragment.playCenterLikeEffect into a no-argument () -> Unit callback for
 * callers.
 */
package com.evtaza.jac.driver.modules.information.fragment

/**
 * 点赞中心动画的函数引用
 */
private class PlayCenterLikeEffectRef(
    private val receiver: InformationFragment
) : () -> Unit {
    override fun invoke() {
        receiver.playCenterLikeEffect()
    }
}
