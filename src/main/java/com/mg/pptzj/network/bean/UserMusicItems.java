/*
 * Result wrapper carrying a list of background music items. The list starts empty rather than
 * null.
 */
package com.mg.pptzj.network.bean;

import java.util.ArrayList;

public class UserMusicItems extends BaseResult{

	private static final long serialVersionUID = 1L;
	public ArrayList<BgMusicItem> items = new ArrayList<BgMusicItem>();

}
