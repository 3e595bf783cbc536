// Stand-in for the support library's android.support.v4.view.PagerAdapter (support-v4, not served), the base of
// material-calendarview 1.4.3's month and week adapters: AndroidX's PagerAdapter that replaced it.
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
