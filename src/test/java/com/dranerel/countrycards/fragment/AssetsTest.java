/*
 * Checks that every card of all eleven sets opens as an asset and that soundName maps it to an mp3
 * asset longer than zero bytes.
 */
package com.dranerel.countrycards.fragment;

import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import com.dranerel.countrycards.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	@Test
	public void everyCardImageAndSoundOpens() throws Exception {
		String[][] sets = {Constants.IMAGES, Constants.IMAGES1, Constants.IMAGES2, Constants.IMAGES3, Constants.IMAGES4,
				Constants.IMAGES5, Constants.IMAGES6, Constants.IMAGES7, Constants.IMAGES8, Constants.IMAGES9, Constants.IMAGES10};
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		for (int set = 0; set < sets.length; set++) {
			// Sets 6 to 10 are built as idiom sets, as pagers 6 to 10 pass true, and sets 0 to 5
			// as country sets.
			ImagePagerFragment pager = new ImagePagerFragment(sets[set], set >= 6);
			for (int position = 0; position < sets[set].length; position++) {
				assets.open(sets[set][position].substring("assets://".length())).close();
				assertTrue(assets.openFd(pager.soundName(position) + ".mp3").getLength() > 0);
			}
		}
	}
}
