/*
 * Attendance tile that fills the shared tab screen with a monthly and a yearly attendance page;
 * TabsFragment does the rest.
 */
package com.raldavia.ParentApp.Fragment;

import com.raldavia.ParentApp.MonthlyAttFragment;
import com.raldavia.ParentApp.R;

/**
 * Attendance tile: monthly and yearly attendance in two tabs.
 */
public class ItemAttendanceFragment extends TabsFragment {

    @Override
    String fragmentName() {
        // Stored as FRAGMENT each time this tile's view is created.
        return "attendance";
    }

    @Override
    void addTabs(TimetableFragment.ViewPagerAdapter adapter) {
        adapter.addFragment(new MonthlyAttFragment(), getString(R.string.tab_monthly));
        adapter.addFragment(new YearlyAttFragment(), getString(R.string.tab_yearly));
    }
}
