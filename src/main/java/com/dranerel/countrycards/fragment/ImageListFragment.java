package com.dranerel.countrycards.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * The cards of Constants.IMAGES as a one-column list; a tap opens ImagePagerFragment, as in
 * ImageGridFragment.
 */
public class ImageListFragment extends ImageGridFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Keeps the grid's adapter and tap handling. Only the column count changes, to one.
		GridView list = (GridView) super.onCreateView(inflater, container, savedInstanceState);
		list.setNumColumns(1);
		return list;
	}
}
