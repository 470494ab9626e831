package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The grid of Constants.IMAGES4, opening ImagePagerFragment4.
 */
public class ImageGridFragment4 extends ImageGridFragment {

	/**
	 * Pairs this set with its pager, so a tap opens the same card.
	 */
	public ImageGridFragment4() {
		super(Constants.IMAGES4, ImagePagerFragment4.INDEX);
	}
}
