// Stand-in for com.spi.library's PageListFragment: a paged list behind a pull-to-refresh view.
package com.spi.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.spi.library.view.pulltorefresh.PullToRefreshBase;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.InterfaceLoadData;

/**
 * Loads page 1 once the view exists; a pull down reloads page 1, a pull up asks currentpage + 1
 * while that is within getTotalPage(). Every reply goes to loadData and ends the refresh.
 */
public abstract class PageListFragment extends BaseFragment implements InterfaceLoadData, PullToRefreshBase.OnRefreshListener {
    protected int currentpage = 1;
    private PullToRefreshBase refreshView;

    protected abstract View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract PullToRefreshBase initRefreshIdView();

    /** Builds (and so sends) the request for currentpage. */
    public abstract AbstractModel refrestListModel();

    public abstract int getTotalPage();

    public abstract void loadData(Object content, int key);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateFragmentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView = initRefreshIdView();
        refreshView.setOnRefreshListener(this);
        onPullDownToRefresh();
    }

    @Override
    public void onPullDownToRefresh() {
        currentpage = 1;
        refrestListModel();
    }

    @Override
    public void onPullUpToRefresh() {
        if (currentpage + 1 <= getTotalPage()) {
            currentpage++;
            refrestListModel();
        } else {
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void loadNetData(Object content, int key) {
        loadData(content, key);
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }
}
