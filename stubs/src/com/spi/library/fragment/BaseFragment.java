// Stand-in for com.spi.library's BaseFragment: a support Fragment with the screens' small helpers.
package com.spi.library.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

public class BaseFragment extends Fragment {

    public void bindView(View view) {
    }

    public void bindView() {
    }

    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public void gotoActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }
}
