// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout (not served).
package com.scwang.smartrefresh.layout.api;

/** The layout handed to OnRefreshListener.onRefresh (the app calls nothing on it). */
public interface RefreshLayout {
}
