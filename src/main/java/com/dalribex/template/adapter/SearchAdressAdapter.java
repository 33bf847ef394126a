/*
 * Feeds Baidu map PoiInfo results into rows built from the layout passed in, through
 * CommonAdapter's convert callback.
 */
package com.dalribex.template.adapter;

import android.content.Context;

import com.baidu.mapapi.search.core.PoiInfo;
import com.dalribex.template.R;
import com.spi.library.adapter.CommonAdapter;
import com.spi.library.helper.ViewHolderHelper;

import java.util.List;

/** Search hits: each row shows the place's name and address. */
public class SearchAdressAdapter extends CommonAdapter<PoiInfo> {

    public SearchAdressAdapter(Context context, int layoutId, List<PoiInfo> datas) {
        // CommonAdapter takes the list before the layout id, the reverse of this constructor's
        // order.
        super(context, datas, layoutId);
    }

    public void setAdapterData(List<PoiInfo> datas) {
        // Replaces the inherited list that rows are drawn from, then redraws; the list is kept by
        // reference.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolderHelper helper, PoiInfo item) {
        helper.setText(R.id.tv_park_name, item.name);
        helper.setText(R.id.tv_park_adress, item.address);
    }
}
