/*
 * Insets listener that passes the view given at construction, the view receiving insets and the
 * insets to H5PayActivity.a. It then returns the same insets object it received.
 */
package app.ui;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.alipay.sdk.app.H5PayActivity;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * May differ from the view passed to onApplyWindowInsets.
     */
    public final View view;

    public WindowInsetsListener(View view) {
        this.view = view;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        H5PayActivity.a(this.view, view, insets);
        return insets;
    }
}
