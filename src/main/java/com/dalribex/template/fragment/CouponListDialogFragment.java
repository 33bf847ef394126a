/*
 * Dialog that lets the user pick one coupon from the list passed in the arguments, or choose to
 * use none. onCreateView prefixes amounts with ¥, drops entries without an amount, and puts a
 * no-coupon entry first before handing the list to the picker. On confirm, the chosen entry's
 * label and id are written to the TextView supplied through setTextView and reported to the
 * listener, then the dialog closes. A tap on viewHalf or on cancel just closes it.
 */
package com.dalribex.template.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.bean.CouponListBean;
import com.dalribex.template.widget.CouponPickerView;
import com.spi.library.dialog.BaseFragmentDialog;

import commonlibrary.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CouponListDialogFragment extends BaseFragmentDialog {
    TextView tvCouponlistComit;
    TextView tvCouponlistCancle;
    View lineview;
    CouponPickerView pickView;
    View viewHalf;
    /**
     * Raw list from the bean; stays null when no arguments or no data arrived.
     */
    private List<CouponListBean.DataEntity.ListEntity> list = null;

    /**
     * Items shown in the picker, rebuilt on each onCreateView; index 0 always holds the no-coupon
     * entry.
     */
    private List<CouponListBean.DataEntity.ListEntity> listLocal = new ArrayList<>();
    CouponListBean couponListBean;
    private CouponListBean.DataEntity.ListEntity currentItem;
    private String orderId;
    /**
     * Becomes true once the picker reports a selection; until then commit falls back to the
     * picker's current index.
     */
    private boolean selected;

    /**
     * Target view for the result; setTextView must be called before confirming, since commit
     * writes to it unchecked.
     */
    TextView textView;

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void bindView(View v) {
        tvCouponlistComit = v.findViewById(R.id.tv_couponlist_comit);
        tvCouponlistCancle = v.findViewById(R.id.tv_couponlist_cancle);
        lineview = v.findViewById(R.id.lineview);
        pickView = v.findViewById(R.id.pick_view);
        viewHalf = v.findViewById(R.id.view_half);
        viewHalf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tvCouponlistComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comitSelectedContent();
            }
        });
        tvCouponlistCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    public interface CouponOnChoiseListener {
        public void onChoise(CouponListBean.DataEntity.ListEntity item);
    }

    private CouponOnChoiseListener listener;

    public void setListener(CouponOnChoiseListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_couponlist, null);
        bindView(view);
        listLocal.clear();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When arguments exist, they must hold a CouponListBean under "couponlistbean", as
            // getData is called on it directly.
            couponListBean = (CouponListBean) bundle.getSerializable("couponlistbean");
            CouponListBean.DataEntity data = couponListBean.getData();
            if (data != null) {
                list = data.getList();
            }
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CouponListBean.DataEntity.ListEntity couponItem = list.get(i);
                String money = couponItem.getMoney();
                if (!TextUtils.isEmpty(money)) {
                    // Amounts already carrying ¥ are kept; "20" becomes "¥20". Items are changed
                    // in place, so the bean's own entries get the prefix too.
                    if (money.contains("¥")) {
                        couponItem.setMoney(money);
                    } else {
                        couponItem.setMoney("¥" + money);
                    }
                    // Only items with a non-empty amount are added; others never reach the picker.
                    listLocal.add(couponItem);
                }
            }

            CouponListBean.DataEntity.ListEntity noCouponItem = new CouponListBean.DataEntity.ListEntity();
            noCouponItem.setMoney("不使用优惠券");
            listLocal.add(0, noCouponItem);
        } else {
            CouponListBean.DataEntity.ListEntity noCouponItem = new CouponListBean.DataEntity.ListEntity();
            noCouponItem.setMoney("不使用优惠券");
            listLocal.add(noCouponItem);
        }
        // Keeps the latest picked item and its label for comitSelectedContent.
        pickView.setOnSelectListener(new CouponPickerView.onSelectListener() {

            @Override
            public void onSelect(String text, CouponListBean.DataEntity.ListEntity currentItem) {
                selected = true;
                CouponListDialogFragment.this.currentItem = currentItem;
                CouponListDialogFragment.this.text = text;
            }
        });
        pickView.setData(listLocal);

        return view;
    }

    /**
     * Label of the last picked item, written into the target TextView on commit.
     */
    String text = "";

    public void comitSelectedContent() {
        if (selected) {
            // A non-empty id means a real coupon, so its id goes into the tag and the label into
            // the text; otherwise both are cleared.
            if (currentItem != null) {
                String id = currentItem.getId();
                if (!TextUtils.isEmpty(id)) {
                    textView.setTag(id);
                    textView.setText(text);
                } else {
                    textView.setText("");
                    textView.setTag("");
                }
                // Only this path posts the item on the event bus; the fallback path below notifies
                // the listener alone.
                EventBus.getDefault().post(currentItem);
                if (listener != null) {
                    listener.onChoise(currentItem);
                }
            }
        } else {
            // No selection was reported, so the item under the picker's current index is used; the
            // no-coupon entry is recognised by its label and clears the text and tag.
            int currentSelectPostion = pickView.mCurrentSelected;
            CouponListBean.DataEntity.ListEntity middleItem = listLocal.get(currentSelectPostion);
            if (!"不使用优惠券".equals(middleItem.getMoney())) {
                textView.setText(middleItem.getMoney());
                textView.setTag(middleItem.getId());
            } else {
                textView.setText("");
                textView.setTag("");
            }
            if (listener != null) {
                listener.onChoise(middleItem);
            }
        }
        // Dismissed after either path, including when a reported selection was null.
        dismiss();
    }

    /**
     * 取消列表
     */
    public void dismissDialog() {
        dismiss();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
