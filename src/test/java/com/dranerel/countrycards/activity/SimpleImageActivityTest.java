/*
 * Robolectric tests of how SimpleImageActivity picks its screen. They cover the launcher intent,
 * each FRAGMENT_INDEX with its expected fragment class and title across one recreation, and
 * CoverFlowAdapter's binding of GameEntity rows.
 */
package com.dranerel.countrycards.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranerel.countrycards.R;
import com.dranerel.countrycards.Screens;
import com.dranerel.countrycards.fragment.ImageGridFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SimpleImageActivityTest {

	@Test
	public void launcherOpensTheImageGrid() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SimpleImageActivity.class);
		SimpleImageActivity activity = Screens.start(launcher);

		// The launch has to go through CountryCardsApplication, which initialises ImageLoader
		// before any card loads.
		assertTrue(ImageLoader.getInstance().isInited());
		assertEquals(ImageGridFragment.class, Screens.shown(activity).getClass());
		assertEquals(activity.getString(R.string.ac_name_image_grid), activity.getTitle());
	}

	@Test
	public void everyIndexShowsItsFragmentAndTitleOnceAfterRecreation() throws Exception {
		// 12 is no case of the switch: it falls to the default grid.
		int[] indexes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
		for (int index : indexes) {
			// The set number picks the expected suffix: 27 gives 7 and 20 gives 0, 5 gives 5, and
			// 12 and 14 pass neither test and give 0.
			int set = index >= 20 ? index - 20 : index <= 10 ? index : 0;
			String suffix = set == 0 ? "" : String.valueOf(set);
			// Index 14 expects the one-column list. Other indexes expect a grid or a pager with
			// the set's suffix, so 27 expects ImagePagerFragment7 and 12 expects the plain
			// ImageGridFragment.
			String fragment = index == 14 ? "ImageListFragment" : (index >= 20 ? "ImagePagerFragment" : "ImageGridFragment") + suffix;
			// Pagers expect their set's button_image_grid string as title and grids expect
			// ac_name_image_grid. The names are turned into ids with getIdentifier at run time.
			String title = index == 14 ? "ac_name_image_list" : (index >= 20 ? "button_image_grid" : "ac_name_image_grid") + suffix;

			ActivityController<SimpleImageActivity> controller =
					Robolectric.buildActivity(SimpleImageActivity.class, Screens.intent(index, 0)).setup();
			// Round 0 checks the first creation and round 1 the recreated activity. A fragment
			// added again on recreation would raise the count above 1 and fail.
			for (int round = 0; round < 2; round++) {
				SimpleImageActivity activity = controller.get();
				assertEquals(index + ": " + fragment, 1, activity.getSupportFragmentManager().getFragments().size());
				Fragment shown = Screens.shown(activity);
				assertEquals(index + ": " + fragment, "com.dranerel.countrycards.fragment." + fragment, shown.getClass().getName());
				assertEquals(index + ": " + title, activity.getString(activity.getResources().getIdentifier(title, "string", activity.getPackageName())), activity.getTitle());
				controller.recreate();
			}
		}
	}

	@Test
	public void coverFlowAdapterBindsGameEntities() {
		SimpleImageActivity activity = Screens.start(Screens.intent(0, 0));
		CoverFlowAdapter adapter = new CoverFlowAdapter(activity);
		adapter.setData(new ArrayList<GameEntity>(Arrays.asList(
				new GameEntity(R.drawable.ic_empty, "France", "was 9.99", "now 4.99", "unused"),
				new GameEntity(R.drawable.ic_error, "Japan", "was 5.99", "now 2.99", "unused"))));
		ListView list = new ListView(activity);
		list.setAdapter(adapter);
		// A fixed 320 by 960 measure and layout makes the list build its rows without a window,
		// and both rows must fit in that height.
		list.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(960, MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 960);

		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(1);
		TextView label = row.findViewById(R.id.label);
		TextView label2 = row.findViewById(R.id.label2);
		TextView label3 = row.findViewById(R.id.label3);
		assertEquals("Japan", label.getText().toString());
		assertEquals("was 5.99", label2.getText().toString());
		assertEquals("now 2.99", label3.getText().toString());
		// Only label2, the old price, may carry the strike-through flag; the name and the new
		// price must not.
		assertTrue((label2.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals(0, label.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
		assertEquals(0, label3.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
		// The row's image must come from its entity's drawable resource, checked through the
		// resource id Robolectric records.
		assertEquals(R.drawable.ic_error, shadowOf(((android.widget.ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
		assertEquals("France", ((TextView) list.getChildAt(0).findViewById(R.id.label)).getText().toString());
	}
}
