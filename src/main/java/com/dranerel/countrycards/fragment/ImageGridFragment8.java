package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The grid of Constants.IMAGES8, opening ImagePagerFragment8.
 */
public class ImageGridFragment8 extends ImageGridFragment {

	/**
	 * Pairs IMAGES8 with pager 28, so a tap opens the same card.
	 */
	public ImageGridFragment8() {
		super(Constants.IMAGES8, ImagePagerFragment8.INDEX);
	}
}
