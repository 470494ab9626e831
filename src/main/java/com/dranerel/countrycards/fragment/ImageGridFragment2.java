package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The grid of Constants.IMAGES2, opening ImagePagerFragment2.
 */
public class ImageGridFragment2 extends ImageGridFragment {

	/**
	 * Pairs this set with its pager, so a tap opens the same card.
	 */
	public ImageGridFragment2() {
		super(Constants.IMAGES2, ImagePagerFragment2.INDEX);
	}
}
