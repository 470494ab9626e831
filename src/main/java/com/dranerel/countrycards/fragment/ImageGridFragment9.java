package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The grid of Constants.IMAGES9, opening ImagePagerFragment9.
 */
public class ImageGridFragment9 extends ImageGridFragment {

	/**
	 * Pairs IMAGES9 with pager 29, so a tap opens the same card.
	 */
	public ImageGridFragment9() {
		super(Constants.IMAGES9, ImagePagerFragment9.INDEX);
	}
}
