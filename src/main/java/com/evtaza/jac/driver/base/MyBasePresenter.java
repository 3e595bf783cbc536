package com.evtaza.jac.driver.base;

import android.content.Context;

/**
 * MVP 的 Presenter。
 */
public interface MyBasePresenter {

    /** 开始加载 */
    void start();

    /** 检查（并申请）页面需要的权限 */
    void checkPermissions(Context context, String... permissions);
}
