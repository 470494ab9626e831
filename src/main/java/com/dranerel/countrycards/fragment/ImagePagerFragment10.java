/*
 * Pager over Constants.IMAGES10, with sounds named by idiom number; grid taps send INDEX 30.
 */
package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The pager of Constants.IMAGES10.
 */
public class ImagePagerFragment10 extends ImagePagerFragment {

	public static final int INDEX = 30;

	public ImagePagerFragment10() {
		super(Constants.IMAGES10, true);
	}
}
