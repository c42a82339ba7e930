/*
 * Supplies a map view with its text labels, display density and marker bitmaps rendered from
 * inline SVG, all tied to one Android Context. The constructor captures the Context and its
 * DisplayMetrics, which later calls read for resources and density. renderIcon picks an SVG and a
 * size factor for the requested icon, turns the SVG into a Picture, then draws it onto a new
 * bitmap. getDrawable wraps that bitmap, and formatLabel fills in the unit patterns from getLabel.
 */
package com.weldazo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.util.DisplayMetrics;

import com.weldazo.util.ResourceProvider;

import java.lang.reflect.Field;

public class MapResourceProvider implements ResourceProvider {

	/**
	 * Used by renderIcon and getDrawable to reach the app resources.
	 */
	Context context;

	/**
	 * Captured once at construction; getDensity and createDensityOptions read it later.
	 */
	private DisplayMetrics displayMetrics;

	public MapResourceProvider(Context context) {

		// Both fields are assigned only when a Context is given, so they stay null otherwise.
		if (context != null) {

			displayMetrics = context.getResources().getDisplayMetrics();

			this.context = context;
		}
	}

	/**
	 * Builds decode options that scale bitmaps from the platform default density up or down to
	 * this display's densityDpi, or returns null if a field lookup or access fails.
	 */
	private BitmapFactory.Options createDensityOptions() {

		try {

			Field density = DisplayMetrics.class
					.getDeclaredField("DENSITY_DEFAULT");
			Field inDensity = BitmapFactory.Options.class
					.getDeclaredField("inDensity");
			Field inTargetDensity = BitmapFactory.Options.class
					.getDeclaredField("inTargetDensity");
			Field densityDpi = DisplayMetrics.class
					.getDeclaredField("densityDpi");

			BitmapFactory.Options options = new BitmapFactory.Options();

			inDensity.setInt(options, density.getInt(null));
			// densityDpi is read from the captured metrics, not from the Context.
			inTargetDensity.setInt(options, densityDpi.getInt(displayMetrics));

			return options;

		} catch (IllegalAccessException e) {

		} catch (NoSuchFieldException e) {
		}

		return null;
	}

	@Override
	public String getLabel(LabelType key) {

		// Source keys map to fixed display names, and scale keys map to format patterns with one
		// %s slot for the number.
		switch (key) {
		case mmi:
			return "MapmyIndia";
		case mmi2x:
			return "MapmyIndia 2x";
		case mmi_indic:
			return "MapmyIndia Indic";
		case mmi_256_2x:
			return "MapmyIndia 2x 256";
		case scale_m:
			return "%s m";
		case scale_km:
			return "%s km";
		case scale_mi:
			return "%s mi";
		case scale_nm:
			return "%s nm";
		case scale_ft:
			return "%s ft";
		default:
			// Any other key falls back to its enum constant name.
			return key.name();
		}
	}

	@Override
	public String formatLabel(LabelType key, Object... args) {
		// For example, scale_km with "2.5" gives "2.5 km"; for labels without %s, String.format
		// ignores the extra arguments.
		return String.format(getLabel(key), args);
	}

	/**
	 * SVG markup on a 512x512 canvas; renderIcon gets its on-screen size from the size factor, not
	 * from these width and height attributes.
	 */
	public static final String MARKER_DEFAULT_SVG = "<svg width=\"512\" height=\"512\" xmlns=\"http://www.w3.org/2000/svg\">\n"
			+ " <g>\n"
			+ "  <title>Layer 1</title>\n"
			+ "  <g id=\"svg_1\">\n"
			+ "   <path id=\"svg_2\" fill=\"#33b5e5\" d=\"m256,2.99998c-99.41176,0 -180,75.51354 -180,168.66667c0,29.95982 8.586,57.97917 23.202,82.3515c2.42776,4.048 4.9725,8.03275 7.7355,11.8699l149.0625,243.11197l149.0625,-243.11197c2.29498,-3.18359 4.27502,-6.55692 6.32251,-9.88806l1.41748,-1.98184c14.60251,-24.37233 23.19751,-52.39145 23.19751,-82.3513c0,-93.15312 -80.595,-168.66666 -180,-168.66666l0,-0.00021zm0,84.33334c49.70248,0 90,37.75793 90,84.33334c0,46.57307 -40.29752,84.33334 -90,84.33334c-49.70474,0 -90,-37.76027 -90,-84.33334c0,-46.57541 40.29526,-84.33334 90,-84.33334z\"/>\n"
			+ "   <path id=\"svg_3\" fill=\"#2BA1CC\" d=\"m256,66.24998c-62.1315,0 -112.5,47.19695 -112.5,105.41667c0,58.21088 50.3685,105.41666 112.5,105.41666c62.1225,0 112.5,-47.20578 112.5,-105.41666c0,-58.21973 -50.3775,-105.41667 -112.5,-105.41667zm0,42.16667c37.28247,0 67.5,28.3166 67.5,63.25s-30.21753,63.25 -67.5,63.25s-67.5,-28.31659 -67.5,-63.25s30.21751,-63.25 67.5,-63.25z\"/>\n"
			+ "  </g>\n" + " </g>\n" + "</svg>";

