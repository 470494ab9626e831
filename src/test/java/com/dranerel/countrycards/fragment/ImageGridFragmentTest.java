/*
 * Robolectric tests that a numbered grid and the one-column list show their card set. They also
 * check that a tap starts SimpleImageActivity with the matching pager index and position, and that
 * the new screen opens on that card.
 */
package com.dranerel.countrycards.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.dranerel.countrycards.Constants;
import com.dranerel.countrycards.R;
import com.dranerel.countrycards.Screens;
import com.dranerel.countrycards.activity.SimpleImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageGridFragmentTest {

	/** Taps the card and opens the screen that the tap starts, checking that the tap asked for it. */
	private SimpleImageActivity tap(SimpleImageActivity activity, GridView grid, int position, int pagerIndex) {
		// Passes position as both item position and id, matching getItemId. getChildAt(position)
		// assumes the grid is scrolled to its top.
		grid.performItemClick(grid.getChildAt(position), position, position);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SimpleImageActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(pagerIndex, started.getIntExtra(Constants.Extra.FRAGMENT_INDEX, -1));
		assertEquals(position, started.getIntExtra(Constants.Extra.IMAGE_POSITION, -1));
		// Robolectric only records the started intent, so the test launches the next screen from
		// it.
		return Screens.start(started);
	}

	@Test
	public void gridShowsItsSetAndOpensItsPagerOnTheTappedCard() throws Exception {
		SimpleImageActivity activity = Screens.start(Screens.intent(7, 0));
		GridView grid = (GridView) Screens.shown(activity).getView();
		assertEquals(Constants.IMAGES7.length, grid.getAdapter().getCount());
		// The first card must settle to a loaded image, not the ic_error fallback.
		assertNotEquals(R.drawable.ic_error, shadowOf(Screens.settle(grid.getChildAt(0)).getDrawable()).getCreatedFromResId());

		// Card 5 of grid 7 must send pager index 27, and the pager must open as
		// ImagePagerFragment7 on page 5.
		SimpleImageActivity pager = tap(activity, grid, 5, 27);
		assertEquals(ImagePagerFragment7.class, Screens.shown(pager).getClass());
		assertEquals(5, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void listShowsTheCountriesInOneColumnAndOpensPager20() {
		// Index 14 shows ImageListFragment, which keeps the default Constants.IMAGES and pager
		// index 20.
		SimpleImageActivity activity = Screens.start(Screens.intent(14, 0));
		GridView list = (GridView) Screens.shown(activity).getView();
		assertEquals(1, list.getNumColumns());
		assertEquals(Constants.IMAGES.length, list.getAdapter().getCount());
		assertEquals(Constants.IMAGES[3], list.getAdapter().getItem(3));

		// Tapping card 3 must open ImagePagerFragment, the pager over the same set, on page 3.
		SimpleImageActivity pager = tap(activity, list, 3, 20);
		assertEquals(ImagePagerFragment.class, Screens.shown(pager).getClass());
		assertEquals(3, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
	}
}
