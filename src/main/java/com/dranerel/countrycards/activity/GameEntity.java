package com.dranerel.countrycards.activity;

/**
 * Despite their names, the title fields hold the display text itself; only imageResId is a
 * resource id.
 */
public class GameEntity {
	public String titleResId;
	public String titleResId2;
	public String titleResId3;
	public String titleResId4;
	public int imageResId;

	public GameEntity(int imageResId, String titleResId, String titleResId2, String titleResId3, String titleResId4) {
		this.imageResId = imageResId;
		this.titleResId = titleResId;
		this.titleResId2 = titleResId2;
		this.titleResId3 = titleResId3;
		this.titleResId4 = titleResId4;
	}

}
