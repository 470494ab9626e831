package com.dranerel.countrycards.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.dranerel.countrycards.Constants;
import com.dranerel.countrycards.R;
import com.dranerel.countrycards.Screens;
import com.dranerel.countrycards.activity.SimpleImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The play button plays the card on screen, the pager's current item, even though the pager
 * builds that card's neighbours after it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerFragmentTest {

	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void listenToPlayers() {
		// Turns each descriptor into an asset@offset key, so two sources for one clip compare
		// equal.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		// Records every player made, so a test can find the newest and count them.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/** Makes the clip playable; a clip not made playable fails to load. */
	private DataSource playable(SimpleImageActivity activity, String clip) throws Exception {
		AssetFileDescriptor afd = activity.getAssets().openFd(clip);
		DataSource source = DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		// The clip lasts 400 ms with no prepare delay. At 200 ms it is half played, and 500 ms
		// after a restart it has ended.
		ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(400, 0));
		return source;
	}

	private ShadowMediaPlayer tapPlay(SimpleImageActivity activity) {
		activity.findViewById(R.id.button1).performClick();
		// The newest player is the one the tap used or made.
		return shadowOf(players.get(players.size() - 1));
	}

	private void assertPlays(DataSource clip, ShadowMediaPlayer player) {
		assertEquals(clip, player.getDataSource());
		assertEquals(State.STARTED, player.getState());
	}

	/** Opens the pager on the card and checks that a tap plays the clip. */
	private void playsOnTap(int index, int position, String clip) throws Exception {
		SimpleImageActivity activity = Screens.start(Screens.intent(index, position));
		assertPlays(playable(activity, clip), tapPlay(activity));
	}

	/** Opens the pager on card 2, whose clip a tap plays, restarts and at its end releases. */
	private SimpleImageActivity playsRestartsAndReleases(int index, String clipName) throws Exception {
		SimpleImageActivity activity = Screens.start(Screens.intent(index, 2));
		DataSource clip = playable(activity, clipName);
		ViewPager pager = activity.findViewById(R.id.pager);
		assertEquals(2, pager.getCurrentItem());
		ImageView image = Screens.settle(Screens.currentPage(pager));
		assertTrue(image.getDrawable() instanceof BitmapDrawable);
		assertNotEquals(R.drawable.ic_error, shadowOf(image.getDrawable()).getCreatedFromResId());
		// Spinners and fades move the clock with each frame: let every page end its load first.
		for (int i = 0; i < pager.getChildCount(); i++) {
			Screens.settle(pager.getChildAt(i));
		}
		shadowOf(getMainLooper()).idle();

		ShadowMediaPlayer first = tapPlay(activity);
		assertPlays(clip, first);
		// 200 ms into the 400 ms clip, so it must still be playing.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(200, first.getCurrentPositionRaw());

		// A tap while the clip plays stops and resets the same player and plays it from the start.
		assertEquals(first, tapPlay(activity));
		// Still one player, because a restart reuses it.
		assertEquals(1, players.size());
		assertEquals(State.STARTED, first.getState());
		assertEquals(0, first.getCurrentPositionRaw());

		// The end of the clip releases the player; the next tap makes a new one.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		// The restarted clip needed 400 ms, so after 500 ms it has ended and been released.
		assertEquals(State.END, first.getState());
		assertEquals(State.STARTED, tapPlay(activity).getState());
		// The released player is not reused.
		assertEquals(2, players.size());
		return activity;
	}

	@Test
	public void pager24PlaysTheCardOnScreenAndRestartsAndReleasesItsPlayer() throws Exception {
		// Card 2 is montenegro-3.jpg.
		SimpleImageActivity activity = playsRestartsAndReleases(24, "montenegro-2.mp3");

		// After a swipe to card 3, a tap plays that card's clip.
		DataSource next = playable(activity, "morocco-1.mp3");
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
		// Idling lets the pager build card 3's neighbours, and each one rebinds the button.
		shadowOf(getMainLooper()).idle();
		assertPlays(next, tapPlay(activity));
	}

	@Test
	public void pager25PlaysTheSecondClipForACountrysThirdCard() throws Exception {
		// Card 2 is singapore-3.jpg.
		playsRestartsAndReleases(25, "singapore-2.mp3");
	}

	@Test
	public void pager26PlaysTheIdiomsNumberForAVisualCard() throws Exception {
		// Card 22 is 61-cry-over-spilled-milk-visual-2.jpg.
		playsOnTap(26, 22, "61.mp3");
	}

	@Test
	public void pager23PlaysTheSecondClipForJamaicasThirdCard() throws Exception {
		// Card 23 is jamaica-3.jpg.
		playsOnTap(23, 23, "jamaica-2.mp3");
	}

	@Test
	public void pager22PlaysTheSecondClipForCongosThirdCard() throws Exception {
		// Card 2 is congo-democratic-3.jpg.
		playsOnTap(22, 2, "congo-democratic-2.mp3");
	}

	@Test
	public void aCardThatCannotLoadShowsTheErrorImageAndToast() throws Exception {
		String card = Constants.IMAGES5[0];
		// The arrays are shared statics, so the change is undone in finally. Otherwise later tests
		// would see the missing card.
		Constants.IMAGES5[0] = "assets://no-such-card.jpg";
		try {
			SimpleImageActivity activity = Screens.start(Screens.intent(25, 0));
			ImageView image = Screens.settle(Screens.currentPage((ViewPager) activity.findViewById(R.id.pager)));
			assertEquals(R.drawable.ic_error, shadowOf(image.getDrawable()).getCreatedFromResId());
			// A missing asset fails as IO_ERROR.
			assertEquals("Input/Output error", ShadowToast.getTextOfLatestToast());
		} finally {
			Constants.IMAGES5[0] = card;
		}
	}
}
