package com.dalribex.template.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.bean.CouponListBean;
import com.dalribex.template.utils.CommonUtil;
import com.spi.library.adapter.CommonAdapter;
import com.spi.library.helper.ViewHolderHelper;

import java.util.List;

/**
 * Renders coupon list rows: each item's expiry flag, type, end date, amount and remark choose the
 * row's background, icon, label and texts. The five drawables are loaded once in the constructor
 * and reused for every row. The end date is formatted with CommonUtil.timeToDateStamp2, and the
 * type value "0" selects the timed rental style while any other type selects the airport style.
 */
public class CouponListAdapter extends CommonAdapter<CouponListBean.DataEntity.ListEntity> {
    private Context mContext;
    private final Drawable coupon;
    private final Drawable expire;
    private final Drawable bg_airport;
    private final Drawable icon_airport;
    private final Drawable icon_time;

    public CouponListAdapter(Context context, List<CouponListBean.DataEntity.ListEntity> couponList, int layoutId) {
        super(context, couponList, layoutId);
        mContext = context;

        // The active timed and airport backgrounds load the same resource, so only the icon and
        // the label tell them apart.
        coupon = mContext.getResources().getDrawable(R.drawable.icon_coupon_bg_time);
        expire = mContext.getResources().getDrawable(R.drawable.icon_coupon_bg_expire);
        bg_airport = mContext.getResources().getDrawable(R.drawable.icon_coupon_bg_time);
        icon_airport = mContext.getResources().getDrawable(R.drawable.icon_coupon_airport);
        icon_time = mContext.getResources().getDrawable(R.drawable.icon_coupon_timely);
    }

    @Override
    public void convert(ViewHolderHelper helper, CouponListBean.DataEntity.ListEntity item) {
        RelativeLayout relativeLayoutCopBg = helper.getView(R.id.rl_couponse); //优惠券背景
        TextView tvFrom = helper.getView(R.id.tv_coupon_item_type);   //优惠条
        TextView tvMoney = helper.getView(R.id.tv_coupon_item_money); //面值
        TextView tvDtate = helper.getView(R.id.tv_coupon_item_enddate); //截至日期
        TextView tvDes = helper.getView(R.id.tv_coupon_item_description); //描述
        ImageView ivType = helper.getView(R.id.iv_coupon_item_type);  //图标
        String date = item.getEndDate();
        String expires = item.getExpires();
        // expires "0" means active and shows the end date; any other non-empty value renders as
        // expired. Empty expires shows the expired background and clears the date, label and icon,
        // so a reused row drops the old ones.
        if (!TextUtils.isEmpty(expires)) {
            if (expires.equals("0")) {
                String timeEnd = CommonUtil.timeToDateStamp2(date);
                // The formatted end date is followed by 截止, so the row reads as a deadline.
                tvDtate.setText(timeEnd + "截止");
                // Only type "0" gets the timed rental style; every other type, including an
                // unknown one, falls to the airport style.
                if (item.getType().equals("0")) {
                    // 分时租车优惠券
                    relativeLayoutCopBg.setBackgroundDrawable(coupon);
                    ivType.setImageDrawable(icon_time);
                    tvFrom.setText("分时租车优惠券");
                } else {
                    // 机场租车优惠券
                    ivType.setImageDrawable(icon_airport);
                    relativeLayoutCopBg.setBackgroundDrawable(bg_airport);
                    tvFrom.setText("机场租车优惠券");
                }

            } else {
                // 已过期
                relativeLayoutCopBg.setBackgroundDrawable(expire);
                // Expired rows show 已过期 in place of a date but keep the type label and icon.
                tvDtate.setText("已过期");
                if (item.getType().equals("0")) {
                    // 分时租车优惠券
                    tvFrom.setText("分时租车优惠券");
                    ivType.setImageDrawable(icon_time);
                } else {
                    // 机场租车优惠券
                    tvFrom.setText("机场租车优惠券");
                    ivType.setImageDrawable(icon_airport);
                }
            }
        } else {
            relativeLayoutCopBg.setBackgroundDrawable(expire);
            tvDtate.setText("");
            tvFrom.setText("");
            ivType.setImageDrawable(null);
        }
        // A non-empty amount is prefixed with the yuan sign, so "20" shows as ¥20; an empty amount
        // clears the view.
        String money = item.getMoney();
        if (!TextUtils.isEmpty(money)) {
            tvMoney.setText("¥" + money);
        } else {
            tvMoney.setText("");
        }
        String remark = item.getRemark();
        // An empty remark clears the description, so a reused row does not keep the previous
        // coupon's text.
        if (!TextUtils.isEmpty(remark)) {
            tvDes.setText(remark);
        } else {
            tvDes.setText("");
        }
    }

}
