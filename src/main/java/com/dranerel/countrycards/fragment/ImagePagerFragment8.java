/*
 * Pager over Constants.IMAGES8, with sounds named by idiom number; grid taps send INDEX 28.
 */
package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The pager of Constants.IMAGES8.
 */
public class ImagePagerFragment8 extends ImagePagerFragment {

	public static final int INDEX = 28;

	public ImagePagerFragment8() {
		super(Constants.IMAGES8, true);
	}
}
