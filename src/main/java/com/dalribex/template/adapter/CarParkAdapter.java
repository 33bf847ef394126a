/*
 * Binds open-park entries to list rows through the CommonAdapter view holder, writing each park's
 * name and detailed location into the row's two text views.
 */
package com.dalribex.template.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.bean.OpenParkBean;
import com.dalribex.template.ui.activity.CityCarParkActivity;
import com.spi.library.adapter.CommonAdapter;
import com.spi.library.helper.ViewHolderHelper;

import java.util.List;

public class CarParkAdapter extends CommonAdapter<OpenParkBean.DataBean> {
    private CityCarParkActivity cityCarParkActivity;

    /**
     * The activity is kept in a field and is also passed to the superclass as the context.
     */
    public CarParkAdapter(CityCarParkActivity context, List<OpenParkBean.DataBean> datas, int layoutId) {
        super(context, datas, layoutId);
        cityCarParkActivity=context;
    }

    @Override
    public void convert(ViewHolderHelper helper, OpenParkBean.DataBean object) {

        // The helper hands back views from a recycled row, so both texts are set on every call.
        TextView tvParkName = helper.getView(R.id.tv_park_name);
        TextView tvParkAdress=helper.getView(R.id.tv_park_adress);

        String parName=object.getParkName();
        String location=object.getDetailLocation();

        // Empty values clear their view, so a reused row drops the previous park's text.
        if (!TextUtils.isEmpty(parName))
            tvParkName.setText(parName);
        else
            tvParkName.setText("");
        if (!TextUtils.isEmpty(location))
            tvParkAdress.setText(location);
        else
            tvParkAdress.setText("");
    }
}
