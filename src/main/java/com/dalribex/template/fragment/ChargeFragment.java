/*
 * Paged list of the user's account money records, shown in a pull-to-refresh list with an
 * empty-state view. The paging base class asks refrestListModel for a request per page. The reply
 * comes back to loadData tagged with the layout id used as action id, and loadData resets or
 * extends listData and rebuilds the adapter. Rows with type "1" are shown as recharges in black
 * with a plus sign, and all other types as spending in red with a minus sign. Because getTotalPage
 * reports a huge count, the end of the data is found only when a later page comes back empty.
 */
package com.dalribex.template.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.bean.EvrentalMoneyBean;
import com.dalribex.template.bean.InvoiceListBean;
import com.dalribex.template.model.YiWeiMoneyModel;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.CommonUtil;
import com.dalribex.template.utils.MD5;
import com.dalribex.template.utils.UtilTools;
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
 * 充值fragment
 */
public class ChargeFragment extends PageListFragment implements AdapterView.OnItemClickListener {

    PullToRefreshListView refreshList;
    NoDataView ndvChongzhiNodata;

    /**
     * 红色
     */
    private int red;
    /**
     * 黑色
     */
    private int black;
    private View view;

    /**
     * Holds every page loaded so far; page 1 replaces it, later pages append.
     */
    private List<EvrentalMoneyBean.DataEntity.ListEntity> listData = new ArrayList<>();
    private ListView mListView;
    private int total;
    private int pageNumber;
    private int pageSize;
    private InvoiceListBean.DataEntity dataEntry;

    @Override
    protected PullToRefreshBase initRefreshIdView() {
        // Universal Image Loader pauses loading while the list scrolls and while it flings.
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        refreshList.setOnScrollListener(listener);
        // refreshList must already be bound by bindView before this runs, since it is dereferenced
        // here.
        mListView = refreshList.getRefreshableView();
        mListView.setOnItemClickListener(this);
        return refreshList;
    }

