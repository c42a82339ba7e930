/*
 * Supplies a list of quarter names to an AdapterView, inflating one custom_quarter_items row per
 * string and writing the name into its text view.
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

public class QuarterAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> quarterNames=new ArrayList<>();
    LayoutInflater inflter;

    public QuarterAdapter(Context context, ArrayList<String> quarterNames) {

        this.context = context;
        this.quarterNames = quarterNames;
        // If getting the inflater throws NullPointerException, a No Data Found toast is shown and
        // inflter is left unset.
        try {
            inflter = (LayoutInflater.from(context));
        }catch (NullPointerException e){
            Common.normalToast(context.getApplicationContext(),"No Data Found");
        }
    }

    @Override
    public int getCount() {
        return quarterNames.size();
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
        // A new row is inflated on every call and the reusable view argument is overwritten, with
        // no parent passed to inflate.
        view = inflter.inflate(R.layout.custom_quarter_items, null);

        final TextView txtQuaterName = (TextView) view.findViewById(R.id.txtSubName);
        txtQuaterName.setText(quarterNames.get(i));
        return view;
    }
}
