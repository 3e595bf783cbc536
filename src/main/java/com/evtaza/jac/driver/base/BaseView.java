package com.evtaza.jac.driver.base;

/**
 * MVP 的 View：由 Presenter 创建时通过 bind 把自己交给 View。
 */
public interface BaseView<P extends MyBasePresenter> {

    void setPresenter(P presenter);

    /** Presenter 注册到 View */
    default void bind(P presenter) {
        setPresenter(presenter);
    }
}
