/*
 * Base for pages that can supply their content view through getView() and need onFinish() run when
 * they close through finish().
 */
package com.evtaza.jac.driver.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * MVP 页面的基类：getView() 给出内容视图（为 null 时由子类自行 setContentView），
 * 页面关闭时回调 onFinish()。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** 页面内容视图，可为 null */
    public abstract View getView();

    /** 页面关闭前回调 */
    public abstract void onFinish();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getView();
        if (view != null) {
            setContentView(view);
        }
    }

    @Override
    public void finish() {
        // This runs only through finish(). An Activity that the system destroys without finish()
        // never calls it.
        onFinish();
        super.finish();
    }
}
