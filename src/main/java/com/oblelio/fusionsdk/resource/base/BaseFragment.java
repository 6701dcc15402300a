/*
 * Fragment base that inflates its view early, in setupLayout, and returns that same view from
 * onCreateView; once the host activity is created, onContentReady receives it. The image helpers
 * read the resourceManager field that setupLayout sets, so setupLayout must run first.
 */
package com.oblelio.fusionsdk.resource.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblelio.fusionsdk.resource.util.DrawableUtils;
import com.oblelio.fusionsdk.resource.util.ResourceManager;

public class BaseFragment extends Fragment {
	protected View contentView;
	protected ResourceManager resourceManager;

	// Runs onCreate itself, then inflates the named layout for onCreateView
	protected final void setupLayout(Bundle savedInstanceState, String layoutName) {
		super.onCreate(savedInstanceState);

		if (resourceManager == null) {
			// Uses getActivity(), so setupLayout must be called after the fragment is attached,
			// for example from onCreate.
			resourceManager = ResourceManager.getInstance(getActivity());
		}

		if (!TextUtils.isEmpty(layoutName)) {
			contentView = ResourceManager.getInstance(getActivity()).inflateLayout(layoutName);
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Null if setupLayout was not called or got an empty name, which leaves the fragment with
		// no view.
		return contentView;
	}

	public void onContentReady(View contentView) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		onContentReady(contentView);
	}

	public final void setBackgroundImage(View view, String key) {
		Drawable drawable = resourceManager.getBackgroundDrawable(key);
		DrawableUtils.setBackground(view, drawable);
	}

	public final void loadImage(ImageView iv, String key) {
		Drawable draw = resourceManager.getDrawable(key, false);
		DrawableUtils.setImageDrawable(iv, draw);
	}

	public final void loadTextIcon(TextView tv, String key) {
		tv.setSingleLine(true);
		Drawable d = resourceManager.getDrawable(key, false);
		// setCompoundDrawables draws with the drawable's existing bounds, so they are set here to
		// its minimum size before it is placed on the left.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		tv.setCompoundDrawables(d, null, null, null);
	}

}
