/*
 * Pager over Constants.IMAGES5, with sounds named by country; grid taps send INDEX 25.
 */
package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The pager of Constants.IMAGES5.
 */
public class ImagePagerFragment5 extends ImagePagerFragment {

	public static final int INDEX = 25;

	public ImagePagerFragment5() {
		super(Constants.IMAGES5, false);
	}
}
