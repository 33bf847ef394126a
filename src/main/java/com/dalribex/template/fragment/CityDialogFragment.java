/*
 * Shows the cities of a CityBean.DataEntity handed over as a fragment argument.
 * getInstanceCityDialogFragment stores it and onCreateView reads it back to list the names. A tap
 * posts that city's ListEntity on EventBus and dismisses the dialog, so the dialog has to be made
 * through the factory.
 */
package com.dalribex.template.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalribex.template.R;
import com.dalribex.template.bean.CityBean;
import com.spi.library.dialog.BaseFragmentDialog;

import commonlibrary.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市: lists the cities; the chosen one is posted on EventBus and the dialog closes.
 */
public class CityDialogFragment extends BaseFragmentDialog {
    ListView lvCity;

    public static CityDialogFragment getInstanceCityDialogFragment(CityBean.DataEntity dataEntity) {
        CityDialogFragment fragment = new CityDialogFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreateView; as a Serializable argument the object
        // stays available when the fragment is recreated.
        bundle.putSerializable("dataentity", dataEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void showFragmentDialog(FragmentActivity activity, CityDialogFragment fragment) {
        fragment.show(activity.getSupportFragmentManager(), "CityDialogFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_city, container, false);
        // bindView has to run before lvCity is used below, or lvCity is still null.
        bindView(view);
        final List<CityBean.DataEntity.ListEntity> cities =
                ((CityBean.DataEntity) getArguments().getSerializable("dataentity")).getList();
        // Names are added in list order, so position i in the ListView is cities.get(i) in the
        // click handler.
        List<String> names = new ArrayList<>();
        for (CityBean.DataEntity.ListEntity city : cities) {
            names.add(city.getCityName());
        }
        lvCity.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                EventBus.getDefault().post(cities.get(position));
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void bindView(View v) {
        lvCity = v.findViewById(R.id.lv_city);
    }
}
