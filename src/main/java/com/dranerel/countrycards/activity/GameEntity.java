/*
 * Holds one game's image resource id and four text fields as public values that CoverFlowAdapter
 * reads directly when it binds a row.
 */
package com.dranerel.countrycards.activity;

public class GameEntity {
	public String title;
	public String title2;
	public String title3;
	public String title4;
	public int imageResId;

	public GameEntity(int imageResId, String title, String title2, String title3, String title4) {
		this.imageResId = imageResId;
		this.title = title;
		this.title2 = title2;
		this.title3 = title3;
		this.title4 = title4;
	}

}
