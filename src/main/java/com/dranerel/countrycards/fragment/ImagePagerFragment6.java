/*
 * Pager over Constants.IMAGES6, with sounds named by idiom number; grid taps send INDEX 26.
 */
package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The pager of Constants.IMAGES6.
 */
public class ImagePagerFragment6 extends ImagePagerFragment {

	public static final int INDEX = 26;

	public ImagePagerFragment6() {
		super(Constants.IMAGES6, true);
	}
}
