/*
 * Holder type that passes its view straight to w2_2; static b is always 0.
 */
package androidx.viewpager2.adapter;

import android.view.View;

import androidx.recyclerview.widget.w2_2;

public final class k extends w2_2 {

    public static final int b;

    static {
        b = 0;
    }

    public k(View view) {
        super(view);
    }

}
