/*
 * Shared base for order lists, each filtered by a status code that a subclass supplies through
 * getOrderType. refrestListModel sends that status with the current page and a page size of ten.
 * loadData receives the reply under the fragment's layout id, accepts it only when its code is
 * 10000, and merges the rows into listData. initAdapter then builds an adapter whose rows show a
 * status label, car name and plate, image and time span, and open one of two detail screens
 * depending on the status. The hosting activity is captured when the view is created and is needed
 * both for the adapter and for those screens.
 */
package com.dalribex.template.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.bean.OrderBean;
import com.dalribex.template.model.OrderModel;
import com.dalribex.template.ui.activity.LoginActivity;
import com.dalribex.template.ui.activity.OrderDetailActivity;
import com.dalribex.template.ui.activity.OrderLineDetailActivity;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.CommonUtil;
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
 * 类说明  用车列表fragment
 */
public abstract class OrderListFragment extends PageListFragment implements
        AdapterView.OnItemClickListener {
    /**
     * Order status codes in steps of ten. initStatus maps all six to labels, and the row click
     * treats WAIT_GET_CAR differently from the rest.
     */
    private final static int WAIT_GET_CAR = 0;

    private final static int ALREADY_GET_CAR = 10;

    private final static int ALREADY_SEND_CAR = 20;

    private final static int WAIT_PAY = 30;

    private final static int ALREADY_SCRAP = 40;

    private final static int ALREADY_COMLETE = 50;


    PullToRefreshListView refreshOrderList;

    NoDataView ndvOrderNodata;

    private ListView mListView;

    private int total;//总条数

    private int pageNumber;

    private int pageSize;

    private View view;

    /**
     * Rows from every page loaded so far; reset on page 1 and appended to on later pages.
     */
    private List<OrderBean.DataEntity.ListEntity> listData = new ArrayList<>();

    @Override
    protected PullToRefreshBase initRefreshIdView() {
        PauseOnScrollListener listener =
                new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        refreshOrderList.setOnScrollListener(listener);
        mListView = refreshOrderList.getRefreshableView();
        mListView.setOnItemClickListener(this);

        return refreshOrderList;
    }

    /**
     * Set in onCreateFragmentView only while the fragment is added; while it is null, initAdapter
     * builds nothing for a non-empty list.
     */
    private FragmentActivity activity;

    @Override
    public void bindView(View view) {
        refreshOrderList = view.findViewById(R.id.refresh_order_list);
        ndvOrderNodata = view.findViewById(R.id.ndv_order_nodata);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        if (listData != null && listData.size() > 0) {
            // Without an activity, no adapter is built and the visibility of both views is left
            // unchanged.
            if (activity != null) {
                if (ndvOrderNodata != null) {
                    ndvOrderNodata.setVisibility(View.GONE);
                }

                if (refreshOrderList != null) {
                    refreshOrderList.setVisibility(View.VISIBLE);
                }


                CommonAdapter<OrderBean.DataEntity.ListEntity> adapter = new CommonAdapter<OrderBean.DataEntity.ListEntity>(activity, listData, R.layout.item_order_list) {

                    @Override
                    public void convert(ViewHolderHelper holder, final OrderBean.DataEntity.ListEntity entry) {
                        //点击跳转订单详情
                        RelativeLayout rlItem = holder.getView(R.id.rl_item);
                        // Status 0 (waiting for pickup) opens the line detail screen; every other
                        // status, including an empty one, opens the order detail screen with false
                        // as its third argument.
                        rlItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String orderId = entry.getId();
                                String orderStatus = entry.getOrderstatus();
                                if (String.valueOf(WAIT_GET_CAR).equals(orderStatus)) {
                                    //待取车
                                    OrderLineDetailActivity.skipToOrderLineDetailActivity(activity, orderId);
                                } else {
                                    OrderDetailActivity.skipToActivity(activity, orderId, false);
                                }
                            }
                        });

                        //订单状态文字
                        TextView tvPayStatus = holder.getView(R.id.tv_car_start_status);
                        //汽车logo
                        ImageView ivLogo = holder.getView(R.id.iv_item_order_list_car_logo);
                        String strCategoryImage = entry.getImgurl();

                        //订单状态
                        initStatus(entry, tvPayStatus);
                        //车牌号
                        String strCarNum = entry.getPlateNumber();
                        //车品类名称
                        String strCategoryName = entry.getModelname();

                        // The image is loaded only when a URL is present.
                        if (!TextUtils.isEmpty(strCategoryImage)) {
                            holder.loaderImage(ivLogo, strCategoryImage, CommonUtil.OPTIONS_DEAFAULT);
                        }

                        // Name and plate are joined by a slash, and a placeholder replaces
                        // whichever part is missing. Name X with no plate shows "X/暂无车牌号"; with
                        // both missing it shows "暂无车名/暂无车牌号".
                        if (!TextUtils.isEmpty(strCategoryName)) {
                            if (!TextUtils.isEmpty(strCarNum)) {//carType  + '/' + plateNumber
                                holder.setText(R.id.tv_car_type, strCategoryName + "/" + strCarNum);

                            } else {
                                holder.setText(R.id.tv_car_type, strCategoryName + "/暂无车牌号");
                            }
                        } else {
                            if (!TextUtils.isEmpty(strCarNum)) {//carType  + '/' + plateNumber
                                holder.setText(R.id.tv_car_type, "暂无车名/" + strCarNum);

                            } else {
                                holder.setText(R.id.tv_car_type, "暂无车名/暂无车牌号");
                            }
                        }

                        String strGetCarTime = entry.getCreatedate();
                        String payTime = entry.getReturnvehicledate();
                        // Both times are formatted as MM/dd HH:mm and joined by a dash, and a
                        // creation time alone is shown by itself. A missing creation time shows
                        // the not-picked-up text before the dash; if the return time is missing
                        // too, the end shows the unpaid text.
                        if (!TextUtils.isEmpty(strGetCarTime)) {
                            String date = CommonUtil.timeToDateStamp(strGetCarTime, "MM/dd HH:mm");
                            if (!TextUtils.isEmpty(payTime)) {
                                String date1 = CommonUtil.timeToDateStamp(payTime, "MM/dd HH:mm");
                                holder.setText(R.id.tv_car_start_end_time, date + "-" + date1);
                            } else {
                                holder.setText(R.id.tv_car_start_end_time, date);
                            }
                        } else {//没有取车时间
                            if (!TextUtils.isEmpty(payTime)) {
                                String date1 = CommonUtil.timeToDateStamp(payTime, "MM/dd HH:mm");
                                holder.setText(R.id.tv_car_start_end_time, "未取车" + "-" + date1);
                            } else {
                                holder.setText(R.id.tv_car_start_end_time, "未取车" + "-" + "未支付");
                            }

                        }


                    }


                };

                // The adapter is set on the pull-to-refresh wrapper, and only when that wrapper
                // was found in the layout.
                if (refreshOrderList != null) {
                    refreshOrderList.setAdapter(adapter);

                }


            }
        } else {

            // An empty list shows the no-data view and hides the list, but only when the no-data
            // view was found.
            if (ndvOrderNodata != null) {
                ndvOrderNodata.setVisibility(View.VISIBLE);
                refreshOrderList.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 初始化状态
     *
     * @param entry
     * @param tvPayStatus
     */
    private void initStatus(OrderBean.DataEntity.ListEntity entry, TextView tvPayStatus) {
        //订单状态
        int inOrderStatus;
        // An empty status leaves the label unchanged; a non-empty one is parsed as an integer
        // before matching.
        String orderStatus = entry.getOrderstatus();
        if (!TextUtils.isEmpty(orderStatus)) {
            inOrderStatus = Integer.valueOf(orderStatus);
            // Codes outside the six constants match no case and leave the label as it was.
            switch (inOrderStatus) {
                case WAIT_GET_CAR://待取车
                    tvPayStatus.setText("待取");
                    break;
                case ALREADY_GET_CAR://已取车
                    tvPayStatus.setText("计费");
                    break;
                // Returned and awaiting-payment orders share the same to-pay label.
                case ALREADY_SEND_CAR://已还车
                    tvPayStatus.setText("待付");
                    break;
                case WAIT_PAY://待支付
                    tvPayStatus.setText("待付");
                    break;
                case ALREADY_SCRAP://已报废
                    tvPayStatus.setText("取消");
                    break;
                case ALREADY_COMLETE://已完成
                    tvPayStatus.setText("完成");
                    break;

            }
        }
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container,
                                        Bundle savedInstanceState) {
        // Inflated against the container without attaching; bindView fills the view fields before
        // anything reads them.
        view = inflater.inflate(R.layout.fragment_order_list, container, false);
        bindView(view);
        // The activity is read only while the fragment is added, since getActivity can return null
        // when it is not.
        if (isAdded()) {
            activity = getActivity();
        }
        // A user ID of "-1" starts the login screen; the view is still created and returned.
        if (UserData.getUserID().equals("-1")) {
            gotoActivity(LoginActivity.class);
        }
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }



    @Override
    public AbstractModel refrestListModel() {
        // getToken is called while the map holds only customerId; status, page number and size are
        // added after it.
        String userID = UserData.getUserID();
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("customerId", userID);
        requestMap.put("token", MD5.getToken("/order/getOrderList", requestMap));
        // Each subclass chooses which order status this list requests.
        requestMap.put("orderStatus", getOrderType());
        // currentpage belongs to the paging base class.
        requestMap.put("pageNumber", String.valueOf(currentpage));
        requestMap.put("pageSize", "10");
        return new OrderModel(this, requestMap, R.layout.fragment_order_list);
    }


    public abstract String getOrderType();


    @Override
    public int getTotalPage() {
        // A fixed large value rather than a count taken from the response.
        return 1000000;
    }

    @Override
    public void loadData(Object content, int key) {
        if (key == R.layout.fragment_order_list) {
            OrderBean orderBean = (OrderBean) content;
            // A reply with any code other than 10000, or with no data, leaves the shown rows
            // untouched.
            if (orderBean.getCode().equals("10000")) {
                OrderBean.DataEntity entity = orderBean.getData();
                if (entity != null) {
                    List<OrderBean.DataEntity.ListEntity> localList = entity.getList();
                    if (localList != null && localList.size() > 0) {
                        // Page 1 replaces the rows and later pages append. After appending, the
                        // list selects old size + 1: 10 held and 10 new gives 11.
                        if (currentpage == 1) {
                            listData.clear();
                            listData.addAll(localList);
                            initAdapter();
                        } else {
                            listData.addAll(localList);
                            initAdapter();
                            // mListView is assigned in initRefreshIdView, which must have run
                            // before a later page arrives here.
                            mListView.setSelection(listData.size() - localList.size() + 1);
                        }
                    } else {
                        // An empty later page only toasts that there is no more data; an empty
                        // first page clears the rows so the no-data view shows.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // bindView runs again on the view returned by the base class, so the list and no-data
        // fields refer to that hierarchy.
        bindView(v);
        return v;
    }
}
