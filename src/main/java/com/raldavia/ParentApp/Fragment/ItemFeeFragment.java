/*
 * Fees tile that fills the shared tab screen with an outstanding-fee page and a paid-details page;
 * everything else comes from TabsFragment.
 */
package com.raldavia.ParentApp.Fragment;

import com.raldavia.ParentApp.R;

/**
 * Fees tile: outstanding fees (with online payment) and paid receipts in two tabs.
 */
public class ItemFeeFragment extends TabsFragment {

    @Override
    String fragmentName() {
        return "fees";
    }

    @Override
    void addTabs(TimetableFragment.ViewPagerAdapter adapter) {
        adapter.addFragment(new OutstandingFeeFragment(), getString(R.string.tab_outstanding));
        adapter.addFragment(new PaidDetailsFragment(), getString(R.string.tab_paid));
    }
}
