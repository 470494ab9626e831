/*
 * Shows a swipeable pager of image cards whose URLs come from Constants.IMAGES3, and plays a short
 * MP3 from the app's assets when the activity's button1 is tapped. onCreateView builds a
 * ViewPager, hands it an ImageAdapter and jumps to the start page named in the fragment arguments.
 * For each page, the adapter loads the image through the Universal Image Loader singleton and
 * re-registers the button's click listener. On a click, the listener maps the pager's current item
 * to an asset name and plays it through one MediaPlayer that the fragment shares across clicks.
 * The fragment's isPlaying flag records whether that player is live, and both the completion
 * callback and onDestroy rely on it.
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
 * Fragment that owns the pager and the audio player. The afd, mPlayer and isPlaying fields are
 * shared by every click listener the adapter registers.
 */
public class ImagePagerFragment3 extends BaseFragment {

    public static final int INDEX = 23;
    /**
     * Descriptor of the asset currently being handed to the player. It is reopened on each click
     * and closed once setDataSource and prepare have run.
     */
    AssetFileDescriptor afd;
    /**
     * The single player for this screen. It is null until the first click. The completion callback
     * releases it, after which the next click builds a new one.
     */
    MediaPlayer mPlayer;
    private static final String PRODUCT_ID0 = "animalcards_allsets";
    private boolean owner = false;
    /**
     * True between a successful start and either completion or release. A click checks it to
     * choose between building a fresh player and resetting the live one, and onDestroy checks it
     * before releasing.
     */
    boolean isPlaying = false;

    private int swipe = 0;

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

    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";

    /**
     * Inflates the pager layout and attaches a new adapter. It then selects the page whose index
     * is stored under Constants.Extra.IMAGE_POSITION, or 0 when that key is absent. getArguments()
     * is dereferenced directly, so the fragment must be created with an arguments bundle.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fr_image_pager, container, false);
        ViewPager pager = rootView.findViewById(R.id.pager);
        pager.setAdapter(new ImageAdapter(getActivity()));
        pager.setCurrentItem(getArguments().getInt(Constants.Extra.IMAGE_POSITION, 0));
        return rootView;
    }

    /**
     * After a clip finishes, the completion callback has already released the player and cleared
     * isPlaying. The flag therefore prevents releasing a player twice. When nothing was ever
     * played, mPlayer is null and is not touched.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A clip still playing when the screen goes is stopped with its player.
        if (isPlaying) {
            mPlayer.release();
        }
    }

    /**
     * Pager adapter that makes one page per URL and uses each page's root view as its key object.
     * Page creation also rebinds button1 to play audio for whichever page is showing at click
     * time.
     */
    private class ImageAdapter extends PagerAdapter {
        /**
         * The length of this array sets the page count, and its entries are indexed directly by
         * page position.
         */
        private String[] IMAGE_URLS = Constants.IMAGES3;
        
        private LayoutInflater inflater;
        private DisplayImageOptions options;

        /**
         * Builds display options once for all pages. Empty URIs show ic_empty and failures show
         * ic_error. Results are cached on disk and stretched to the view's exact size. Bitmaps are
         * decoded as RGB_565, which uses two bytes per pixel rather than the four of ARGB_8888.
         * EXIF orientation is honoured, and each image fades in over 300 ms.
         */
        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            // Create image display options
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
         * The object passed in is the layout that instantiateItem returned, so removing it from
         * the container undoes that call.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * A zero-length IMAGES3 array gives an empty pager, and no page is ever built.
         */
        @Override
        public int getCount() {
            return IMAGE_URLS.length;
        }

        /**
         * Inflates one page, starts its image load and adds the page to the container. The page's
         * view is returned as the key that isViewFromObject later matches.
         */
        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            final ImageView imageView = imageLayout.findViewById(R.id.image);
            final ProgressBar spinner = imageLayout.findViewById(R.id.loading);


            // The shared ImageLoader singleton must already be initialised before displayImage is
            // called. The spinner is shown while the load runs and hidden on either success or
            // failure.
            ImageLoader.getInstance().displayImage(IMAGE_URLS[position], imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    spinner.setVisibility(View.VISIBLE);
                }

                // Turns the library's failure type into a short message for a toast. The spinner
                // is hidden afterwards so it does not spin forever on a broken image.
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
                    Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();

