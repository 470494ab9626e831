package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The grid of Constants.IMAGES6, opening ImagePagerFragment6.
 */
public class ImageGridFragment6 extends ImageGridFragment {

	/**
	 * Pairs IMAGES6 with pager 26, so a tap opens the same card.
	 */
	public ImageGridFragment6() {
		super(Constants.IMAGES6, ImagePagerFragment6.INDEX);
	}
}
