/*
 * Pager over Constants.IMAGES7, with sounds named by idiom number; grid taps send INDEX 27.
 */
package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The pager of Constants.IMAGES7.
 */
public class ImagePagerFragment7 extends ImagePagerFragment {

	public static final int INDEX = 27;

	public ImagePagerFragment7() {
		super(Constants.IMAGES7, true);
	}
}
