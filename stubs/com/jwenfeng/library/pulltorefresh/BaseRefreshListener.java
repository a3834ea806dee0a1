// Stand-in for the jwenfeng pull-to-refresh library (not served by any registry): what a pull asks of the app.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
