/*
 * Declares a single callback that receives a View and an integer position.
 */
package com.obverio.autoplayvideosample.interfce;

import android.view.View;

public interface Ontouchlistner {
    void OnSwipeTouchListener(View v, int postion);
}
