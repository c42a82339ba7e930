/*
 * Callback for a list item to report a click, passing an int and the clicked view.
 */
package com.raldavia.ParentApp.Helper;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onViewClick(int view, View v);
}