    /**
     * A fresh adapter is built over listData on every call, which resets the list position, so
     * later pages rely on the explicit setSelection in loadData.
     */
    private void initAdapter() {
        if (listData != null && listData.size() > 0) {
            ndvChongzhiNodata.setVisibility(View.GONE);
            refreshList.setVisibility(View.VISIBLE);
            CommonAdapter<EvrentalMoneyBean.DataEntity.ListEntity> adapter = new CommonAdapter<EvrentalMoneyBean.DataEntity.ListEntity>(getActivity(), listData, R.layout.item_charge_detail) {
                @Override
                public void convert(ViewHolderHelper holder, EvrentalMoneyBean.DataEntity.ListEntity item) {
                    TextView mTvDate = holder.getView(R.id.tv_charge_date);
                    TextView mTvType = holder.getView(R.id.tv_charge_type);
                    TextView mTvCount = holder.getView(R.id.tv_charge_count);
                    String money = item.getAmount();
                    String createDate = item.getCreateDate();
                    String type = item.getType();
                    //type 1 充值，其余为消费
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("1")) {
                            mTvType.setText("充值");
                            if (!TextUtils.isEmpty(money)) {
                                try {
                                    // Amount "12.5" is parsed and formatted by
                                    // UtilTools.formatMoney; text that is not a number falls into
                                    // the catch and is shown raw, e.g. "+ ¥abc".
                                    double moneyAccount = Double.valueOf(money);
                                    mTvCount.setText("+ ¥" + UtilTools.formatMoney(moneyAccount));
                                } catch (Exception e) {
                                    mTvCount.setText("+ ¥" + money);
                                }
                                // Colour is applied only when an amount is present.
                                mTvCount.setTextColor(black);
                            }
                        } else {
                            mTvType.setText("消费");
                            if (!TextUtils.isEmpty(money)) {
                                try {
                                    double moneyAccount = Double.valueOf(money);
                                    mTvCount.setText("- ¥" + UtilTools.formatMoney(moneyAccount));
                                } catch (Exception e) {
                                    mTvCount.setText("- ¥" + money);
                                }
                                mTvCount.setTextColor(red);
                            }
                        }
                    }
                    // createDate is converted by CommonUtil.timeToDateStamp; an empty value leaves
                    // the date cell unset.
                    if (!TextUtils.isEmpty(createDate)) {
                        String date = CommonUtil.timeToDateStamp(createDate);
                        mTvDate.setText(date);
                    }

                }
            };
            mListView.setAdapter(adapter);
        } else {
            ndvChongzhiNodata.setVisibility(View.VISIBLE);
            refreshList.setVisibility(View.GONE);
        }
    }


    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_charge_detail, null);
        bindView(view);
        // When the fragment is not attached, red and black keep their default colour value 0.
        if (isAdded()) {
            red = getResources().getColor(R.color.main_color);
            black = getResources().getColor(R.color.black);
        }
        return view;
    }

    @Override
    public void bindView() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public AbstractModel refrestListModel() {
        // The token is computed while the map holds only id, before type and the paging fields are
        // added.
        RequestMap map = new RequestMap();
        map.setShowNetDialog(getActivity());
        map.put("id", UserData.getUserID());
        map.put("token", MD5.getToken("/customer/morePayRecords", map));
        // Fixed request values: type "0" and ten rows per page; currentpage comes from the base
        // class.
        map.put("type", "0");
        map.put("pageNumber", String.valueOf(currentpage));
        map.put("pageSize", "10");
        // The layout id doubles as the action id that loadData checks.
        return new YiWeiMoneyModel(this, map, R.layout.fragment_charge_detail);
    }

    @Override
    public int getTotalPage() {
        // A fixed large value, so the base class never stops paging on a total count; an empty
        // later page produces the toast in loadData instead.
        return 1000000;
    }

    @Override
    public void loadData(Object data, int actionId) {
        // Replies with any other action id are ignored.
        if (actionId == R.layout.fragment_charge_detail) {
            EvrentalMoneyBean evrentalMoneyBean = (EvrentalMoneyBean) data;
            String code = evrentalMoneyBean.getCode();
            // Only code "10000" is handled; any other code leaves the list unchanged without a
            // message.
            if (!TextUtils.isEmpty(code) && code.equals("10000")) {
                EvrentalMoneyBean.DataEntity entry = evrentalMoneyBean.getData();
                if (entry != null) {
                    // Integer.valueOf throws NumberFormatException if the page number is null or
                    // not numeric.
                    pageNumber = Integer.valueOf(entry.getPageNub());
                    List<EvrentalMoneyBean.DataEntity.ListEntity> localList = entry.getList();
                    if (localList != null && localList.size() > 0) {
                        // The first page replaces old rows, so a refresh shows only the newly
                        // loaded data.
                        if (currentpage == 1) {
                            listData.clear();
                            listData.addAll(localList);
                            initAdapter();
                        } else {
                            listData.addAll(localList);
                            initAdapter();
                            // Example: with 10 rows shown and 10 more loaded, listData holds 20
                            // and the selection goes to 20 - 10 + 1 = 11, near the start of the
                            // new rows.
                            mListView.setSelection(listData.size() - localList.size() + 1);
                        }
                    } else {
                        // An empty later page only shows a toast and keeps the rows; an empty
                        // first page clears them and shows the no-data view.
                        if (currentpage > 1) {
                            toast("没有更多数据");
                        } else {
                            listData.clear();
                            initAdapter();
                        }

                    }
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

    /**
     * Binds the fields again on the root view returned by the base class, after
     * onCreateFragmentView already bound them on its own inflated layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        bindView(rootView);
        return rootView;
    }

    /**
     * Looks up the list and the no-data view that initRefreshIdView and initAdapter use.
     */
    @Override
    public void bindView(View v) {
        refreshList = v.findViewById(R.id.lv_charge_detail);
        ndvChongzhiNodata = v.findViewById(R.id.ndv_chongzhi_nodata);

    }
}
