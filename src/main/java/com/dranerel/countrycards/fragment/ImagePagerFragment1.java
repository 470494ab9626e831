/*
 * Pager over Constants.IMAGES1, with sounds named by country; grid taps send INDEX 21.
 */
package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The pager of Constants.IMAGES1.
 */
public class ImagePagerFragment1 extends ImagePagerFragment {

	public static final int INDEX = 21;

	public ImagePagerFragment1() {
		super(Constants.IMAGES1, false);
	}
}