                    spinner.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    spinner.setVisibility(View.GONE);
                }
            });
            // Inserts the page at child index 0 of the pager. The pager positions pages by their
            // adapter position, not by their child order.
            view.addView(imageLayout, 0);
            // Records the position most recently instantiated. Because ViewPager also builds
            // neighbouring pages ahead of time, this can be a page beside the visible one.
            Constants.Extra.IMAGE_POSITION3 = position;
            Log.d("MyTag", "IMAGE_POSITION3 is" + position);
            // Each new page replaces button1's listener, so only the last one registered is
            // active. That listener reads the pager's current item when clicked, not the position
            // captured here, so the sound always follows the page on screen.
            getActivity().findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        String audioName = "";
                        // The cast works because the view argument here is the ViewPager itself.
                        // The switch runs on every click.
                        switch (((ViewPager) view).getCurrentItem()) {
                            // Pages come in groups of three per country. The first two play the
                            // "-1" clip and the third plays the "-2" clip. For example, positions
                            // 3 and 4 give "indonesia-1" and position 5 gives "indonesia-2".
                            // Positions 0 to 113 cover 38 such groups.
                            case 0:
                            case 1:
                                audioName = "india-1";
                                break;
                            case 2:
                                audioName = "india-2";
                                break;
                            case 3:
                            case 4:
                                audioName = "indonesia-1";
                                break;
                            case 5:
                                audioName = "indonesia-2";
                                break;
                            case 6:
                            case 7:
                                audioName = "iran-1";
                                break;
                            case 8:
                                audioName = "iran-2";
                                break;
                            case 9:
                            case 10:
                                audioName = "iraq-1";
                                break;
                            case 11:
                                audioName = "iraq-2";
                                break;
                            case 12:
                            case 13:
                                audioName = "ireland-1";
                                break;
                            case 14:
                                audioName = "ireland-2";
                                break;
                            case 15:
                            case 16:
                                audioName = "israel-1";
                                break;
                            case 17:
                                audioName = "israel-2";
                                break;
                            case 18:
                            case 19:
                                audioName = "italy-1";
                                break;
                            case 20:
                                audioName = "italy-2";
                                break;
                            case 21:
                            case 22:
                                audioName = "jamaica-1";
                                break;
                            case 23:
                                audioName = "jamaica-2";
                                break;
                            case 24:
                            case 25:
                                audioName = "japan-1";
                                break;
                            case 26:
                                audioName = "japan-2";
                                break;
                            case 27:
                            case 28:
                                audioName = "jordan-1";
                                break;
                            case 29:
                                audioName = "jordan-2";
                                break;
                            case 30:
                            case 31:
                                audioName = "kazakhstan-1";
                                break;
                            case 32:
                                audioName = "kazakhstan-2";
                                break;
                            case 33:
                            case 34:
                                audioName = "kenya-1";
                                break;
                            case 35:
                                audioName = "kenya-2";
                                break;
                            case 36:
                            case 37:
                                audioName = "kiribati-1";
                                break;
                            case 38:
                                audioName = "kiribati-2";
                                break;
                            case 39:
                            case 40:
                                audioName = "kuwait-1";
                                break;
                            case 41:
                                audioName = "kuwait-2";
                                break;
                            case 42:
                            case 43:
                                audioName = "kyrgyzstan-1";
                                break;
                            case 44:
                                audioName = "kyrgyzstan-2";
                                break;
                            case 45:
                            case 46:
                                audioName = "laos-1";
                                break;
                            case 47:
                                audioName = "laos-2";
                                break;
                            case 48:
                            case 49:
                                audioName = "latvia-1";
                                break;
                            case 50:
                                audioName = "latvia-2";
                                break;
                            case 51:
                            case 52:
                                audioName = "lebanon-1";
                                break;
                            case 53:
                                audioName = "lebanon-2";
                                break;
                            case 54:
                            case 55:
                                audioName = "lesotho-1";
                                break;
                            case 56:
                                audioName = "lesotho-2";
                                break;
                            case 57:
                            case 58:
                                audioName = "liberia-1";
                                break;
                            case 59:
                                audioName = "liberia-2";
                                break;
                            case 60:
                            case 61:
                                audioName = "libya-1";
                                break;
                            case 62:
                                audioName = "libya-2";
                                break;
                            // Case 63 falls through into 64, which assigns the same name and then
                            // breaks. Positions 63 and 64 therefore both end with
                            // "liechtenstein-1". The same pattern repeats for each later group.
                            case 63:
                                audioName = "liechtenstein-1";
                            case 64:
                                audioName = "liechtenstein-1";
                                break;
                            case 65:
                                audioName = "liechtenstein-2";
                                break;

                            case 66:
                                audioName = "lithuania-1";
                            case 67:
                                audioName = "lithuania-1";
                                break;
                            case 68:
                                audioName = "lithuania-2";
                                break;

                            case 69:
                                audioName = "luxembourg-1";
                            case 70:
                                audioName = "luxembourg-1";
                                break;
                            case 71:
                                audioName = "luxembourg-2";
                                break;

                            case 72:
                                audioName = "macedonia-1";
                            case 73:
                                audioName = "macedonia-1";
                                break;
                            case 74:
                                audioName = "macedonia-2";
                                break;

                            case 75:
                                audioName = "madagascar-1";
                            case 76:
                                audioName = "madagascar-1";
                                break;
                            case 77:
                                audioName = "madagascar-2";
                                break;

                            case 78:
                                audioName = "malawi-1";
                            case 79:
                                audioName = "malawi-1";
                                break;
                            case 80:
                                audioName = "malawi-2";
                                break;


                            case 81:
                                audioName = "malaysia-1";
                            case 82:
                                audioName = "malaysia-1";
                                break;
                            case 83:
                                audioName = "malaysia-2";
                                break;

                            case 84:
                                audioName = "maldives-1";
                            case 85:
                                audioName = "maldives-1";
                                break;
                            case 86:
                                audioName = "maldives-2";
                                break;

                            case 87:
                                audioName = "mali-1";
                            case 88:
                                audioName = "mali-1";
                                break;
                            case 89:
                                audioName = "mali-2";
                                break;

                            case 90:
                                audioName = "malta-1";
                            case 91:
                                audioName = "malta-1";
                                break;
                            case 92:
                                audioName = "malta-2";
                                break;

                            case 93:
                                audioName = "marshall-1";
                            case 94:
                                audioName = "marshall-1";
                                break;
                            case 95:
                                audioName = "marshall-2";
                                break;

                            case 96:
                                audioName = "mauritania-1";
                            case 97:
                                audioName = "mauritania-1";
                                break;
                            case 98:
                                audioName = "mauritania-2";
                                break;

                            case 99:
                                audioName = "mauritius-1";
                            case 100:
                                audioName = "mauritius-1";
                                break;
                            case 101:
                                audioName = "mauritius-2";
                                break;

                            case 102:
                                audioName = "mexico-1";
                            case 103:
                                audioName = "mexico-1";
                                break;
                            case 104:
                                audioName = "mexico-2";
                                break;

                            case 105:
                                audioName = "micronesia-1";
                            case 106:
                                audioName = "micronesia-1";
                                break;
                            case 107:
                                audioName = "micronesia-2";
                                break;

                            case 108:
                                audioName = "moldova-1";
                            case 109:
                                audioName = "moldova-1";
                                break;
                            case 110:
                                audioName = "moldova-2";
                                break;

                            case 111:
                                audioName = "monaco-1";
                            case 112:
                                audioName = "monaco-1";
                                break;
                            case 113:
                                audioName = "monaco-2";
                                break;

                            // Only position 116 selects "mongolia-2". Positions 114 and 115 have
                            // no case, so they drop to the default.
                            case 116:
                                audioName = "mongolia-2";
                                break;


                            // Any position without its own case, including 114 and 115, plays
                            // "mongolia-1".
                            default:
                                audioName = "mongolia-1";

                        }

                        // Opens "<name>.mp3" from the app's assets. If that asset does not exist,
                        // openFd throws an IOException, the catch below prints it, and the player
                        // state stays as it was.
                        afd = getContext().getAssets().openFd(audioName + ".mp3");

                        // With no live player, a new one is created, given the asset's offset and
                        // length inside the package, prepared synchronously and started.
                        if (!isPlaying) {

                            mPlayer = new MediaPlayer();
                            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            mPlayer.prepare();
                            mPlayer.start();
                            isPlaying = true;

                        } else {
                            // If a clip is already playing, the same player is stopped and reset,
                            // which returns it to the idle state so setDataSource may be called
                            // again. It then restarts with the new clip. A tap during playback
                            // therefore cuts the old clip off instead of layering two players.
                            isPlaying = false;
                            mPlayer.stop();
                            mPlayer.reset();
                            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            mPlayer.prepare();
                            mPlayer.start();

                            isPlaying = true;
                        }
                        // Runs only after setDataSource and prepare have succeeded.
                        afd.close();

                        // Registered after start on every click, replacing any earlier listener on
                        // this player.
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            // Called when MediaPlayer is done playing audio
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Releasing here frees the player. Clearing isPlaying makes the
                                // next click build a new MediaPlayer instead of calling stop on
                                // the released one.
                                mp.release();

                                isPlaying = false;

                            }

                        });


                    } catch (Exception ex) {
                        // Any failure, whether from opening the asset, setting the data source or
                        // preparing, is only printed. No sound plays, and no message is shown to
                        // the user.
                        ex.printStackTrace();
                    }
                }
            });

            return imageLayout;
        }

        /**
         * Matches because instantiateItem returns the page's own root view as its key object.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * Does nothing, because the adapter holds no state to restore.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null means the pager stores no adapter state. Pages are rebuilt from IMAGES3
         * and the start position comes from the arguments.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
