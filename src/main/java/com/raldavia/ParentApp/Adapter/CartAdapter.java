/*
 * Shows cart entries with name, price after a rupee sign, and subscription length in days. Tapping
 * a row's delete icon puts the Cart on the icon as a tag and passes the position and icon to the
 * listener. getDetailId collects the subscription ids of all entries in list order, and remove
 * deletes an entry by index.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Helper.OnRecyclerViewItemClickListener;
import com.raldavia.ParentApp.Model.Cart;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {
    private Context context;
    private List<Cart> mList;
    /**
     * Set through setOnItemClickListener. If it is never set, a delete tap throws inside the try
     * below and the exception is only printed.
     */
    private OnRecyclerViewItemClickListener listener;

    public CartAdapter(Context context, List<Cart> mList) {
        this.mList = mList;
        this.context = context;
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener)
    {
        this.listener = listener;
    }
    @Override
    public CartAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
        return new CartAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(CartAdapter.MyViewHolder viewHolder, int position) {
        try {
            Cart cart = mList.get(position);

            // Made visible on every bind, so a recycled view never stays hidden.
            viewHolder.subscribtv.setVisibility(View.VISIBLE);
            viewHolder.titleTv.setText(cart.getName());
            viewHolder.priceTv.setText("₹ " + cart.getPrice());
            // A subscription of 30 days shows as "30 Days".
            viewHolder.subscribtv.setText(String.valueOf(cart.getSubDay() + " Days"));

            viewHolder.deleteIv.setOnClickListener(v -> {
                try {
                    // The tag is set just before the callback so the listener can read the Cart
                    // from the clicked view.
                    viewHolder.deleteIv.setTag(cart);
                    listener.onViewClick(position,viewHolder.deleteIv);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ids follow list order and are turned into strings: entries with sub ids 4 and 9 give
     * ["4", "9"]. An empty cart gives an empty list.
     */
    public ArrayList<String> getDetailId() {
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            stringArrayList.add(String.valueOf(mList.get(i).getSubId()));
        }
        return stringArrayList;
    }

    /**
     * Removes by index and then rebinds every row, which refreshes the positions the delete
     * listeners capture.
     */
    public void remove(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView subscribtv;
        CardView cardView;
        TextView titleTv,priceTv;
        ImageView deleteIv;

        MyViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardview);
            titleTv = itemView.findViewById(R.id.titleTv);
            subscribtv = itemView.findViewById(R.id.subscriptionTv);
            priceTv = itemView.findViewById(R.id.priceTv);
            deleteIv = itemView.findViewById(R.id.deleteIv);
        }
    }
}
