/*
 * Sets up a two-tab buy and sell screen. It records itself as the current fragment in the shared
 * preferences, adds Buy and Sell tabs, and shows either the buy list or the sell panel with its
 * post button, depending on the selected tab. The same visibility rule is applied once at creation
 * and again by the tab listener on every selection. The sell form fields and the attachment list
 * are only looked up here; nothing is loaded or posted.
 */
package com.raldavia.ParentApp.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.R;
import com.google.android.material.tabs.TabLayout;

public class BuySellFragment extends Fragment {
    private TabLayout tabLayout;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MYPREF = "myPref";
    private static final String TAG = "Mira";
    RelativeLayout rlbuy, rlsell;
    RecyclerView rvbuy, rvattechment;
    Button post, plus;
    EditText ettitle, etdesc, etcategory, etaddress, etprice;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View v = inflater.inflate(R.layout.fragment_buy_sell, container, false);
        // The FRAGMENT key in "myPref" names the screen now showing. commit() writes
        // synchronously, so the value is stored before the view is returned.
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT","BUYSELL");
        editor.commit();
        Util.setActName(getActivity(), "");
        tabLayout = (TabLayout) v.findViewById(R.id.tabLayout);
        rlbuy=(RelativeLayout)v.findViewById(R.id.rlbuylist);
        rlsell=(RelativeLayout)v.findViewById(R.id.rlselllist);
        rvbuy=(RecyclerView)v.findViewById(R.id.rvbuylist);
        rvattechment=(RecyclerView)v.findViewById(R.id.rvattechment);
        post=(Button)v.findViewById(R.id.post);
        plus=(Button)v.findViewById(R.id.plus);
        ettitle=(EditText)v.findViewById(R.id.titleEt);
        etdesc=(EditText)v.findViewById(R.id.descriptionEt);
        etcategory=(EditText)v.findViewById(R.id.categoryEt);
        etaddress=(EditText)v.findViewById(R.id.addressEt);
        etprice=(EditText)v.findViewById(R.id.priceEt);
        // The order of adding sets the positions: 0 is Buy and 1 is Sell. The visibility checks
        // below and in the listener depend on this.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.buy)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.sell)));


        // The first child of the TabLayout is taken as the strip that holds one view per tab.
        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);

        // The loop stops one short of the last tab, so the 8 pixel right margin lands only between
        // tabs. With two tabs, only the Buy tab gets it.
        for (int i = 0; i < slidingTabStrip.getChildCount() - 1; ++i) {
            View tab = slidingTabStrip.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            layoutParams.rightMargin = 8;
        }

        // The tabs are added before the listener is registered, so no callback reaches it for the
        // initial selection. This block applies the starting layout by hand.
        if (tabLayout.getSelectedTabPosition() == 0) {
            rlsell.setVisibility(View.GONE);
            rlbuy.setVisibility(View.VISIBLE);
            post.setVisibility(View.GONE);

        } else if (tabLayout.getSelectedTabPosition() == 1) {
            rlsell.setVisibility(View.VISIBLE);
            rlbuy.setVisibility(View.GONE);
            post.setVisibility(View.VISIBLE);

        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Buy shows the list and hides the post button. Sell shows the sell panel and the
                // post button and hides the list. Any other position changes nothing.
                if (tab.getPosition() == 0) {
                    try {
                        rlsell.setVisibility(View.GONE);
                        rlbuy.setVisibility(View.VISIBLE);
                        post.setVisibility(View.GONE);
                    } catch (NullPointerException e) {

                    }
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    try {
                        rlsell.setVisibility(View.VISIBLE);
                        rlbuy.setVisibility(View.GONE);
                        post.setVisibility(View.VISIBLE);
                    } catch (NullPointerException e) {
                    }

                }

            }

            // Unselecting or reselecting a tab leaves the layout as it is. Only onTabSelected
            // switches panels.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return v;
    }
}
