package com.dalribex.template.iconstant;

import android.widget.ScrollView;

/** Receives the scroll view of a detail panel from the fragment that shows it. */
public interface ICallBackScrollView {
    void onCallBackScrollView(ScrollView scrollView);
}
