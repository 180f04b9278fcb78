/*
 * Static holder for a Context used to read raw menu files. HeaderActivity calls init on every
 * onCreate, and getInstance returns null until init has run.
 */
package com.nd.android.u.menu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Reads menu items from a raw file, one title a line. */
public class MenuResourceLoader {

	private static MenuResourceLoader instance;
	private final Context context;

	private MenuResourceLoader(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		instance = new MenuResourceLoader(context);
	}

	public static MenuResourceLoader getInstance() {
		return instance;
	}

	public List<String> loadMenu(int rawId) {
		List<String> items = new ArrayList<>();
		// Each line becomes one item, in file order and including blank lines, and an empty file
		// gives an empty list; an unknown id throws Resources.NotFoundException.
		Scanner in = new Scanner(context.getResources().openRawResource(rawId), "UTF-8");
		while (in.hasNextLine()) {
			items.add(in.nextLine());
		}
		in.close();
		return items;
	}
}
