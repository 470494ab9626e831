package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The grid of Constants.IMAGES1, opening ImagePagerFragment1.
 */
public class ImageGridFragment1 extends ImageGridFragment {

	/**
	 * Pairs this set with its pager, so a tap opens the same card.
	 */
	public ImageGridFragment1() {
		super(Constants.IMAGES1, ImagePagerFragment1.INDEX);
	}
}
