/*
 * Exam result tile that fills the shared tab screen with a view-result page and a performance
 * page. Layout, tab styling and the FRAGMENT value come from TabsFragment.
 */
package com.raldavia.ParentApp.Fragment;

import com.raldavia.ParentApp.ResultPerformanceFragment;
import com.raldavia.ParentApp.R;

/**
 * Exam result tile: the result of one exam and the performance over exams in two tabs.
 */
public class ItemExamResultFragment extends TabsFragment {

    @Override
    String fragmentName() {
        return "exam_result";
    }

    @Override
    void addTabs(TimetableFragment.ViewPagerAdapter adapter) {
        adapter.addFragment(new ViewResultFragment(), getString(R.string.tab_viewresult));
        adapter.addFragment(new ResultPerformanceFragment(), getString(R.string.tab_performance));
    }
}
