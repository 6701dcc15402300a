package com.oblelio.fusionsdk.resource.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Finds the SDK's layouts and drawables by name in the package that hosts it, so the SDK needs no
 * generated ids of its own. Views are then found by their android:tag.
 */
public final class ResourceManager {
	private static ResourceManager instance;
	private final Context context;

	private ResourceManager(Context context) {
		this.context = context;
	}

	public static ResourceManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new ResourceManager(app);
		}
		return instance;
	}

	@SuppressLint("DiscouragedApi")
	private int id(String name, String type) {
		int id = context.getResources().getIdentifier(name, type, context.getPackageName());
		if (id == 0) {
			throw new Resources.NotFoundException(type + "/" + name);
		}
		return id;
	}

	public View inflateLayout(String name) {
		return LayoutInflater.from(context).inflate(id(name, "layout"), null);
	}

	/**
	 * With copy set, the drawable is mutated so that changing it leaves other users of it alone.
	 */
	public Drawable getDrawable(String name, boolean copy) {
		Drawable drawable = context.getResources().getDrawable(id(name, "drawable"), null);
		return copy ? drawable.mutate() : drawable;
	}

	/**
	 * The drawable as made for the given screen density (dpi).
	 */
	public Drawable getDrawable(String name, int density) {
		return context.getResources().getDrawableForDensity(id(name, "drawable"), density, null);
	}

	public Drawable getBackgroundDrawable(String name) {
		return getDrawable(name, true);
	}

	/**
	 * Shows checkedName while the view is checked and normalName otherwise.
	 */
	public StateListDrawable getCheckedSelector(String normalName, String checkedName) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] {android.R.attr.state_checked}, getDrawable(checkedName, false));
		selector.addState(new int[0], getDrawable(normalName, false));
		return selector;
	}
}
