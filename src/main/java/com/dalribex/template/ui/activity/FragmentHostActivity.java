/*
 * Base for screens that host one fragment. A subclass passes a fragment class and a title to the
 * constructor. The BaseFragmentGroupActivity hooks below then return that class, with no
 * arguments, for the fl_content container of activity_fragment_layout.
 */
package com.dalribex.template.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseFragmentGroupActivity;

/**
 * A titled screen that shows one fragment in activity_fragment_layout's fl_content.
 */
public abstract class FragmentHostActivity extends BaseFragmentGroupActivity {
    private final Class<? extends Fragment> fragmentClass;
    private final String title;

    /**
     * Subclasses call this from their no-argument constructors, so the class and title are fixed
     * before onCreate runs.
     */
    protected FragmentHostActivity(Class<? extends Fragment> fragmentClass, String title) {
        this.fragmentClass = fragmentClass;
        this.title = title;
    }

    @Override
    protected void initPrimaryFragment() {
        // Uses the same container id as getPrimaryFragmentStubId, so both hooks point at one view.
        switchPrimaryFragment(R.id.fl_content);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int initialFragmentId) {
        return fragmentClass;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int initialFragmentId) {
        // Hosted fragments receive no argument Bundle, whatever id is asked for.
        return null;
    }

    @Override
    protected int getPrimaryFragmentStubId() {
        return R.id.fl_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the title, and it holds the fl_content container the hooks
        // refer to.
        setContentView(R.layout.activity_fragment_layout);
        setTitle(title);
    }
}
