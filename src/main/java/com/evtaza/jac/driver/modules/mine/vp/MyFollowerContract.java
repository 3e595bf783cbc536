/*
 * Pairs a Presenter extending MyBasePresenter with a View that is typed to that Presenter and must
 * implement init.
 */
package com.evtaza.jac.driver.modules.mine.vp;

import com.evtaza.jac.driver.base.BaseView;
import com.evtaza.jac.driver.base.MyBasePresenter;

public interface MyFollowerContract {
    interface Presenter extends MyBasePresenter{

    }
    interface View extends BaseView<Presenter>{
        void init();
    }
}
