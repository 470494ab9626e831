/*
 * Shows a swipeable pager of card images fetched through Universal Image Loader and plays a
 * matching MP3 from the app's assets when the activity's sound button is pressed. onCreateView
 * builds the pager with the inner adapter and jumps to the start position passed in the fragment
 * arguments. The adapter inflates one page per image URL and shows a spinner until that image's
 * load ends. Each page it builds also rebinds the activity's button. The click handler maps the
 * pager's current item to an asset name and plays it through a single MediaPlayer held by the
 * fragment, whose isPlaying flag is read and written by the click handler, the completion listener
 * and onDestroy.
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

/**
 * Fragment whose state is limited to one shared MediaPlayer, the descriptor of the last opened
 * sound asset and the flag telling whether that player is in use; the pages themselves are owned
 * by the ViewPager and its adapter.
 */
public class ImagePagerFragment2 extends BaseFragment {


    public static final int INDEX = 22;
    private static final String LICENSE_KEY =
            "YOUR_LICENSE_KEY";
    private static final String PRODUCT_IDNOADS = "animalcards_no_ads";
    private static final String PRODUCT_ID10 = "animalcards_set_10";
    private static final String PRODUCT_ID9 = "animalcards_set_9";
    private static final String PRODUCT_ID8 = "animalcards_set_8";
    private static final String PRODUCT_ID7 = "animalcards_set_7";
    private static final String PRODUCT_ID6 = "animalcards_set_6";
    private static final String PRODUCT_ID5 = "animalcards_set_5";
    private static final String PRODUCT_ID4 = "animalcards_set_4";
    private static final String PRODUCT_ID3 = "animalcards_set_3";
    private static final String PRODUCT_ID2 = "animalcards_set_2";
    private static final String PRODUCT_ID1 = "animalcards_set_1";
    private static final String PRODUCT_ID0 = "animalcards_allsets";

    private boolean owner = false;

