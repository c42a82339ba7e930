// Stand-in for the support library's PagerAdapter (not served here; material-calendarview 1.4.3 is built on it): the androidx PagerAdapter.
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
