/*
 * setData turns each coupon into its money text, installs a single-choice ArrayAdapter over those
 * texts and replaces the click listener. A tap stores its position in mCurrentSelected and passes
 * the text and the coupon at that position to the listener, which is read at click time, so it can
 * be set before or after setData.
 */
package com.dalribex.template.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalribex.template.bean.CouponListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the coupons' money texts, one checked; a tap checks a row and reports it. The first row
 * is checked after setData.
 */
public class CouponPickerView extends ListView {

    public interface onSelectListener {
        void onSelect(String text, CouponListBean.DataEntity.ListEntity item);
    }

    /**
     * Position of the checked row: 0 after each setData, then whatever row was tapped last.
     */
    public int mCurrentSelected;
    private onSelectListener listener;

    public CouponPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public void setData(final List<CouponListBean.DataEntity.ListEntity> data) {
        final List<String> texts = new ArrayList<>();
        for (CouponListBean.DataEntity.ListEntity item : data) {
            texts.add(item.getMoney());
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, texts));
        mCurrentSelected = 0;
        // Checking the first row here does not fire the click listener, so the caller is not told
        // about this default choice.
        setItemChecked(0, true);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCurrentSelected = position;
                if (listener != null) {
                    // texts and data share indexes, so the same position gives a coupon and its
                    // own money text.
                    listener.onSelect(texts.get(position), data.get(position));
                }
            }
        });
    }
}
