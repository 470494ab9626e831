package com.dranerel.countrycards.fragment;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranerel.countrycards.Constants;
import com.dranerel.countrycards.R;

/**
 * Shows one page a card of a set, starting on the IMAGE_POSITION argument, and plays the card's
 * sound on a tap of the play button. This class shows Constants.IMAGES; each numbered pager gives
 * its own set.
 */
public class ImagePagerFragment extends BaseFragment {

	/**
	 * This is the FRAGMENT_INDEX value for this pager. Numbered pagers use 20 plus their set
	 * number, as pager 10 uses 30.
	 */
	public static final int INDEX = 20;
	private final String[] images;
	private final boolean idioms;
	AssetFileDescriptor afd;
	MediaPlayer mPlayer;
	/**
	 * This is true from start until the clip completes or the next tap stops it. It tells play and
	 * onDestroy whether mPlayer is still held.
	 */
	boolean isPlaying = false;

	public ImagePagerFragment() {
		this(Constants.IMAGES, false);
	}

	/**
	 * @param idioms true where the set's sounds are named by idiom number, false where by country
	 */
	protected ImagePagerFragment(String[] images, boolean idioms) {
		this.images = images;
		this.idioms = idioms;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fr_image_pager, container, false);
		ViewPager pager = rootView.findViewById(R.id.pager);
		pager.setAdapter(new ImageAdapter(getActivity()));
		// The adapter is set first so the position falls within its count. A missing
		// IMAGE_POSITION starts on card 0.
		pager.setCurrentItem(getArguments().getInt(Constants.Extra.IMAGE_POSITION, 0));
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A clip still playing when the screen goes is stopped with its player.
		if (isPlaying) {
			mPlayer.release();
		}
	}

	/**
	 * The sound asset of a card, named from its file: an idiom's number, the one part its useful
	 * and visual files share (61-cry-over-spilled-milk-visual-2.jpg plays 61), or a country's name
	 * with -1 for its first two cards and -2 for its third (montenegro-3.jpg plays montenegro-2).
	 */
	String soundName(int position) {
		String file = images[position].substring("assets://".length());
		if (idioms) {
			return file.substring(0, file.indexOf('-'));
		}
		// Drops the last dash and what follows it: the card number and extension.
		return file.substring(0, file.lastIndexOf('-')) + (file.endsWith("-3.jpg") ? "-2" : "-1");
	}

	/**
	 * Plays sound.mp3 from the assets. A fresh player is made when none plays, since the
	 * completion listener releases it; a playing one is stopped and reset for the new clip.
	 */
	void play(String sound) {
		try {
			// The clip is opened before the player changes, so a missing clip throws while the
			// current one still plays.
			afd = getContext().getAssets().openFd(sound + ".mp3");
			if (!isPlaying) {
				mPlayer = new MediaPlayer();
			} else {
				// The same player is reused for a restart. The test checks that only one player
				// exists after a second tap.
				isPlaying = false;
				mPlayer.stop();
				mPlayer.reset();
			}
			mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			mPlayer.prepare();
			// The player no longer needs the descriptor once setDataSource has returned.
			afd.close();
			mPlayer.start();
			isPlaying = true;
			// At the clip's end the player is released and isPlaying cleared, so the next tap
			// makes a fresh player.
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer localMediaPlayer) {
					localMediaPlayer.release();
					isPlaying = false;
				}
			});
		} catch (Exception e) {
			// Failures are only logged; that tap plays nothing.
			e.printStackTrace();
		}
	}

	/**
	 * Builds each page from item_pager_image. State is neither saved nor restored, so the start
	 * card comes only from the argument.
	 */
	private class ImageAdapter extends PagerAdapter {

		private LayoutInflater inflater;

		ImageAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
			displayCard(images[position], imageLayout);
			view.addView(imageLayout, 0);
			// The play button plays the card on screen, the pager's current item.
			ImageButton button1 = getActivity().findViewById(R.id.button1);
			button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tap reads the current item instead of position because every new page
					// rebinds this one button, and neighbours are built after the current card.
					play(soundName(((ViewPager) view).getCurrentItem()));
				}
			});
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// A page's object is its own view, as instantiateItem returns it.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}
}