	public static final String DIRECTION_ARROW_SVG = "<svg width=\"512\" height=\"512\" xmlns=\"http://www.w3.org/2000/svg\">\n"
			+ " <g>\n"
			+ "  <title>Layer 1</title>\n"
			+ "  <path transform=\"rotate(-44.222373962402344 259.84085083007807,343.0645141601562) \" fill=\"#33b5e5\" d=\"m317.95355,549.23785c44.543,-109.67505 161.556,-427.52603 161.556,-427.52603s-404.941,151.811 -432.65001,163.08099c-12.045,4.89902 -13.01,23.47302 -4.914,31.56702c40.418,40.41699 153.333,9.59799 193.87201,50.13699c40.541,40.53998 8.217,151.953 48.63399,192.37c11.50101,11.5 28.13501,3.578 33.50201,-9.62897l0,0z\" id=\"svg_1\"/>\n"
			+ " </g>\n" + "</svg>";

	public static final String CURRENT_LOCATION_SVG = "<svg width=\"512\" height=\"512\" xmlns=\"http://www.w3.org/2000/svg\">\n"
			+ " <!-- Created with SVG-edit - http://svg-edit.googlecode.com/ -->\n"
			+ " <g>\n"
			+ "  <title>Layer 1</title>\n"
			+ "  <circle fill=\"#ffffff\" stroke=\"#000000\" stroke-width=\"0.75\" cx=\"256\" cy=\"256\" id=\"svg_2\" r=\"250\"/>\n"
			+ "  <circle fill=\"#33b5e5\" stroke=\"#000000\" stroke-width=\"0\" stroke-linejoin=\"null\" stroke-linecap=\"null\" cx=\"255\" cy=\"256\" id=\"svg_3\" r=\"175\"/>\n"
			+ " </g>\n" + "</svg>";

	@Override
	public Bitmap renderIcon(IconType key) {

		String svg = null;
		// every icon except current_location uses this size factor
		float factor = .3f;

		try {

		switch (key) {
		case marker_default:
			svg = MARKER_DEFAULT_SVG;
			factor = .3f;
			break;
		// The location dot uses a smaller factor than the other icons.
		case current_location:
			svg = CURRENT_LOCATION_SVG;
			factor = .14f;
			break;

		case direction_arrow:
			svg = DIRECTION_ARROW_SVG;
			break;
		}

		// Size scales with screen dpi: at 480 dpi a factor of .3 gives 144 px, and .14 gives 67 px
		// after the int cast truncates 67.2.
		int width = (int) (factor * context.getResources()
				.getDisplayMetrics().densityDpi);
		width = ((width * 15 / 15));

		 // The same computed width is passed for both dimensions, so every icon is square.
		 Picture picture = com.weldazo.svg.SvgDecoder.fromString(svg).renderToPicture(width, width);
		 PictureDrawable pd = new PictureDrawable(picture);
		 // A PictureDrawable's intrinsic size is its Picture's size, and ARGB_8888 keeps the
		 // transparency around the shapes, at 4 bytes per pixel.
		 Bitmap bmp = Bitmap.createBitmap(pd.getIntrinsicWidth(),
		 pd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		
		 Canvas canvas = new Canvas(bmp);
		 canvas.drawPicture(pd.getPicture());

			return bmp;
		} catch (OutOfMemoryError e) {
			// Requests a collection, then rethrows so the caller still sees the allocation
			// failure.
			System.gc();
			throw e;
		}
	}

	@Override
	public Drawable getDrawable(IconType key) {

		// Passing the resources lets the drawable scale the bitmap for the display density.
		return new BitmapDrawable(context.getResources(), renderIcon(key));
	}

	@Override
	public float getDensity() {
		return displayMetrics.density;
	}

}
