/*
 * Follower presenter that binds itself to the view passed to its constructor. Its start and
 * checkPermissions methods have empty bodies and do nothing.
 */
package com.evtaza.jac.driver.modules.mine.vp;

import android.content.Context;

public class MyFollowerPresenter implements MyFollowerContract.Presenter {
    public MyFollowerContract.View view;

    public MyFollowerPresenter(MyFollowerContract.View view){
        view.bind(this);
    }
    @Override
    public void start(){
    }

    @Override
    public void checkPermissions(Context context, String... permissions) {

    }
}
