package com.dranerel.countrycards;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialises ImageLoader once, before any screen asks it to display a card.
 */
public class CountryCardsApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Every displayImage call needs the loader initialised, and Application.onCreate runs
		// before any screen.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
