/*
 * Stateless click listener that passes each clicked view to
 * MyCarAllListAdapter.openAuthorizedCarDetail. Both constructors build identical instances, and
 * the int argument is ignored.
 */
package com.evtaza.jac.driver.modules.mine.adapter;

import android.view.View;

public final class MyCarAllListAdapterClickListener implements View.OnClickListener {
    public MyCarAllListAdapterClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyCarAllListAdapter.openAuthorizedCarDetail(view);
    }

    public MyCarAllListAdapterClickListener(int i) {
    }
}
