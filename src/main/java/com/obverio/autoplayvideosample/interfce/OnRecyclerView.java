/*
 * Declares a callback that receives a clicked View and an item position.
 */
package com.obverio.autoplayvideosample.interfce;

import android.view.View;

public interface OnRecyclerView {
    void onClick(View v, int postion);
}
