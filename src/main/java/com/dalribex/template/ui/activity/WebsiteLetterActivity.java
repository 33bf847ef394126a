/*
 * Hosts a single WebsiteSwipLetterFragment in the fl_content container of a shared fragment
 * layout, using the BaseFragmentGroupActivity hooks to choose the fragment and its container. The
 * base class reports the created fragment through onFragment, and the options menu's web site
 * action is then passed on to that stored fragment.
 */
package com.dalribex.template.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseFragmentGroupActivity;
import com.dalribex.template.fragment.WebsiteSwipLetterFragment;

public class WebsiteLetterActivity extends BaseFragmentGroupActivity {
	private ListView mListview;
	FrameLayout flContent;
	private WebsiteSwipLetterFragment websiteSwipLetterFragment;
	@Override
	protected void initPrimaryFragment() {
		// Uses the same container id that getPrimaryFragmentStubId returns, so the fragment lands
		// in the view bound in bindView.
		switchPrimaryFragment(R.id.fl_content);
	}

	@Override
	protected Class<? extends Fragment>  getPrimaryFragmentClass(int initialFragmentId) {
		// Ignores initialFragmentId, so every id yields this one class, which is what lets
		// onFragment cast without a check.
		return WebsiteSwipLetterFragment.class;
	}

	@Override
	protected Bundle getPrimaryFragmentArguments(int initialFragmentId) {
		return null;
	}

	@Override
	protected int getPrimaryFragmentStubId() {
		return R.id.fl_content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before bindView, because findViewById only finds fl_content once
		// activity_fragment_layout is inflated.
		setContentView(R.layout.activity_fragment_layout);
		bindView(null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.del_websiteletter, menu);
		return true;
	}

	@Override
	public void onFragment(final Fragment fragment, final int id) {
		// Until the base class calls this, the field stays null and the web site menu item does
		// nothing.
		websiteSwipLetterFragment = (WebsiteSwipLetterFragment) fragment;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The web site action is forwarded to the letter fragment.
		int id = item.getItemId();
		boolean result;
		if (id == R.id.action_web_site) {
			if(websiteSwipLetterFragment != null) {
				websiteSwipLetterFragment.setOnClickRight(item);
			}
			// The item counts as handled even when no fragment is stored yet, so the base class
			// never receives it.
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void bindView(View parentView) {
		flContent =findViewById(R.id.fl_content);
	}

	@Override
	public void bindView() {

	}
}
