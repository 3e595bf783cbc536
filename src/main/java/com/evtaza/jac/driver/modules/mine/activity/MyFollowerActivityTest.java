/*
 * Activity that inflates the follow layout, creates a MyFollowerPresenter and starts it once the
 * presenter has been handed back through setPresenter.
 */
package com.evtaza.jac.driver.modules.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.evtaza.jac.driver.base.BaseActivity;
import com.evtaza.jac.driver.databinding.ActivityMyFollowBinding;
import com.evtaza.jac.driver.modules.mine.vp.MyFollowerContract;
import com.evtaza.jac.driver.modules.mine.vp.MyFollowerPresenter;

public class MyFollowerActivityTest extends BaseActivity implements MyFollowerContract.View  {

    public ActivityMyFollowBinding binding;
    public MyFollowerContract.Presenter presenter;

    @Override
    public View getView() {
        // Returns null rather than the bound root view.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMyFollowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // the presenter registers itself through setPresenter
        new MyFollowerPresenter(this);
        // If the presenter's constructor did not call setPresenter, presenter would still be null
        // here and start() would throw NullPointerException.
        presenter.start();
    }

    @Override
    public void init() {

    }
    @Override
    public void onFinish() {

    }

    @Override
    public void setPresenter(MyFollowerContract.Presenter presenter) {
        // Stores the presenter that onCreate then starts.
        this.presenter=presenter;
    }
}
