package com.dranerel.countrycards;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dranerel.countrycards.activity.SimpleImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts SimpleImageActivity as the launcher or a card's tap does, and lets its screen settle.
 */
public final class Screens {

	private Screens() {
	}

	/**
	 * These are the extras a grid tap sends: which screen to show and which card first.
	 */
	public static Intent intent(int index, int position) {
		return new Intent(RuntimeEnvironment.getApplication(), SimpleImageActivity.class)
				.putExtra(Constants.Extra.FRAGMENT_INDEX, index)
				.putExtra(Constants.Extra.IMAGE_POSITION, position);
	}

	public static SimpleImageActivity start(Intent intent) {
		// setup brings the activity to resumed. Idling the main looper then runs the work it
		// posted.
		SimpleImageActivity activity = Robolectric.buildActivity(SimpleImageActivity.class, intent).setup().get();
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	public static Fragment shown(SimpleImageActivity activity) {
		// The shown screen is looked up in android.R.id.content, the one container the tests read.
		return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	/** The page of the pager's current item: the one laid out where the pager has scrolled to. */
	public static View currentPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page at " + pager.getScrollX());
	}

	/** Runs the main looper until the card's image load has shown a drawable, loaded or failed. */
	public static ImageView settle(View card) throws InterruptedException {
		ImageView image = card.findViewById(R.id.image);
		// The wait runs up to 500 rounds of 10 ms, about five seconds, because loads finish on the
		// loader's own threads.
		for (int i = 0; i < 500 && (image.getDrawable() == null || card.findViewById(R.id.loading).getVisibility() == View.VISIBLE); i++) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(10);
		}
		return image;
	}
}
