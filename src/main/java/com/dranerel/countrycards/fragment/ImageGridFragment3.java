package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The grid of Constants.IMAGES3, opening ImagePagerFragment3.
 */
public class ImageGridFragment3 extends ImageGridFragment {

	/**
	 * Pairs this set with its pager, so a tap opens the same card.
	 */
	public ImageGridFragment3() {
		super(Constants.IMAGES3, ImagePagerFragment3.INDEX);
	}
}
