package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The grid of Constants.IMAGES10, opening ImagePagerFragment10.
 */
public class ImageGridFragment10 extends ImageGridFragment {

	/**
	 * Pairs IMAGES10 with its idiom pager, so a tap opens that card.
	 */
	public ImageGridFragment10() {
		super(Constants.IMAGES10, ImagePagerFragment10.INDEX);
	}
}
