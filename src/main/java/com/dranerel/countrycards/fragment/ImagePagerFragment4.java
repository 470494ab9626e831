/*
 * Shows a swipeable pager of card images whose URLs come from Constants.IMAGES4 and plays a
 * matching mp3 from the app's assets when the activity's button1 is pressed. Images load
 * asynchronously through Universal Image Loader; a spinner shows while loading, and a toast names
 * the failure type. Each time the adapter builds a page, it writes that page's position to the
 * shared static Constants.Extra.IMAGE_POSITION4 and binds a new click listener to button1. The
 * listener, the player's completion listener and onDestroy share mPlayer and isPlaying. That flag
 * decides whether a press builds a new player or stops and reuses the current one.
 */
package com.dranerel.countrycards.fragment;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranerel.countrycards.Constants;
import com.dranerel.countrycards.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImagePagerFragment4 extends BaseFragment {

	public static final int INDEX = 24;
	/**
	 * Holds the descriptor opened on the latest press; it is closed once the player has been
	 * prepared from it.
	 */
	AssetFileDescriptor afd;
	MediaPlayer mPlayer;
	/**
	 * True from a clip's start until its completion listener releases the player, so it also tells
	 * whether mPlayer can still be used.
	 */
	boolean isPlaying = false;

	private boolean owner =false;
	private int swipe = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery attaches the returned view itself.
		View rootView = inflater.inflate(R.layout.fr_image_pager, container, false);
		ViewPager pager = rootView.findViewById(R.id.pager);
		pager.setAdapter(new ImageAdapter(getActivity()) );
		// The starting page comes from the IMAGE_POSITION argument, defaulting to 0;
		// getArguments() must not be null here or this line throws.
		pager.setCurrentItem(getArguments().getInt(Constants.Extra.IMAGE_POSITION, 0));
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A clip still playing when the screen goes is stopped with its player.
		if (isPlaying) {
			// When the flag is false, mPlayer is either null (no press yet) or already released by
			// the completion listener, so the flag guards both cases.
			mPlayer.release();
		}
	}

	private static final String PRODUCT_ID0 = "animalcards_allsets";
	private static final String PRODUCT_ID1 = "animalcards_set_1";
	private static final String PRODUCT_ID2 = "animalcards_set_2";
	private static final String PRODUCT_ID3 = "animalcards_set_3";
	private static final String PRODUCT_ID4 = "animalcards_set_4";
	private static final String PRODUCT_ID5 = "animalcards_set_5";
	private static final String PRODUCT_ID6 = "animalcards_set_6";
	private static final String PRODUCT_ID7 = "animalcards_set_7";
	private static final String PRODUCT_ID8 = "animalcards_set_8";
	private static final String PRODUCT_ID9 = "animalcards_set_9";
	private static final String PRODUCT_ID10 = "animalcards_set_10";
	private static final String PRODUCT_IDNOADS = "animalcards_no_ads";

	/* Base64-encoded public key. */
	private static final String LICENSE_KEY =
			"YOUR_LICENSE_KEY";

	/**
	 * Supplies one page per image URL and uses each page's root view as its key, which destroyItem
	 * and isViewFromObject rely on.
	 */
	private class ImageAdapter extends PagerAdapter {

		private String[] IMAGE_URLS = Constants.IMAGES4;

		private LayoutInflater inflater;
		private DisplayImageOptions options;

		ImageAdapter(Context context) {
			inflater = LayoutInflater.from(context);

			// Shared by every page: empty URIs show ic_empty and failures show ic_error. The
			// recycled view is cleared before each load, and files are cached on disk. Images
			// stretch to the view's size. RGB_565 uses 2 bytes per pixel instead of 4, EXIF
			// orientation is applied, and each image fades in over 300 ms.
			options = new DisplayImageOptions.Builder()

					.showImageForEmptyUri(R.drawable.ic_empty)
					.showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
					.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view object that instantiateItem returned as the page key.
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return IMAGE_URLS.length;
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			// Not attached here because the layout is added to the container explicitly further
			// down.
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
			ImageView imageView = imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = imageLayout.findViewById(R.id.loading);

			// The load runs asynchronously, so the spinner is toggled by the listener callbacks
			// rather than around this call.
			ImageLoader.getInstance().displayImage(IMAGE_URLS[position], imageView, options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					spinner.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					String message = null;
					switch (failReason.getType()) {
						case IO_ERROR:
							message = "Input/Output error";
							break;
						case DECODING_ERROR:
							message = "Image can't be decoded";
							break;
						case NETWORK_DENIED:
							message = "Downloads are denied";
							break;
						case OUT_OF_MEMORY:
							message = "Out Of Memory error";
							break;
						case UNKNOWN:
							message = "Unknown error";
							break;
					}
					// The message comes from the switch above, which maps each failure type to its
					// own text.
					Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();

					spinner.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					spinner.setVisibility(View.GONE);
				}
			});

			view.addView(imageLayout, 0);
			// This is the last page built, not necessarily the one on screen. When the pager
			// preloads neighbours, it can end up holding an adjacent position.
			Constants.Extra.IMAGE_POSITION4 = position;
			Log.d("MyTag", "IMAGE_POSITION4 is"+position);
			// button1 belongs to the activity layout, not to the page, so each newly built page
			// replaces its single listener. getActivity() must be non-null and contain that id.
			final ImageButton button1 = getActivity().findViewById(R.id.button1);
			button1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {

						// Map the card position to its sound asset
						String sound="";
						// The view pager builds neighbouring pages ahead of time, so the button
						// listener reads the pager's current item, the card on screen.
						switch (((ViewPager) view).getCurrentItem()) {

							// Cards come in threes per country: the first two share the "-1" clip
							// and the third gets "-2". For example, item 4 matches case 4 and gets
							// morocco-1, while item 5 gets morocco-2.
							case 0:
							case 1:
								sound = "montenegro-1";
								break;
							case 2:
								sound = "montenegro-2";
								break;
							case 3:
							case 4:
								sound = "morocco-1";
								break;
							case 5:
								sound = "morocco-2";
								break;
							case 6:
							case 7:
								sound = "mozambique-1";
								break;
							case 8:
								sound = "mozambique-2";
								break;
							case 9:
							case 10:
								sound = "myanmar-1";
								break;
							case 11:
								sound = "myanmar-2";
								break;
							case 12:
							case 13:
								sound = "namibia-1";
								break;
							case 14:
								sound = "namibia-2";
								break;
							case 15:
							case 16:
								sound = "nauru-1";
								break;
							case 17:
								sound = "nauru-2";
								break;
							case 18:
							case 19:
								sound = "nepal-1";
								break;
							case 20:
								sound = "nepal-2";
								break;
							case 21:
							case 22:
								sound = "netherlands-1";
								break;
							case 23:
								sound = "netherlands-2";
								break;
							case 24:
							case 25:
								sound = "new-zealand-1";
								break;
							case 26:
								sound = "new-zealand-2";
								break;
							case 27:
							case 28:
								sound = "nicaragua-1";
								break;
							case 29:
								sound = "nicaragua-2";
								break;
							case 30:
							case 31:
								sound = "niger-1";
								break;
							case 32:
								sound = "niger-2";
								break;
							case 33:
							case 34:
								sound = "nigeria-1";
								break;
							case 35:
								sound = "nigeria-2";
								break;
							case 36:
							case 37:
								sound = "north-korea-1";
								break;
							case 38:
								sound = "north-korea-2";
								break;
							case 39:
							case 40:
								sound = "norway-1";
								break;
							case 41:
								sound = "norway-2";
								break;
							case 42:
							case 43:
								sound = "oman-1";
								break;
							case 44:
								sound = "oman-2";
								break;
							case 45:
							case 46:
								sound = "pakistan-1";
								break;
							case 47:
								sound = "pakistan-2";
								break;
							case 48:
							case 49:
								sound = "palau-1";
								break;
							case 50:
								sound = "palau-2";
								break;
							case 51:
							case 52:
								sound = "papua-1";
								break;
							case 53:
								sound = "papua-2";
								break;
							case 54:
							case 55:
								sound = "paraguay-1";
								break;
							case 56:
								sound = "paraguay-2";
								break;
							case 57:
							case 58:
								sound = "peru-1";
								break;
							case 59:
								sound = "peru-2";
								break;
							case 60:
							case 61:
								sound = "philippines-1";
								break;
							case 62:
								sound = "philippines-2";
								break;
							case 63:
								sound = "poland-1";
								break;
							case 64:
								sound = "poland-1";
								break;
							case 65:
								sound = "poland-2";
								break;
							case 66:
								sound = "portugal-1";
								break;
							case 67:
								sound = "portugal-1";
								break;
							case 68:
								sound = "portugal-2";
								break;
							case 69:
								sound = "puerto-rico-1";
								break;
							case 70:
								sound = "puerto-rico-1";
								break;
							case 71:
								sound = "puerto-rico-2";
								break;
							case 72:
								sound = "qatar-1";
								break;
							case 73:
								sound = "qatar-1";
								break;
							case 74:
								sound = "qatar-2";
								break;
							case 75:
								sound = "romania-1";
								break;
							case 76:
								sound = "romania-1";
								break;
							case 77:
								sound = "romania-2";
								break;
							case 78:
								sound = "russia-1";
								break;
							case 79:
								sound = "russia-1";
								break;
							case 80:
								sound = "russia-2";
								break;
							case 81:
								sound = "rwanda-1";
								break;
							case 82:
								sound = "rwanda-1";
								break;
							case 83:
								sound = "rwanda-2";
								break;
							case 84:
								sound = "saint-kitts-1";
								break;
							case 85:
								sound = "saint-kitts-1";
								break;
							case 86:
								sound = "saint-kitts-2";
								break;
							case 87:
								sound = "saint-lucia-1";
								break;
							case 88:
								sound = "saint-lucia-1";
								break;
							case 89:
								sound = "saint-lucia-2";
								break;
							case 90:
								sound = "saint-vincent-1";
								break;
							case 91:
								sound = "saint-vincent-1";
								break;
							case 92:
								sound = "saint-vincent-2";
								break;
							case 93:
								sound = "samoa-1";
								break;
							case 94:
								sound = "samoa-1";
								break;
							case 95:
								sound = "samoa-2";
								break;
							case 96:
								sound = "san-marino-1";
								break;
							case 97:
								sound = "san-marino-1";
								break;
							case 98:
								sound = "san-marino-2";
								break;
							case 99:
								sound = "sao-tome-1";
								break;
							case 100:
								sound = "sao-tome-1";
								break;
							case 101:
								sound = "sao-tome-2";
								break;
							case 102:
								sound = "saudi-arabia-1";
								break;
							case 103:
								sound = "saudi-arabia-1";
								break;
							case 104:
								sound = "saudi-arabia-2";
								break;
							case 105:
								sound = "senegal-1";
								break;
							case 106:
								sound = "senegal-1";
								break;
							case 107:
								sound = "senegal-2";
								break;
							case 108:
								sound = "serbia-1";
								break;
							case 109:
								sound = "serbia-1";
								break;
							case 110:
								sound = "serbia-2";
								break;
							case 111:
								sound = "seychelles-1";
								break;
							case 112:
								sound = "seychelles-1";
								break;
							case 113:
								sound = "seychelles-2";
								break;
							case 114:
								sound = "sierra-leone-1";
								break;
							case 116:
								sound = "sierra-leone-2";
								break;
							// Position 115 and any item beyond the listed cases fall through to
							// sierra-leone-1.
							case 115:
							default:
								sound = "sierra-leone-1";
								break;
						}
						// Throws if the asset is missing or stored compressed, since openFd needs
						// a plain stored file; the catch below handles it.
						afd = getContext().getAssets().openFd(sound+".mp3");
						// No live player exists (first press, or the last clip has finished and
						// been released), so a fresh one is created.
						if(!isPlaying){
							mPlayer = new MediaPlayer();
							mPlayer.setDataSource(afd.getFileDescriptor(),
									afd.getStartOffset(),
									afd.getLength());
							mPlayer.prepare();
							mPlayer.start();
							isPlaying = true;
						} else {
							// A clip is still playing: stop and reset bring the same player back
							// to its idle state so it can take the new clip. This means one press
							// cuts the old sound off instead of overlapping it.
							isPlaying = false;
							mPlayer.stop();
							mPlayer.reset();
							mPlayer.setDataSource(afd.getFileDescriptor(),
									afd.getStartOffset(),
									afd.getLength());
							mPlayer.prepare();
							mPlayer.start();
							isPlaying = true;
						}
						// Closed only after prepare, once the player has read the data it needs
						// from the descriptor.
						afd.close();
						// Set again on every press, so whichever player is current frees itself
						// when done and clears the flag for the next press.
						mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer localMediaPlayer) {
								localMediaPlayer.release();

								isPlaying = false;

							}
						});
					} catch (Exception e) {
						// Any failure, such as a missing asset or a player in the wrong state, is
						// only printed; the button press then does nothing audible.
						e.printStackTrace();
					}
				}
			});



			// The returned layout becomes the page's key for destroyItem and isViewFromObject.
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// A page matches its key only when it is that very view object.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is kept, so restoreState above has nothing to read.
			return null;
		}
	}

}
