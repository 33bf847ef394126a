package com.dalribex.template.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * A screen holding one primary fragment. Subclasses set their content view in onCreate; the
 * fragment goes in afterwards, from onPostCreate, through initPrimaryFragment.
 */
public abstract class BaseFragmentGroupActivity extends BaseActivity {

    protected abstract void initPrimaryFragment();

    protected abstract Class<? extends Fragment> getPrimaryFragmentClass(int initialFragmentId);

    protected abstract Bundle getPrimaryFragmentArguments(int initialFragmentId);

    protected abstract int getPrimaryFragmentStubId();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initPrimaryFragment();
    }

    /** Puts the fragment for id into the stub (reusing one restored with the screen) and reports it. */
    protected void switchPrimaryFragment(int id) {
        FragmentManager manager = getSupportFragmentManager();
        String tag = String.valueOf(id);
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, getPrimaryFragmentClass(id).getName(), getPrimaryFragmentArguments(id));
            manager.beginTransaction().replace(getPrimaryFragmentStubId(), fragment, tag).commit();
        }
        onFragment(fragment, id);
    }

    public void onFragment(Fragment fragment, int id) {
    }
}
