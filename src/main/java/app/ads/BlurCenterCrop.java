package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * 将图片放入模糊效果.
 */
public class BlurCenterCrop extends CenterCrop {

	/**
	 * The cache id, apart from a plain CenterCrop's, so blurred and unblurred loads of one image
	 * are cached apart.
	 */
	public static final String ID = "app.ads.BlurCenterCrop";
	public static final byte[] ID_BYTES = ID.getBytes(CHARSET);

	/**
	 * The context.
	 */
	public final Context context;

	/**
	 * Instantiates a new blur center crop.
	 *
	 * @param ctx the ctx
	 */
	public BlurCenterCrop(Context ctx) {
		// The context is kept for RenderScript.create on every transform, so it must outlive the
		// Glide request.
		context = ctx;
	}

	/* (non-Javadoc)
	 * @see com.bumptech.glide.load.resource.bitmap.CenterCrop#transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool, android.graphics.Bitmap, int, int)
	 */
	@Override
	public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// 中心裁剪
		Bitmap dest = super.transform(pool, toTransform, outWidth, outHeight);
		// Blur runs on a half-size copy: for a 400x300 target the blurred bitmap is 200x150, and
		// Glide scales it back up, which also softens the result.
		// 缩小到一半尺寸后再模糊
		Bitmap tmpBlurBmpWithSmallSize = Bitmap.createScaledBitmap(dest, (int) (0.5 * outWidth), (int) (0.5 * outHeight), false);
		// 需要处理的图片,存放到用于最终转换的图片
		Bitmap blurBmp = Bitmap.createBitmap(tmpBlurBmpWithSmallSize);

		//Instantiate a new Renderscript
		RenderScript rsScript = RenderScript.create(context);

		//Create an Intrinsic Blur Script using the Renderscript
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rsScript, Element.U8_4(rsScript));

		//Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
		Allocation allIn = Allocation.createFromBitmap(rsScript, tmpBlurBmpWithSmallSize);
		// Output allocation is built over a separate bitmap so the blur does not read and write
		// the same pixels.
		Allocation allOut = Allocation.createFromBitmap(rsScript, blurBmp);

		//Set the radius of the blur
		blurScript.setRadius(25.f);

		//Perform the Renderscript
		blurScript.setInput(allIn);
		// Radius 25 is the maximum ScriptIntrinsicBlur accepts; larger values throw.
		blurScript.forEach(allOut);

		//Copy the final bitmap created by the out Allocation to the outBitmap
		allOut.copyTo(blurBmp);
		allIn.destroy();
		allOut.destroy();
		blurScript.destroy();
		rsScript.destroy();

		// The returned bitmap is half the requested size, not outWidth x outHeight; the
		// allocations, script and RenderScript context are destroyed once it is copied out.
		return blurBmp;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlurCenterCrop;
	}

	@Override
	public int hashCode() {
		return ID.hashCode();
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(ID_BYTES);
	}
}
