/*
 * Shows the signed-in customer's coupons in a list and lets them redeem a typed code. The paging
 * base class gets its request from refrestListModel. Each model built here reports back through
 * loadData with the key it was given: the layout id for a list result, the exchange button's id
 * for a redemption result. A successful redemption sends a fresh first-page list request with a
 * page size one larger. Every list result rebuilds the adapter over the shared entry list, or
 * shows the no-data view when that list is empty.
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
import com.dalribex.template.adapter.CouponListAdapter;
import com.dalribex.template.bean.CouponListBean;
import com.dalribex.template.bean.StatusBean;
import com.dalribex.template.model.CouponCountListModel;
import com.dalribex.template.model.ExchangeCouponModel;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.MD5;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.spi.library.fragment.PageListFragment;
import com.spi.library.view.ClearableEditText;
import com.spi.library.view.NoDataView;
import com.spi.library.view.pulltorefresh.PullToRefreshBase;
import com.spi.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.model.AbstractModel;
import commonlibrary.utils.ComponentUtil;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends PageListFragment implements
    AdapterView.OnItemClickListener {
  PullToRefreshListView refreshList;

  ClearableEditText etCouponInputcode;

  NoDataView ndv_coupon_nodata;

  TextView tv_coupon_exchange;

  private CouponListBean couponListBean;

  private CouponListBean.DataEntity dataEntry;

  /**
   * Rows gathered across loads. It is cleared on a first-page result, appended to for later pages,
   * and handed to each new adapter.
   */
  private List<CouponListBean.DataEntity.ListEntity> entry = new ArrayList<>();


  private ListView mListView;


  @Override
  protected PullToRefreshBase initRefreshIdView() {
    PauseOnScrollListener listener =
        new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
    refreshList.setOnScrollListener(listener);

    // With pull gestures disabled, the user cannot reload this list by pulling; a redemption is
    // the path in this class to a fresh list.
    refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
    mListView = refreshList.getRefreshableView();
    mListView.setOnItemClickListener(this);
    return refreshList;
  }


  /**
   * Runs when the exchange button is tapped. An empty input only shows a prompt toast and sends
   * nothing. Otherwise it sends customerId and code to the exchange endpoint, keyed by the
   * button's id so loadData can tell this reply from a list result.
   */
  public void setInPutNumber() {
    String couponNum = etCouponInputcode.getText().toString();
    if (!TextUtils.isEmpty(couponNum)) {
      /**
       * 优惠券兑换
       */
      RequestMap requestMap = new RequestMap();
      requestMap.setShowNetDialog(getActivity());
      requestMap.put("customerId", UserData.getStrUserID());
      requestMap.put("code", couponNum);
      // The token is computed only after both customerId and code are in the map.
      requestMap.put("token", MD5.getToken("/coupon/exchange", requestMap));
      new ExchangeCouponModel(this, requestMap, R.id.tv_coupon_exchange);

    } else {
      ComponentUtil.showToast(getActivity(), "请输入优惠码");
    }

  }


  /**
   * 初始化适配器
   */
  private void initAdapter(List<CouponListBean.DataEntity.ListEntity> couponList) {
    // A null or empty list hides the list and shows the no-data view, if that view was found in
    // the layout.
    if (couponList != null && couponList.size() > 0) {
      if (ndv_coupon_nodata != null) {
        ndv_coupon_nodata.setVisibility(View.GONE);
      }

      refreshList.setVisibility(View.VISIBLE);
      // A new adapter is built on every call, over the same list instance that the fragment keeps
      // appending to.
      CouponListAdapter adapter = new CouponListAdapter(getActivity(), couponList, R.layout.item_coupon);
      refreshList.setAdapter(adapter);
      adapter.notifyDataSetChanged();
    } else {
      refreshList.setVisibility(View.GONE);
      if (ndv_coupon_nodata != null) {
        ndv_coupon_nodata.setVisibility(View.VISIBLE);
      }
    }
  }

  private View view;

  @Override
  protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_coupon_list, null);
    bindView(view);
    return view;
  }


  /**
   * 优惠券数量列别
   */
  @Override
  public AbstractModel refrestListModel() {
    String strUserID = UserData.getStrUserID();
    RequestMap requestMap = new RequestMap();
    requestMap.setShowNetDialog(getActivity());
    requestMap.put("customerId", strUserID);
    requestMap.put("token", MD5.getToken("/coupon/list", requestMap));
    // getToken runs before pageNumber and pageSize are put, so at that moment the map holds only
    // customerId. The page is fixed at 1, and the size comes from stored user data.
    requestMap.put("pageNumber", "1");
    requestMap.put("pageSize", UserData.getCouponsize());
    return new CouponCountListModel(this, requestMap, R.layout.fragment_coupon_list);
  }


  private String pageNumber;

  @Override
  public int getTotalPage() {
    // A fixed large value, not one derived from the response.
    return 1000000;
  }

  @Override
  public void loadData(Object content, int key) {
    if (key == R.layout.fragment_coupon_list) {
      couponListBean = (CouponListBean) content;
      dataEntry = couponListBean.getData();
      if (dataEntry != null) {
        pageNumber = dataEntry.getPageNumber();
        List<CouponListBean.DataEntity.ListEntity> localEntry = dataEntry.getList();
        if (localEntry != null && localEntry.size() > 0) {
          // Page 1 replaces the rows; later pages append and then select near the first new row.
          // With 10 rows held and 10 received, the size becomes 20 and the selection 20 - 10 + 1 =
          // 11.
          if (currentpage == 1) {
            entry.clear();
            entry.addAll(localEntry);
            initAdapter(entry);
          } else {
            entry.addAll(localEntry);
            initAdapter(entry);
            mListView.setSelection(entry.size() - localEntry.size() + 1);
          }
        } else {
          // An empty later page keeps the rows and only toasts that there is no more data; an
          // empty first page clears them so the no-data view shows.
          if (currentpage > 1) {
            toast("没有更多数据");
          } else {
            entry.clear();
            initAdapter(entry);
          }
        }
      }


    } else if (key == R.id.tv_coupon_exchange) {
      StatusBean statusBean = (StatusBean) content;
      // Only code 10000 counts as success; any other reply is ignored here.
      if ("10000".equals(statusBean.getCode())) {
        toast("兑换成功");
        /**
         * 兑换成功之后 从新调用接口
         */
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("customerId", UserData.getStrUserID());
        requestMap.put("token", MD5.getToken("/coupon/list", requestMap));
        requestMap.put("pageNumber", "1");
        // The stored coupon size plus one, so "5" becomes "6"; if no size is stored, "1" is sent.
        requestMap.put("pageSize", isNotEmpty(UserData.getCouponsize()) ?  String.valueOf(Integer.valueOf( UserData.getCouponsize())+1) :"1");
        // This request uses the list key, so its reply goes through the list branch above.
        new CouponCountListModel(this, requestMap, R.layout.fragment_coupon_list);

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
  public void bindView(View view) {
    refreshList = view.findViewById(R.id.re_coupon_tickets);
    etCouponInputcode = view.findViewById(R.id.et_coupon_inputcode);
    ndv_coupon_nodata = view.findViewById(R.id.ndv_coupon_nodata);
    tv_coupon_exchange = view.findViewById(R.id.tv_coupon_exchange);
    // The exchange button starts redemption through setInPutNumber.
    tv_coupon_exchange.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setInPutNumber();
      }
    });
  }

  @Override
  public void bindView() {

  }
}
