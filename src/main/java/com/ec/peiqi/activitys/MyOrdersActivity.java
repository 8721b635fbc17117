/*
 * Holds six order-status pages in a ViewPager driven by an AlphaTabsIndicator tab bar, with one
 * underline view per tab. A page change shows only the underline at that position. The starting
 * page comes from the "index" extra and defaults to 0, the all-orders page.
 */
package com.ec.peiqi.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.fragments.orders.OrderStates01Fragment;
import com.ec.peiqi.fragments.orders.OrderStates02Fragment;
import com.ec.peiqi.fragments.orders.OrderStates03Fragment;
import com.ec.peiqi.fragments.orders.OrderStates04Fragment;
import com.ec.peiqi.fragments.orders.OrderStates05Fragment;
import com.ec.peiqi.fragments.orders.OrderStates06Fragment;
import com.yinglan.alphatabs.AlphaTabsIndicator;

/**
 * My orders, one tab per order status. The "index" extra picks the tab: 1 unpaid, 2 to ship,
 * 3 to receive, 4 to review (no extra: all orders).
 */
public class MyOrdersActivity extends BaseActivity {
    TextView title_Name;
    ImageView title_back;
    TextView line1, line2, line3, line4, line5, line6;
    ViewPager viewPger;
    AlphaTabsIndicator alphaTabsIndicator;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_orders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_Name.setText("我的订单");
        // Statuses "0" all, "1", "2", "3", then "4" to review before "5" completed.
        final Fragment[] fragments = {OrderStates01Fragment.newInstance(), OrderStates02Fragment.newInstance(),
                OrderStates03Fragment.newInstance(), OrderStates04Fragment.newInstance(),
                OrderStates06Fragment.newInstance(), OrderStates05Fragment.newInstance()};
        // The fragments are created once up front and returned by position; the array order fixes
        // the tab order.
        viewPger.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // lines[i] pairs with fragments[i], so both arrays must keep the same length and order.
        final TextView[] lines = {line1, line2, line3, line4, line5, line6};
        viewPger.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < lines.length; i++) {
                    // INVISIBLE rather than GONE keeps each underline's space, so the tab row does
                    // not shift.
                    lines[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        alphaTabsIndicator.setViewPager(viewPger);
        // Called after the listener is added, so a non-zero index such as 2 fires onPageSelected
        // and shows the third underline; index 0 is already the current page, so no selection
        // event fires for it.
        viewPger.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    /**
     * Only title_back closes the screen; any other view passed in is ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }
}
