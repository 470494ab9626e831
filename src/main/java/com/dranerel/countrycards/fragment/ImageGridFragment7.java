package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The grid of Constants.IMAGES7, opening ImagePagerFragment7.
 */
public class ImageGridFragment7 extends ImageGridFragment {

	/**
	 * Pairs IMAGES7 with pager 27. The grid test taps card 5 here.
	 */
	public ImageGridFragment7() {
		super(Constants.IMAGES7, ImagePagerFragment7.INDEX);
	}
}
