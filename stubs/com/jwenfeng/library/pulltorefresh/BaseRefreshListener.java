// 替身：代替 jwenfeng 下拉刷新库（com.jwenfeng.library.pulltorefresh，没有仓库提供）的监听：下拉刷新、上拉加载更多。
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
