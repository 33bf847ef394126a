/*
 * Lists the customer's invoices page by page and opens the apply screen from a button. The paging
 * base class gets its request from refrestListModel, which asks for the current page ten rows at a
 * time. The reply arrives in loadData under the fragment's layout id. Each result is merged into
 * listData, and initAdapter rebuilds the adapter. Its rows show amount, company and issue status,
 * and open the invoice detail screen for their own item. An empty first page swaps the list for
 * the no-data view.
 */
package com.dalribex.template.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.bean.InvoiceListBean;
import com.dalribex.template.model.InvoiceListModel;
import com.dalribex.template.ui.activity.ApplyInvoiceActivity;
import com.dalribex.template.ui.activity.InvoiceDetailActivity;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.MD5;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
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
 * 发票Fragments
 *
 */
public class InvoiceFragment extends PageListFragment implements AdapterView.OnItemClickListener {
    PullToRefreshListView refreshList;
    TextView tvApply;//申请发票
    NoDataView ndvInvoiceNodata;
    private InvoiceListBean.DataEntity dataEntry;
    private View view;

    private int pageNumber;
    private int pageSize;
    private int total;//总条数
    /**
     * Rows from every page loaded so far; the adapter built in initAdapter reads this same list
     * instance.
     */
    private List<InvoiceListBean.DataEntity.ListEntity> listData = new ArrayList<>();
    private ListView mListView;


    @Override
    protected PullToRefreshBase initRefreshIdView() {
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        refreshList.setOnScrollListener(listener);
        mListView = refreshList.getRefreshableView();
        // Row clicks reach onItemClick, which does nothing; navigation is instead set on each
        // row's layout inside the adapter.
        mListView.setOnItemClickListener(this);
        return refreshList;
    }
    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // With rows present, the list is shown and the no-data view hidden; otherwise the reverse.
        if (listData != null && listData.size() > 0) {
            refreshList.setVisibility(View.VISIBLE);
            ndvInvoiceNodata.setVisibility(View.GONE);

            // A fresh adapter is made on each call and set on the inner ListView rather than on
            // the pull-to-refresh wrapper.
            CommonAdapter<InvoiceListBean.DataEntity.ListEntity> adapter = new CommonAdapter<InvoiceListBean.DataEntity.ListEntity>(getActivity(), listData, R.layout.invoice_item) {
                @Override
                public void convert(ViewHolderHelper holder, final InvoiceListBean.DataEntity.ListEntity item) {
                    //点击跳转到发票详情
                    final RelativeLayout relativeLayout = holder.getView(R.id.rl_invoice_item);
                    // The listener captures this row's item and is set anew on each bind, so a
                    // reused row opens the item it now shows.
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InvoiceDetailActivity.skipToActivity(getActivity(), item);
                        }
                    });

                    String money = item.getMoney();
                    String inName = item.getInname();
                    String isOpen = item.getIsopen();
                    // An empty field clears its view, so a reused row drops the previous item's text.
                    if (!TextUtils.isEmpty(money)) {
                        // The amount is prefixed with the yuan sign, so "25" shows as "¥25".
                        holder.setText(R.id.tv_money, "¥" + money);
                    } else {
                        holder.setText(R.id.tv_money, "");
                    }
                    if (!TextUtils.isEmpty(inName)) {
                        holder.setText(R.id.tv_company, inName);
                    } else {
                        holder.setText(R.id.tv_company, "");
                    }
                    if (!TextUtils.isEmpty(isOpen)) {
                        // Status "0" shows the in-progress label; any other non-empty value shows
                        // the issued label.
                        if (isOpen.equals("0")) {
                            holder.setText(R.id.tv_apply_status, "申请中");
                        } else {
                            holder.setText(R.id.tv_apply_status, "已开具");
                        }
                    } else {
                        holder.setText(R.id.tv_apply_status, "");
                    }

                }
            };
            mListView.setAdapter(adapter);

        } else {
            refreshList.setVisibility(View.GONE);
            ndvInvoiceNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invoice, null);
        bindView(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public AbstractModel refrestListModel() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("customerId", UserData.getStrUserID());
        // The token is taken while the map holds only customerId; page number and size are added
        // after it.
        requestMap.put("token", MD5.getToken("/customerInvoice/invoiceList", requestMap));
        // currentpage belongs to the paging base class, so the base decides which page is
        // requested.
        requestMap.put("pageNumber", String.valueOf(currentpage));
        requestMap.put("pageSize", "10");
        return new InvoiceListModel(this, requestMap, R.layout.fragment_invoice);
    }

    @Override
    public int getTotalPage() {
        // A fixed large value rather than a count taken from the response.
        return 100000;
    }

    @Override
    public void loadData(Object content, int key) {
        if (key == R.layout.fragment_invoice) {
            InvoiceListBean invoiceListBean = (InvoiceListBean) content;
            dataEntry = invoiceListBean.getData();
            pageNumber = dataEntry.getPageNumber();
            pageSize = dataEntry.getPageSize();
            List<InvoiceListBean.DataEntity.ListEntity> localList = dataEntry.getList();
            int size = localList != null ? localList.size() : 0;
            if (localList != null && size > 0) {
                // Page 1 replaces the rows and later pages append. After appending, the list
                // selects old size + 1: 10 held plus 10 new gives 20 - 10 + 1 = 11.
                if (currentpage == 1) {
                    listData.clear();
                    listData.addAll(localList);
                    initAdapter();
                } else {
                    listData.addAll(localList);
                    initAdapter();
                    mListView.setSelection(listData.size() - localList.size() + 1);

                }

            } else {
                // An empty later page keeps what is shown and toasts that there is no more data;
                // an empty first page clears the rows so the no-data view appears.
                if (currentpage > 1) {
                    toast("没有更多数据");
                } else {
                    listData.clear();
                    initAdapter();
                }
            }


        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // bindView runs again on the view the base class returns, so the fields and the apply
        // button's listener refer to that hierarchy.
        bindView(v);
        return v;
    }

    /**
     * 申请发票
     */
    public void applyInvoice() {

        // gotoActivity comes from the base class and starts the apply-invoice screen.
        gotoActivity(ApplyInvoiceActivity.class);
    }

    @Override
    public void bindView(View view) {
        refreshList = view.findViewById(R.id.refresh_invoice);
        tvApply = view.findViewById(R.id.tv_apply);
        ndvInvoiceNodata = view.findViewById(R.id.ndv_invoice_nodata);
        // The apply button leads to applyInvoice.
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyInvoice();
            }
        });

    }

    @Override
    public void bindView() {

    }
}
