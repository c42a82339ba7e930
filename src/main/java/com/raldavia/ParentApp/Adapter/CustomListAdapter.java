/*
 * A ListView adapter that shows each Chat entry's subject, date and details in rows inflated from
 * R.layout.list_chat. The inflater is fetched from the activity on the first getView call and
 * reused after that. Rows that ListView hands back are refilled rather than inflated again.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldavia.ParentApp.Model.Chat;
import com.raldavia.ParentApp.R;

import java.util.List;

public class CustomListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<Chat> movieItems;

    /*Constructor*/
    public CustomListAdapter(Activity activity, List<Chat> movieItems) {
        this.activity = activity;
        this.movieItems = movieItems;
    }

    @Override
    public int getCount() {
        return movieItems.size();
    }

    @Override
    public Object getItem(int position) {
        return movieItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change when entries are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Fetched lazily because the constructor does not obtain an inflater; each later call
        // reuses it.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means the root element's layout_ attributes in list_chat are
        // not applied.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_chat, null);

        //Declaration View Id here

        TextView tvchatSubject = (TextView) convertView.findViewById(R.id.tvchatSubject);
        // The views are looked up again on every call, for new and reused rows alike.
        TextView tvdate = (TextView) convertView.findViewById(R.id.tvdate);
        TextView tvchatDetails = (TextView) convertView.findViewById(R.id.tvchatDetails);


        // The position indexes the list directly, so it must be below getCount for the list as it
        // is now.
        Chat chat = movieItems.get(position);
        tvchatSubject.setText(chat.getCommsubject());
        // tvdate is given the date and tvchatDetails the details text. The setters match the
        // view names.
        tvdate.setText(chat.getDate());
        tvchatDetails.setText(chat.getCommdetails());


        return convertView;
    }
}
