/*
 * Pager over Constants.IMAGES9, with sounds named by idiom number; grid taps send INDEX 29.
 */
package com.dranerel.countrycards.fragment;

import com.dranerel.countrycards.Constants;

/**
 * The pager of Constants.IMAGES9.
 */
public class ImagePagerFragment9 extends ImagePagerFragment {

	public static final int INDEX = 29;

	public ImagePagerFragment9() {
		super(Constants.IMAGES9, true);
	}
}
