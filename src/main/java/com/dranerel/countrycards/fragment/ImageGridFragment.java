/*
 * Fills a GridView with one card view per entry of an image uri array. On a tap it starts
 * SimpleImageActivity with the grid's pager index and the tapped position as extras, so the
 * activity opens that pager on the tapped card. The no-argument constructor uses Constants.IMAGES
 * with ImagePagerFragment.INDEX, and subclasses pass their own pair.
 */
package com.dranerel.countrycards.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.dranerel.countrycards.Constants;
import com.dranerel.countrycards.R;
import com.dranerel.countrycards.activity.SimpleImageActivity;

/**
 * Shows every card of one set in a grid; tapping a card opens the set's pager on that card.
 * This class shows Constants.IMAGES and opens ImagePagerFragment; each numbered grid gives its
 * own set and pager.
 */
public class ImageGridFragment extends BaseFragment {

	/**
	 * Fixed at construction; the adapter and the click listener read them on every call.
	 */
	private final String[] images;
	private final int pagerIndex;

	public ImageGridFragment() {
		this(Constants.IMAGES, ImagePagerFragment.INDEX);
	}

	protected ImageGridFragment(String[] images, int pagerIndex) {
		this.images = images;
		this.pagerIndex = pagerIndex;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView grid = (GridView) inflater.inflate(R.layout.fr_image_grid, container, false);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return images.length;
			}

			@Override
			public Object getItem(int position) {
				return images[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled view is reused as is, because displayCard clears its image before the
				// new load.
				View card = convertView != null ? convertView : inflater.inflate(R.layout.item_pager_image, parent, false);
				displayCard(images[position], card);
				return card;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), SimpleImageActivity.class);
				// The pager takes IMAGE_POSITION as its start page, so this index must name a
				// pager over the same array. Otherwise the tapped position would open a different
				// card.
				intent.putExtra(Constants.Extra.FRAGMENT_INDEX, pagerIndex);
				intent.putExtra(Constants.Extra.IMAGE_POSITION, position);
				startActivity(intent);
			}
		});
		return grid;
	}
}
