// Stand-in for AlphaTabs' tab view com.yinglan.alphatabs.AlphaTabView (not served).
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One tab of an AlphaTabsIndicator, declared in XML with plain android attributes: android:text,
 * android:drawableTop and android:textColor (selectors on state_selected show the chosen tab).
 */
public class AlphaTabView extends TextView {

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
