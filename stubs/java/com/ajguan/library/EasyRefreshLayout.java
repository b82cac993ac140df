// Stand-in for EasyRefreshLayout (com.ajguan.library, not served): only its refresh/load-more callback is used.
package com.ajguan.library;

public class EasyRefreshLayout {

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }
}
