/*
 * Loads one card image through the shared ImageLoader into a view inflated from item_pager_image,
 * which must hold an R.id.loading ProgressBar and an R.id.image ImageView. The grid and pager
 * adapters call displayCard for each card view they build or reuse. The listener shows the spinner
 * while the load runs and hides it when the load ends either way; on a failure it also shows a
 * toast whose text depends on the failure type.
 */
package com.dranerel.countrycards.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dranerel.countrycards.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Base of the card screens. displayCard loads a card image into an item_pager_image view the way
 * the pagers do: a spinner while it loads, ic_error and a toast naming the reason when it fails.
 */
public class BaseFragment extends Fragment {

	/**
	 * One options object shared by every card: an empty uri shows ic_empty and a failed load shows
	 * ic_error. The view is cleared before each load, so a reused card does not keep its previous
	 * image. Files are cached on disk, stretched to the view in RGB_565 and faded in over 300 ms.
	 */
	private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
			.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();

	protected void displayCard(String uri, View card) {
		// Looked up before the load starts so the listener's callbacks can reach the spinner
		// through this final local.
		final ProgressBar spinner = card.findViewById(R.id.loading);
		ImageView imageView = card.findViewById(R.id.image);
		ImageLoader.getInstance().displayImage(uri, imageView, OPTIONS, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				spinner.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				String message = null;
				// The failure type picks the toast text, for example IO_ERROR for a missing asset
				// gives "Input/Output error".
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
				// Hiding the spinner leaves only the ic_error image that OPTIONS sets on failure.
				spinner.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				spinner.setVisibility(View.GONE);
			}
		});
	}
}