    /**
     * True from the moment a clip starts until its completion listener runs; while true, mPlayer
     * holds a live player that the next click stops and reuses, and while false the next click
     * builds a new one.
     */
    boolean isPlaying = false;
    /**
     * One player for the whole fragment, not one per page; it stays null until the first sound
     * click.
     */
    MediaPlayer mPlayer;
    /**
     * Reopened on every click and closed in the same handler once the player has been prepared and
     * started.
     */
    AssetFileDescriptor afd;
    private int swipe = 0;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fr_image_pager, container, false);
        ViewPager pager = rootView.findViewById(R.id.pager);
        pager.setAdapter(new ImageAdapter(getActivity()));
        // Requires the fragment to have been given an arguments bundle, since getArguments() is
        // dereferenced directly; if the bundle lacks the key, the pager opens on page 0, and a
        // stored value of 17 opens on the eighteenth card.
        pager.setCurrentItem(getArguments().getInt(Constants.Extra.IMAGE_POSITION, 0));
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The parent's teardown runs first; the player is then released only while the flag is
        // set, because after a clip finishes its completion listener has already released it and
        // cleared the flag.
        super.onDestroy();
        // A clip still playing when the screen goes is stopped with its player.
        if (isPlaying) {
            mPlayer.release();
        }
    }

    /**
     * Adapter that builds one page view per URL, creating each page on request and removing it
     * when the pager drops it; the page view itself serves as the key object handed back to the
     * pager.
     */
    private class ImageAdapter extends PagerAdapter {

        /**
         * Points at the shared Constants.IMAGES2 array; its length sets the page count, and a page
         * position indexes straight into it.
         */
        private String[] IMAGE_URLS = Constants.IMAGES2;

        private LayoutInflater inflater;
        private DisplayImageOptions options;


        /**
         * Builds the inflater and display options once, so every page built later uses the same
         * settings.
         */
        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);

            // A null or empty URI shows ic_empty, a failed load shows ic_error, and the view is
            // cleared before loading so an earlier bitmap does not linger. Results are cached on
            // disk and decoded to fit the view exactly, stretching if needed. RGB_565 uses 2 bytes
            // per pixel instead of 4 and has no alpha, so a 1000×800 card takes about 1.6 MB
            // rather than 3.2 MB. EXIF orientation is honoured, and each bitmap fades in over 300
            // ms.
            options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.ic_empty)
                    .showImageOnFail(R.drawable.ic_error)
                    .resetViewBeforeLoading(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .build();
        }

        /**
         * The object is the page layout that instantiateItem returned as its key, so the cast to
         * View holds and removing it detaches exactly that page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        /**
         * The pager offers exactly as many pages as there are URLs; an empty array gives a pager
         * with no pages.
         */
        @Override
        public int getCount() {
            return IMAGE_URLS.length;
        }

        /**
         * Called by the pager for each page it needs; pages next to the visible one are built
         * ahead of time, so this runs for positions the user is not yet looking at.
         */
        @Override
        public Object instantiateItem(ViewGroup view, final int position) {


            // Inflated without attaching, because the layout is added to the pager explicitly
            // further down.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            ImageView imageView = imageLayout.findViewById(R.id.image);
            final ProgressBar spinner = imageLayout.findViewById(R.id.loading);

            // Starts an asynchronous load for this position's URL; the listener only toggles this
            // page's spinner and reports failures, while the bitmap itself is placed by the loader
            // with the shared options.
            ImageLoader.getInstance().displayImage(IMAGE_URLS[position], imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    spinner.setVisibility(View.VISIBLE);
                }

                // Maps each known failure type to a short text, shows it as a toast and hides the
                // spinner, leaving the ic_error placeholder from the options in view.
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    // Starts as null and is set by whichever of the five listed types matches.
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
                    // Uses the context of the view the loader reports on, so the toast needs no
                    // reference to the fragment.
                    Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();

                    // Hidden after the toast so a failed page does not keep spinning.
                    spinner.setVisibility(View.GONE);
                }

                // Success only has to stop the spinner, since the fade-in displayer has already
                // put the bitmap in place.
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    spinner.setVisibility(View.GONE);
                }
            });

            // The layout is inserted as the container's first child, and the same object is
            // returned below as this page's key.
            view.addView(imageLayout, 0);

            // Static field in Constants overwritten on every page built, so it holds the position
            // of the most recently built page, which can be a neighbour of the one on screen.
            Constants.Extra.IMAGE_POSITION2 = position;
            Log.d("MyTag", "IMAGE_POSITION2 is" + position);

            // The button belongs to the activity, not to this page layout. Each call to
            // instantiateItem replaces its click listener; the listener reads the pager's current
            // item, so the sound that plays is the card on screen.
            ImageButton button1 = getActivity().findViewById(R.id.button1);
            // Installed anew for every page built; only the most recent listener stays on the
            // button.
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any failure while opening the asset or driving the player is caught below,
                    // so a bad click leaves the app running and plays nothing.
                    try {
                        // Pick the sound asset for the card at this position
                        String sound = "fiji-1";
                        // view is the pager passed to instantiateItem, so the cast holds; the item
                        // is read at click time, not taken from the position this listener was
                        // built for.
                        switch (((ViewPager) view).getCurrentItem()) {
                            // Cards come in triples per country: the first two positions of a
                            // triple play that country's "-1" clip and the third plays its "-2"
                            // clip, so positions 0 and 1 give congo-democratic-1 and position 2
                            // gives congo-democratic-2.
                            case 0: {
                                sound = "congo-democratic-1";
                                break;
                            }
                            case 1: {
                                sound = "congo-democratic-1";
                                break;
                            }
                            case 2: {
                                sound = "congo-democratic-2";
                                break;
                            }
                            case 3: {
                                sound = "congo-republic-1";
                                break;
                            }
                            case 4: {
                                sound = "congo-republic-1";
                                break;
                            }
                            case 5: {
                                sound = "congo-republic-2";
                                break;
                            }
                            case 6: {
                                sound = "costa-rica-1";
                                break;
                            }
                            case 7: {
                                sound = "costa-rica-1";
                                break;
                            }
                            case 8: {
                                sound = "costa-rica-2";
                                break;
                            }
                            case 9: {
                                sound = "cote-1";
                                break;
                            }
                            case 10: {
                                sound = "cote-1";
                                break;
                            }
                            case 11: {
                                sound = "cote-2";
                                break;
                            }
                            case 12: {
                                sound = "croatia-1";
                                break;
                            }
                            case 13: {
                                sound = "croatia-1";
                                break;
                            }
                            case 14: {
                                sound = "croatia-2";
                                break;
                            }
                            case 15: {
                                sound = "cuba-1";
                                break;
                            }
                            case 16: {
                                sound = "cuba-1";
                                break;
                            }
                            case 17: {
                                sound = "cuba-2";
                                break;
                            }
                            case 18: {
                                sound = "cyprus-1";
                                break;
                            }
                            case 19: {
                                sound = "cyprus-1";
                                break;
                            }
                            case 20: {
                                sound = "cyprus-2";
                                break;
                            }
                            case 21: {
                                sound = "czech-1";
                                break;
                            }
                            case 22: {
                                sound = "czech-1";
                                break;
                            }
                            case 23: {
                                sound = "czech-2";
                                break;
                            }
                            case 24: {
                                sound = "denmark-1";
                                break;
                            }
                            case 25: {
                                sound = "denmark-1";
                                break;
                            }
                            case 26: {
                                sound = "denmark-2";
                                break;
                            }
                            case 27: {
                                sound = "djibouti-1";
                                break;
                            }
                            case 28: {
                                sound = "djibouti-1";
                                break;
                            }
                            case 29: {
                                sound = "djibouti-2";
                                break;
                            }
                            case 30: {
                                sound = "dominica-1";
                                break;
                            }
                            case 31: {
                                sound = "dominica-1";
                                break;
                            }
                            case 32: {
                                sound = "dominica-2";
                                break;
                            }
                            case 33: {
                                sound = "dominican-1";
                                break;
                            }
                            case 34: {
                                sound = "dominican-1";
                                break;
                            }
                            case 35: {
                                sound = "dominican-2";
                                break;
                            }
                            case 36: {
                                sound = "east-timor-1";
                                break;
                            }
                            case 37: {
                                sound = "east-timor-1";
                                break;
                            }
                            case 38: {
                                sound = "east-timor-2";
                                break;
                            }
                            case 39: {
                                sound = "ecuador-1";
                                break;
                            }
                            case 40: {
                                sound = "ecuador-1";
                                break;
                            }
                            case 41: {
                                sound = "ecuador-2";
                                break;
                            }
                            case 42: {
                                sound = "egypt-1";
                                break;
                            }
                            case 43: {
                                sound = "egypt-1";
                                break;
                            }
                            case 44: {
                                sound = "egypt-2";
                                break;
                            }
                            case 45: {
                                sound = "el-salvador-1";
                                break;
                            }
                            case 46: {
                                sound = "el-salvador-1";
                                break;
                            }
                            case 47: {
                                sound = "el-salvador-2";
                                break;
                            }
                            case 48: {
                                sound = "equatorial-guinea-1";
                                break;
                            }
                            case 49: {
                                sound = "equatorial-guinea-1";
                                break;
                            }
                            case 50: {
                                sound = "equatorial-guinea-2";
                                break;
                            }
                            case 51: {
                                sound = "eritrea-1";
                                break;
                            }
                            case 52: {
                                sound = "eritrea-1";
                                break;
                            }
                            case 53: {
                                sound = "eritrea-2";
                                break;
                            }
                            case 54: {
                                sound = "estonia-1";
                                break;
                            }
                            case 55: {
                                sound = "estonia-1";
                                break;
                            }
                            case 56: {
                                sound = "estonia-2";
                                break;
                            }
                            case 57: {
                                sound = "ethiopia-1";
                                break;
                            }
                            case 58: {
                                sound = "ethiopia-1";
                                break;
                            }
                            case 59: {
                                sound = "ethiopia-2";
                                break;
                            }
                            // Worked case: a pager showing item 60 or 61 opens fiji-1.mp3, and
                            // item 62 opens fiji-2.mp3.
                            case 60: {
                                sound = "fiji-1";
                                break;
                            }
                            case 61: {
                                sound = "fiji-1";
                                break;
                            }
                            case 62: {
                                sound = "fiji-2";
                                break;
                            }
                            case 63: {
                                sound = "finland-1";
                                break;
                            }
                            case 64: {
                                sound = "finland-1";
                                break;
                            }
                            case 65: {
                                sound = "finland-2";
                                break;
                            }
                            case 66: {
                                sound = "france-1";
                                break;
                            }
                            case 67: {
                                sound = "france-1";
                                break;
                            }
                            case 68: {
                                sound = "france-2";
                                break;
                            }
                            case 69: {
                                sound = "gabon-1";
                                break;
                            }
                            case 70: {
                                sound = "gabon-1";
                                break;
                            }
                            case 71: {
                                sound = "gabon-2";
                                break;
                            }
                            case 72: {
                                sound = "gambia-1";
                                break;
                            }
                            case 73: {
                                sound = "gambia-1";
                                break;
                            }
                            case 74: {
                                sound = "gambia-2";
                                break;
                            }
                            case 75: {
                                sound = "georgia-1";
                                break;
                            }
                            case 76: {
                                sound = "georgia-1";
                                break;
                            }
                            case 77: {
                                sound = "georgia-2";
                                break;
                            }
                            case 78: {
                                sound = "germany-1";
                                break;
                            }
                            case 79: {
                                sound = "germany-1";
                                break;
                            }
                            case 80: {
                                sound = "germany-2";
                                break;
                            }
                            case 81: {
                                sound = "ghana-1";
                                break;
                            }
                            case 82: {
                                sound = "ghana-1";
                                break;
                            }
                            case 83: {
                                sound = "ghana-2";
                                break;
                            }
                            case 84: {
                                sound = "greece-1";
                                break;
                            }
                            case 85: {
                                sound = "greece-1";
                                break;
                            }
                            case 86: {
                                sound = "greece-2";
                                break;
                            }
                            case 87: {
                                sound = "grenada-1";
                                break;
                            }
                            case 88: {
                                sound = "grenada-1";
                                break;
                            }
                            case 89: {
                                sound = "grenada-2";
                                break;
                            }
                            case 90: {
                                sound = "guatemala-1";
                                break;
                            }
                            case 91: {
                                sound = "guatemala-1";
                                break;
                            }
                            case 92: {
                                sound = "guatemala-2";
                                break;
                            }
                            case 93: {
                                sound = "guinea-1";
                                break;
                            }
                            case 94: {
                                sound = "guinea-1";
                                break;
                            }
                            case 95: {
                                sound = "guinea-2";
                                break;
                            }
                            case 96: {
                                sound = "guinea-bissau-1";
                                break;
                            }
                            case 97: {
                                sound = "guinea-bissau-1";
                                break;
                            }
                            case 98: {
                                sound = "guinea-bissau-2";
                                break;
                            }
                            case 99: {
                                sound = "guyana-1";
                                break;
                            }
                            case 100: {
                                sound = "guyana-1";
                                break;
                            }
                            case 101: {
                                sound = "guyana-2";
                                break;
                            }
                            case 102: {
                                sound = "haiti-1";
                                break;
                            }
                            case 103: {
                                sound = "haiti-1";
                                break;
                            }
                            case 104: {
                                sound = "haiti-2";
                                break;
                            }
                            case 105: {
                                sound = "honduras-1";
                                break;
                            }
                            case 106: {
                                sound = "honduras-1";
                                break;
                            }
                            case 107: {
                                sound = "honduras-2";
                                break;
                            }
                            // Positions 108 to 110 form the last full triple handled case by case.
                            case 108: {
                                sound = "hungary-1";
                                break;
                            }
                            case 109: {
                                sound = "hungary-1";
                                break;
                            }
                            case 110: {
                                sound = "hungary-2";
                                break;
                            }
                            // Position 113 is the only one above 110 with its own case.
                            case 113: {
                                sound = "iceland-2";
                                break;
                            }
                            // Catches every position not listed above, which includes 111, 112 and
                            // anything past 113, all of which play iceland-1.
                            default: {
                                sound = "iceland-1";
                                break;
                            }
                        }
                        // The chosen name plus ".mp3" is opened from the assets folder; for item
                        // 17 that is cuba-2.mp3, and a name with no matching asset throws into the
                        // catch before the player is touched.
                        afd = getContext().getAssets().openFd(sound + ".mp3");
                        // Chooses between a fresh player and reuse of the one still playing, based
                        // on the shared flag.
                        if (!isPlaying) {
                            // A new player is needed here because the completion listener releases
                            // the previous one and a released player cannot be used again.
                            mPlayer = new MediaPlayer();
                            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            // prepare() is synchronous, so the click handler waits on the main
                            // thread until the clip is ready before start().
                            mPlayer.prepare();
                            mPlayer.start();
                            isPlaying = true;
                        } else {
                            // A click during playback cuts the current clip: stop then reset
                            // returns the player to its idle state, which is the only state in
                            // which a new data source can be set.
                            isPlaying = false;
                            mPlayer.stop();
                            mPlayer.reset();
                            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            mPlayer.prepare();
                            mPlayer.start();
                            // Set again because the flag was cleared just before the stop, so it
                            // reads true once the new clip is running.
                            isPlaying = true;
                        }
                        // Closed only after prepare and start have run on the descriptor.
                        afd.close();
                        // Attached after start on every click, replacing any earlier listener on
                        // this player.
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer localMediaPlayer) {
                                // Releases the finished player and clears the flag, so the next
                                // click takes the creation branch instead of touching the released
                                // player.
                                localMediaPlayer.release();
                                isPlaying = false;
                            }
                        });
                    } catch (Exception e) {
                        // The stack trace is printed and nothing else happens: the user gets no
                        // message, and isPlaying keeps whatever value it had when the exception
                        // was thrown.
                        e.printStackTrace();
                    }

                }


            });


            // The page layout doubles as the key object that destroyItem and isViewFromObject
            // receive.
            return imageLayout;
        }

        /**
         * Since instantiateItem returns the page view itself as its key, a view belongs to a key
         * exactly when the two are equal.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * Left empty because saveState returns nothing; on recreation the start page comes from
         * the fragment arguments in onCreateView.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null tells the pager that this adapter has no state of its own to save.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
