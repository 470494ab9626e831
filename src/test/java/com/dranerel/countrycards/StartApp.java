package com.dranerel.countrycards;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dranerel.countrycards.activity.SimpleImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start, left out of the test run: starts SimpleImageActivity in Robolectric
 * as the launcher does, with -Dindex and -Dposition as its FRAGMENT_INDEX and IMAGE_POSITION
 * extras where given, lets the screen settle and prints what it shows.
 * mvn -B -q test -Dtest=StartApp -Dindex=24 -Dposition=2
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SimpleImageActivity.class);
		// Defaults to 0 so the set lookup below treats a missing index as the plain grid.
		int index = Integer.getInteger("index", 0);
		// Extras are added only when given, so a bare run starts as the launcher does.
		if (System.getProperty("index") != null) {
			intent.putExtra(Constants.Extra.FRAGMENT_INDEX, index);
		}
		if (System.getProperty("position") != null) {
			intent.putExtra(Constants.Extra.IMAGE_POSITION, Integer.getInteger("position"));
		}
		SimpleImageActivity activity = Screens.start(intent);
		Fragment fragment = Screens.shown(activity);
		View view = fragment.getView();
		ViewPager pager = view.findViewById(R.id.pager);
		int cards;
		int current;
		View card;
		// Pager screens report their current item. Grids and the list report their first visible
		// cell.
		if (pager != null) {
			cards = pager.getAdapter().getCount();
			current = pager.getCurrentItem();
			card = Screens.currentPage(pager);
		} else {
			cards = ((GridView) view).getCount();
			current = ((GridView) view).getFirstVisiblePosition();
			card = ((GridView) view).getChildAt(0);
		}
		Screens.settle(card);
		// Maps the index to its set: 24 gives 4, 7 gives 7, and 0, 12, 14 or 20 give 0, meaning
		// Constants.IMAGES.
		int set = index >= 21 && index <= 30 ? index - 20 : index >= 1 && index <= 10 ? index : 0;
		// This is read by reflection, so the fields must keep the names IMAGES1 to IMAGES10.
		String[] images = (String[]) Constants.class.getField(set == 0 ? "IMAGES" : "IMAGES" + set).get(null);
		System.out.println("title: " + activity.getTitle());
		System.out.println("fragment: " + fragment.getClass().getSimpleName());
		System.out.println("cards: " + cards);
		System.out.println("current card: " + current + " " + images[current]);
	}
}
