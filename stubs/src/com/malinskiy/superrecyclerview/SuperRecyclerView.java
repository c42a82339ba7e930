// Stand-in for SuperRecyclerView (the served 1.1.4 is built on the support library): an androidx RecyclerView with a progress view.
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public class SuperRecyclerView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final ProgressBar progress;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Builds only the list and a centered progress bar and reads no custom attributes, unlike the
     * library, which inflates its own layout with empty and more-progress views.
     */
    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        recyclerView.setVisibility(GONE);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    // Setting an adapter ends the loading state: the list shows and the progress view hides.
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        hideProgress();
    }

    public void hideProgress() {
        progress.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }
}
