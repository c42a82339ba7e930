/*
 * Base for the dashboard tiles that show their pages as tabs. onCreateView stores the subclass's
 * fragmentName under FRAGMENT and clears the activity title through Util.setActName. It then
 * builds a ViewPager whose adapter the subclass fills in addTabs, and ties a styled TabLayout to
 * that pager. Subclasses supply only those two methods.
 */
package com.raldavia.ParentApp.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A tile that holds its screens in tabs, the way TimetableFragment holds its days.
 */
public abstract class TabsFragment extends Fragment {

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MYPREF = "myPref";

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager viewPager;

    /**
     * The {@link TabLayout} for the Fragments
     */
    private TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);

        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Dashboard.onBackPressed reads this value to go back home.
        editor.putString("FRAGMENT", fragmentName());
        // commit writes synchronously, so the value is stored before the user can leave the
        // screen.
        editor.commit();

        Util.setActName(getActivity(), "");

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // Called after setupViewPager, so the tabs are built from an adapter that already holds
        // its pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF0000"));
        // The indicator is 3 dp converted to pixels, for example 6 px at density 2.0.
        tabLayout.setSelectedTabIndicatorHeight((int) (3 * getResources().getDisplayMetrics().density));
        // Unselected tabs get grey text, and the selected tab gets the same red as the indicator.
        tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#FF0000"));

        return view;
    }

    /** The FRAGMENT value Dashboard's back key reads. */
    abstract String fragmentName();

    /**
     * Called once per view creation, before the adapter is attached to the pager. Each addFragment
     * call adds one tab.
     */
    abstract void addTabs(TimetableFragment.ViewPagerAdapter adapter);

    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager, so the tab pages belong to this fragment and go away
        // with it.
        TimetableFragment.ViewPagerAdapter adapter = new TimetableFragment.ViewPagerAdapter(getChildFragmentManager());
        addTabs(adapter);

        viewPager.setAdapter(adapter);
    }
}
