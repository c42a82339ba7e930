/*
 * Builds the weekly timetable screen as a tabbed ViewPager with seven day pages, Monday through
 * Sunday in a fixed order. onCreateView first finds today's weekday name, then setupViewPager
 * labels today's tab and the next day's tab with their special title strings. The TabLayout is
 * then bound to the pager and styled, and the pager opens on today's page. The nested adapter
 * keeps the page fragments and their titles in two parallel lists indexed by position.
 */
package com.raldavia.ParentApp.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.R;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimetableFragment extends Fragment {
    public static String TAG = "Selka";

    /**
     * Set at the top of onCreateView and read by setupViewPager. It must be assigned before
     * setupViewPager runs, or the title selection would throw on null.
     */
    String dayOfTheWeek;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MYPREF = "myPref";

    String sessionId;
    String studentId;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager viewPager;

    /**
     * The {@link TabLayout} for the Fragments
     */
    private TabLayout tabLayout;

    String BASE_SESSION_URL = "";


    public static TimetableFragment newInstance() {
        TimetableFragment fragment = new TimetableFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timetable, container, false);

        // Formatted in the default locale, so it matches the string resources only when their
        // language agrees.
        dayOfTheWeek = new SimpleDateFormat("EEEE").format(new Date());
        Log.d("Mira", "onCreateView: " + dayOfTheWeek);

        // Records "TimeTable" under FRAGMENT with a synchronous commit on every view creation.
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "TimeTable");
        editor.commit();

            sessionId = sharedPreferences.getString("SESSION_ID", "");
            studentId = sharedPreferences.getString("STUD_ID", "");


        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The adapter has to be installed before setupWithViewPager so the tabs are created from
        // its page titles.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF0000"));
        // The 3 dp indicator height is converted to pixels and truncated: density 2.0 gives 6 px,
        // and density 1.5 gives 4.5, which becomes 4.
        tabLayout.setSelectedTabIndicatorHeight((int) (3 * getResources().getDisplayMetrics().density));
        // Unselected tab text is grey and the selected tab's text is red, matching the indicator.
        tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#FF0000"));

        Util.setActName(getActivity(),"");
        // Indices follow the fixed page order from setupViewPager, Monday 0 through Sunday 6. If
        // no name matches, the pager stays on its default first page, or shows nothing when the
        // adapter is empty.
        if (dayOfTheWeek.equals(getString(R.string.monday))) {
            viewPager.setCurrentItem(0);
        }
        if (dayOfTheWeek.equals(getString(R.string.tuesday))) {
            viewPager.setCurrentItem(1);
        }
        if (dayOfTheWeek.equals(getString(R.string.wedensday))) {
            viewPager.setCurrentItem(2);
        }
        if (dayOfTheWeek.equals(getString(R.string.thursday))) {
            viewPager.setCurrentItem(3);
        }
        if (dayOfTheWeek.equals(getString(R.string.friday))) {
            viewPager.setCurrentItem(4);
        }
        if (dayOfTheWeek.equals(getString(R.string.saturday))) {
            viewPager.setCurrentItem(5);
        }
        if (dayOfTheWeek.equals(getString(R.string.sunday))) {
            viewPager.setCurrentItem(6);
        }


        // Added alongside the listener that setupWithViewPager installs; it moves the pager to the
        // tapped tab's position again and logs the tab tag.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                Log.d("Tovin", "onTabSelected: " + tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return view;
    }

    /**
     * Creates one instance of each day fragment and adds them in Monday-to-Sunday order under
     * every branch, so only the titles change with the weekday.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        // Built with plain constructors, which matches newInstance since the shown newInstance
        // only constructs.
        MondayFragment mondayFragment = new MondayFragment();
        TuesdayFragment tuesdayFragment = new TuesdayFragment();
        WedFragment wedFragment = new WedFragment();
        ThursdayFragment thursdayFragment = new ThursdayFragment();
        FridayFragment fridayFragment = new FridayFragment();
        SaturdayFragment saturdayFragment = new SaturdayFragment();
        SundayFragment sundayFragment = new SundayFragment();



        // Today's tab takes its td title and the following day's tab its tm title. On a Thursday,
        // for example, index 3 is titled thursdaytd and index 4 fridaytm. When no weekday matches,
        // nothing is added and the pager has no pages.
        if (dayOfTheWeek.equals(getString(R.string.monday))) {
            adapter.addFragment(mondayFragment, getString(R.string.mondaytd));
            adapter.addFragment(tuesdayFragment, getString(R.string.tuesdaytm));
            adapter.addFragment(wedFragment, getString(R.string.wedensday));
            adapter.addFragment(thursdayFragment, getString(R.string.thursday));
            adapter.addFragment(fridayFragment, getString(R.string.friday));
            adapter.addFragment(saturdayFragment, getString(R.string.saturday));
            adapter.addFragment(sundayFragment, getString(R.string.sunday));

        }

        if (dayOfTheWeek.equals(getString(R.string.tuesday))) {
            adapter.addFragment(mondayFragment, getString(R.string.monday));
            adapter.addFragment(tuesdayFragment, getString(R.string.tuesdaytd));
            adapter.addFragment(wedFragment, getString(R.string.wedensdaytm));
            adapter.addFragment(thursdayFragment, getString(R.string.thursday));
            adapter.addFragment(fridayFragment, getString(R.string.friday));
            adapter.addFragment(saturdayFragment, getString(R.string.saturday));
            adapter.addFragment(sundayFragment, getString(R.string.sunday));
        }

        if (dayOfTheWeek.equals(getString(R.string.wedensday))) {
            adapter.addFragment(mondayFragment, getString(R.string.monday));
            adapter.addFragment(tuesdayFragment, getString(R.string.tuesday));
            adapter.addFragment(wedFragment, getString(R.string.wedensdaytd));
            adapter.addFragment(thursdayFragment, getString(R.string.thursdaytm));
            adapter.addFragment(fridayFragment, getString(R.string.friday));
            adapter.addFragment(saturdayFragment, getString(R.string.saturday));
            adapter.addFragment(sundayFragment, getString(R.string.sunday));
        }

        if (dayOfTheWeek.equals(getString(R.string.thursday))) {
            adapter.addFragment(mondayFragment, getString(R.string.monday));
            adapter.addFragment(tuesdayFragment, getString(R.string.tuesday));
            adapter.addFragment(wedFragment, getString(R.string.wedensday));
            adapter.addFragment(thursdayFragment, getString(R.string.thursdaytd));
            adapter.addFragment(fridayFragment, getString(R.string.fridaytm));
            adapter.addFragment(saturdayFragment, getString(R.string.saturday));
            adapter.addFragment(sundayFragment, getString(R.string.sunday));
        }

        if (dayOfTheWeek.equals(getString(R.string.friday))) {
            adapter.addFragment(mondayFragment, getString(R.string.monday));
            adapter.addFragment(tuesdayFragment, getString(R.string.tuesday));
            adapter.addFragment(wedFragment, getString(R.string.wedensday));
            adapter.addFragment(thursdayFragment, getString(R.string.thursday));
            adapter.addFragment(fridayFragment, getString(R.string.fridaytd));
            adapter.addFragment(saturdayFragment, getString(R.string.saturdaytm));
            adapter.addFragment(sundayFragment, getString(R.string.sunday));
        }

        if (dayOfTheWeek.equals(getString(R.string.saturday))) {
            adapter.addFragment(mondayFragment, getString(R.string.monday));
            adapter.addFragment(tuesdayFragment, getString(R.string.tuesday));
            adapter.addFragment(wedFragment, getString(R.string.wedensday));
            adapter.addFragment(thursdayFragment, getString(R.string.thursday));
            adapter.addFragment(fridayFragment, getString(R.string.friday));
            adapter.addFragment(saturdayFragment, getString(R.string.saturdaytd));
            adapter.addFragment(sundayFragment, getString(R.string.sundaytm));
        }

        // Sunday's following day wraps to the start of the list, so Monday at index 0 takes
        // mondaytm while Sunday at index 6 takes sundaytd.
        if (dayOfTheWeek.equals(getString(R.string.sunday))) {
            adapter.addFragment(mondayFragment, getString(R.string.mondaytm));
            adapter.addFragment(tuesdayFragment, getString(R.string.tuesday));
            adapter.addFragment(wedFragment, getString(R.string.wedensday));
            adapter.addFragment(thursdayFragment, getString(R.string.thursday));
            adapter.addFragment(fridayFragment, getString(R.string.friday));
            adapter.addFragment(saturdayFragment, getString(R.string.saturday));
            adapter.addFragment(sundayFragment, getString(R.string.sundaytd));
        }


        viewPager.setAdapter(adapter);
    }

    /**
     * Pages are children of this fragment because the adapter is built on getChildFragmentManager.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * This list and the title list are kept the same length by addFragment, so one position
         * indexes both.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Returns the prebuilt instance; FragmentPagerAdapter asks for it only when the manager
         * holds no fragment yet for that position.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Call order fixes page positions, and every call must come before setAdapter.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        /**
         * Read by TabLayout when setupWithViewPager builds the tab labels.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
