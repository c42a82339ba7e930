/*
 * Teacher feedback tile that uses the shared tab screen with a single page, the lecture feedback
 * date page.
 */
package com.raldavia.ParentApp.Fragment;

import com.raldavia.ParentApp.R;

/**
 * Teacher FeedBack tile: holds today's lectures to rate.
 */
public class LectureFeedbackFragment extends TabsFragment {

    @Override
    String fragmentName() {
        return "LectureFeedback";
    }

    @Override
    void addTabs(TimetableFragment.ViewPagerAdapter adapter) {
        adapter.addFragment(new LectureFeedbackDateFragment(), getString(R.string.tab_todaylectures));
    }
}
