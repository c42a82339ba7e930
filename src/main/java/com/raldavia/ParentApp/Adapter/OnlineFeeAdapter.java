/*
 * Shows one row per OutstandingFeeObject with the fee name, the outstanding amount and an EditText
 * for the amount to pay, on alternating colours. Each bind reads an integer "count" from the
 * "myPref" preferences and appends that many strings to the static mEditTextValues. Text typed
 * into a row is written into that list at the index stored in the EditText's tag.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.OutstandingFeeObject;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.List;

public class OnlineFeeAdapter extends RecyclerView.Adapter<OnlineFeeAdapter.MyViewHolder> {
    private ArrayList<OutstandingFeeObject> outstandingFeeObjectArrayList = new ArrayList<>();
    private Context context;
    /**
     * Static, so every adapter instance reads and writes the same list; entries are indexed by row
     * position.
     */
    private static List<String> mEditTextValues = new ArrayList<>();


    public class MyViewHolder extends RecyclerView.ViewHolder {


        private TextView tvAmount;
        private TextView tvFee;
        private LinearLayout llTitle;
        private EditText etpaidfees;
        String MYPREF = "myPref";
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;

        public MyViewHolder(final View view) {
            super(view);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvFee = view.findViewById(R.id.tvFee);
            llTitle = view.findViewById(R.id.llTitle);
            etpaidfees = view.findViewById(R.id.etpaidamount);
            sharedPreferences = context.getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            final int count = sharedPreferences.getInt("count", 0);
            Log.d("Riya", "onFocusChange: value is" + count);
            final String[] items = new String[count];
            final int[] did = new int[count];
            final int[] payment_amt = new int[count];

        }
    }

    public OnlineFeeAdapter(Context context, ArrayList<OutstandingFeeObject> outstandingFeeObjectArrayList) {
        this.context = context;
        this.outstandingFeeObjectArrayList = outstandingFeeObjectArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_online_fees, parent, false);
        // Runs only when a row view is created, so recycled rows are not animated again.
        itemView.startAnimation(AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down));
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final OutstandingFeeObject outstandingFeeObject = outstandingFeeObjectArrayList.get(position);
        holder.tvFee.setText(outstandingFeeObject.getFeesName());
        holder.tvAmount.setText(outstandingFeeObject.getOutStandingAmount());
        final SharedPreferences sharedPreferences = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();


        final int count = sharedPreferences.getInt("count", 0);
        // Appends the strings "1" to "count"; with count 3, a bind adds "1", "2" and "3".
        for (int i = 1; i <= count; i++) {

            mEditTextValues.add(String.valueOf(i));
        }

        // The tag records the bound position, so the watcher looks up the row's index when the
        // text changes.
        holder.etpaidfees.setTag(position);
        // get(position) needs the list to hold more than position entries; with a saved count of 0
        // nothing is added, and this throws an uncaught IndexOutOfBoundsException.
        Log.d("Riya", "onBindViewHolder: position is" + mEditTextValues.get(position));

        holder.etpaidfees.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int count) {
                // Here count is the number of characters just inserted, shadowing the outer count.
                // Pasting "500" runs the loop three times with the same text, and a pure deletion
                // (count 0) writes nothing.
                for (int j = 0; j < count; j++) {
                    if (holder.etpaidfees.getTag() != null) {
                        mEditTextValues.set((int) holder.etpaidfees.getTag(), charSequence.toString());
                        // set returns the previous entry, which here is the text just written by
                        // the line above.
                        String set = mEditTextValues.set((int) holder.etpaidfees.getTag(), charSequence.toString());
                        Log.d("Riya", "onTextChanged: set is" + set);
                    }

                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // count here is the saved preference value. Each pass overwrites the paid fee with
                // the whole current text, so the new object ends up holding that text, or nothing
                // when count is 0.
                OutstandingFeeObject outstandingFeeObjectPaid = new OutstandingFeeObject();
                String[] stringPayment_amt = new String[count];
                for (int i = 0; i < count; i++) {
                    stringPayment_amt[i] = holder.etpaidfees.getText().toString();

                    outstandingFeeObjectPaid.setPaidfees(stringPayment_amt[i]);
                }
                Log.d("Riya", "afterTextChanged: model val is" + outstandingFeeObjectPaid.getPaidfees());
            }
        });

        // Position 0 and the other even rows get light grey #D3D3D3; odd rows get white.
        if (position % 2 == 1) {
            holder.llTitle.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.llTitle.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }


    }

    @Override
    public int getItemCount() {
        return outstandingFeeObjectArrayList.size();
    }

}
