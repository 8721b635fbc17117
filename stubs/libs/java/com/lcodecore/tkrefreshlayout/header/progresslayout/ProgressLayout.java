// Stand-in for TwinklingRefreshLayout's header com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout (not served).
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A spinner shown at the top of a TwinklingRefreshLayout while it refreshes. */
public class ProgressLayout extends FrameLayout {
    private final ProgressBar progressBar;

    public ProgressLayout(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The spinner takes the first colour. */
    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(colorResIds[0])));
        }
    }
}
