package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The grid of Constants.IMAGES5, opening ImagePagerFragment5.
 */
public class ImageGridFragment5 extends ImageGridFragment {

	/**
	 * Pairs IMAGES5 with pager 25, so a tap opens the same card.
	 */
	public ImageGridFragment5() {
		super(Constants.IMAGES5, ImagePagerFragment5.INDEX);
	}
}
