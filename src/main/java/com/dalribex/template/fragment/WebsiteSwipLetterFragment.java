/*
 * Lists the user's site letters page by page and, from the menu action, deletes them all. Two
 * models post to the server: WebsiteLetterModel fetches a page and DelWebsiteLetterModel deletes.
 * Both replies come back through loadData, told apart by their action key. Both paths write into
 * the one listData that the adapter shows. After each reply, either the list or the no-data view
 * is made visible.
 */
package com.dalribex.template.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalribex.template.R;
import com.dalribex.template.bean.StatusBean;
import com.dalribex.template.bean.WebsiteLetterBean;
import com.dalribex.template.model.DelWebsiteLetterModel;
import com.dalribex.template.model.WebsiteLetterModel;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.MD5;
import com.spi.library.adapter.CommonAdapter;
import com.spi.library.fragment.PageListFragment;
import com.spi.library.helper.ViewHolderHelper;
import com.spi.library.view.NoDataView;
import com.spi.library.view.pulltorefresh.PullToRefreshBase;
import com.spi.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.model.AbstractModel;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 站内信: the user's letters page by page; the menu action deletes them all.
 */
public class WebsiteSwipLetterFragment extends PageListFragment {
    /**
     * Action key that loadData uses to tell a page of letters from the delete reply.
     */
    private static final int LOAD_LETTER = 1;
    private static final int DEL_LETTER = 2;
    PullToRefreshListView refreshList;
    NoDataView ndvNodata;
    private ListView mListView;
    private CommonAdapter<WebsiteLetterBean.DataEntity.ListEntity> adapter;
    private List<WebsiteLetterBean.DataEntity.ListEntity> listData = new ArrayList<>();

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container; the fragment base class places the returned view.
        View view = inflater.inflate(R.layout.fragment_website_letter, null);
        // Must run before initRefreshIdView, which reads refreshList from this lookup.
        bindView(view);
        return view;
    }

    @Override
    protected PullToRefreshBase initRefreshIdView() {
        mListView = refreshList.getRefreshableView();
        // The adapter holds listData itself, so loadData changes the list in place and then only
        // notifies.
        adapter = new CommonAdapter<WebsiteLetterBean.DataEntity.ListEntity>(getActivity(), listData, R.layout.item_website_letter) {
            @Override
            public void convert(ViewHolderHelper holder, WebsiteLetterBean.DataEntity.ListEntity item) {
                holder.setText(R.id.tv_letter_title, item.getTitle());
                holder.setText(R.id.tv_letter_content, item.getContent());
                holder.setText(R.id.tv_letter_date, item.getCreateDate());
            }
        };
        mListView.setAdapter(adapter);
        return refreshList;
    }

    @Override
    public AbstractModel refrestListModel() {
        RequestMap requestMap = new RequestMap();
        requestMap.put("customerId", UserData.getStrUserID());
        // The token is made while only customerId is in the map; pageNumber and pageSize are added
        // after it.
        requestMap.put("token", MD5.getToken("/message/getMessageList", requestMap));
        // currentpage comes from PageListFragment; page 1 replaces the list in loadData and later
        // pages append.
        requestMap.put("pageNumber", String.valueOf(currentpage));
        requestMap.put("pageSize", "10");
        return new WebsiteLetterModel(this, requestMap, LOAD_LETTER);
    }

    @Override
    public int getTotalPage() {
        // A fixed 100000 pages. The end of the letters is shown instead in loadData, by a toast on
        // an empty later page.
        return 100000;
    }

    /**
     * 清空站内信
     */
    public void setOnClickRight(MenuItem item) {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("customerId", UserData.getStrUserID());
        requestMap.put("token", MD5.getToken("/message/deleteMessage", requestMap));
        // No reference is kept; the reply reaches loadData under DEL_LETTER.
        new DelWebsiteLetterModel(this, requestMap, DEL_LETTER);
    }

    @Override
    public void loadData(Object content, int key) {
        if (key == DEL_LETTER) {
            StatusBean statusBean = (StatusBean) content;
            // Any code other than "10000" shows the server message and leaves the shown letters as
            // they are.
            if (!"10000".equals(statusBean.getCode())) {
                toast(statusBean.getMessage());
                return;
            }
            // The server has deleted everything, so all local letters are dropped, and the empty
            // view follows below.
            listData.clear();
        } else {
            WebsiteLetterBean letterBean = (WebsiteLetterBean) content;
            if (!"10000".equals(letterBean.getCode())) {
                toast(letterBean.getMessage());
                return;
            }
            List<WebsiteLetterBean.DataEntity.ListEntity> list = letterBean.getData().getList();
            // Page 1 clears first, so a refresh replaces the list. For example, page 3 coming back
            // empty only toasts and keeps the letters already shown.
            if (currentpage == 1) {
                listData.clear();
            } else if (list == null || list.isEmpty()) {
                toast("没有更多数据");
            }
            // A null list from a successful reply adds nothing, so it is treated like an empty
            // page.
            if (list != null) {
                listData.addAll(list);
            }
        }
        adapter.notifyDataSetChanged();
        // The list and the no-data view are always opposite, both decided by whether listData is
        // empty.
        refreshList.setVisibility(listData.isEmpty() ? View.GONE : View.VISIBLE);
        ndvNodata.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindView(View view) {
        refreshList = view.findViewById(R.id.refresh_website_letter);
        ndvNodata = view.findViewById(R.id.ndv_website_letter_nodata);
    }
}
