/*
 * Supplies an AdapterView such as a spinner with one text row per string in the given list, each
 * built from the custom_spinner_items layout.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class SubjectAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> countryNames = new ArrayList<>();
    LayoutInflater inflter;

    public SubjectAdapter(Context context, ArrayList<String> name) {
        this.context = context;
        this.countryNames = name;
        try {
            inflter = (LayoutInflater.from(context));

        } catch (NullPointerException e) {
            Common.normalToast(context.getApplicationContext(), "No Data Found");
        }

    }

    @Override
    public int getCount() {
        // The count follows the list passed to the constructor, which is held by reference, so
        // later changes to that list show up here.
        return countryNames.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, with no parent; the recycled view passed in is
        // ignored and then overwritten.
        view = inflter.inflate(R.layout.custom_spinner_items, null);

        TextView names = view.findViewById(R.id.txtSubName);
        names.setText(countryNames.get(i));
        return view;
    }
}
