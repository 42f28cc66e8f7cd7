package de.welsaria.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import de.welsaria.entities.Bild;

import java.io.File;

public class ImageHelper {

	public static void setImage(Context ctx, Bild b, ImageView imgView) {
		// Bundled images come from drawables, and external ones are decoded from the stored file
		// path.
		if (!b.isExternal()) {
			// bundled images are drawables named img_<uuid>_300
			int id = ctx.getResources().getIdentifier("img_" + b.getUuid() + "_300", "drawable",
					ctx.getApplicationContext().getPackageName());
			Bitmap mBitmap = BitmapFactory.decodeResource(ctx.getResources(), id);
			Bitmap tMap = resizeBitmap(mBitmap, 64, 64, false);
			imgView.setImageBitmap(tMap);
		} else {
			File f = new File(b.getFile());
			Bitmap mBitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
			// A deleted or undecodable file gives null, and the view is left without an image.
			Bitmap tMap = mBitmap == null ? null : resizeBitmap(mBitmap, 64, 64, false);
			imgView.setImageBitmap(tMap);
		}
	}

	/**
	 * Scales uniformly to fit inside the box, and smaller images are enlarged. A 200x100 bitmap in
	 * 64x64 gives min(0.32, 0.64) = 0.32, which is 64x32.
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, int newboxwidth, int newboxheight, boolean neverLandscape) {

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// calculate the scale
		float scaleWidth = ((float) newboxwidth) / width;
		float scaleHeight = ((float) newboxheight) / height;

		// Use the smallest scale to don't lose any data
		float scale = Math.min(scaleWidth, scaleHeight);

		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scale, scale);
		// rotate landscape images to portrait if requested
		if (neverLandscape && width > height) {
			// Rotation is applied after scaling, so the box limits the unrotated size.
			matrix.postRotate(90);
		}

		// recreate the new Bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

		return resizedBitmap;

	}

}
