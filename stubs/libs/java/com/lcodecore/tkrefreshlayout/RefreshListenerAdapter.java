// Stand-in for com.lcodecore.tkrefreshlayout.RefreshListenerAdapter (TwinklingRefreshLayout, not served).
package com.lcodecore.tkrefreshlayout;

/** Called by TwinklingRefreshLayout on a pull down / startRefresh() and on a pull up. */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
