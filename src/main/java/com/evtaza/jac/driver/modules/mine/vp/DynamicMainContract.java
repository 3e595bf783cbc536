/*
 * Pairs a View contract, which is bound to its Presenter type and must implement init, with a
 * Presenter extending MyBasePresenter.
 */
package com.evtaza.jac.driver.modules.mine.vp;

import com.evtaza.jac.driver.base.BaseView;
import com.evtaza.jac.driver.base.MyBasePresenter;

public class DynamicMainContract {
    public interface View extends BaseView<Presenter> {
        void init();
    }

    public interface Presenter extends MyBasePresenter {
    }
}
