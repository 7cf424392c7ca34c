// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout that refreshes its content when pulled down and loads more when pulled up.
 */
public interface RefreshLayout {

    void setRefreshHeader(MaterialHeader header);

    void setRefreshFooter(ClassicsFooter footer);

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    /** Ends the refresh now. */
    void finishRefresh();

    /** Ends the refresh after {@code delayed} milliseconds. */
    void finishRefresh(int delayed);

    /** Ends the load-more now. */
    void finishLoadMore();

    /** Ends the load-more after {@code delayed} milliseconds. */
    void finishLoadMore(int delayed);

    /** While true, pulling up shows that there is no more data and asks for none. */
    void setNoMoreData(boolean noMoreData);
}
