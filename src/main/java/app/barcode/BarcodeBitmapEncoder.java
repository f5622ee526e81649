/*
 * Turns a text string into a barcode bitmap with ZXing and can add the text as a centred caption
 * underneath. The public methods chain from fewest to most options, each filling defaults and
 * delegating to encodeBitmapWithOptions. That method encodes a bit matrix, maps it to pixels and,
 * if asked, passes the bitmap to drawCaption. Failures are reported to CrashReporter and reach
 * callers as null.
 */
package app.barcode;

import app.util.CrashReporter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public class BarcodeBitmapEncoder {
	
	/**
	 * Draws the content text as a caption below the code bitmap.
	 */
	private static Bitmap drawCaption(Bitmap codeBitmap,
			String content, int textSize, int textColor, int captionPadding) {
		// Returns null for a null bitmap, a non-positive size or a drawing failure, and returns
		// the input bitmap unchanged when the text is empty.
		Bitmap bitmap = null;
		if(codeBitmap == null)
			return bitmap;
		if(TextUtils.isEmpty(content))
			return codeBitmap;

		int codeWidth = codeBitmap.getWidth();
		int codeHeight = codeBitmap.getHeight();

		if(codeWidth > 0 && codeHeight > 0) {
			int width = codeWidth;
			// The extra height holds the text plus padding above and below, e.g. a 200 px code, 40
			// px text and 20 px padding give 280 px.
			int height = codeHeight + textSize + captionPadding * 2;

			try{
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				canvas.drawBitmap(codeBitmap, 0, 0, null);
				Paint paint = new TextPaint();
				paint.setTextSize(textSize);
				paint.setColor(textColor);
				paint.setTextAlign(Paint.Align.CENTER);
				// Centre alignment anchors the text at mid-width, and y is the baseline: 200 + 20
				// + 20 = 240 in the example above.
				canvas.drawText(content, codeWidth / 2, codeHeight + textSize / 2 + captionPadding, paint);
				canvas.save();
				canvas.restore();
			} catch (Exception e) {
				bitmap = null;
				CrashReporter.logException(e);
			}
		}
		return bitmap;
	}

	/**
	 * Same as encodeBitmapWithHints with a null hint map.
	 */
	public static Bitmap encodeBitmap(String contents, BarcodeFormat format,
									  int desiredWidth,
									  int desiredHeight) {
		return encodeBitmapWithHints(contents, format, desiredWidth, desiredHeight,
				null /* no hints */);
	}

	/**
	 * Encodes the contents in black on white, without a caption.
	 */
	public static Bitmap encodeBitmapWithHints(String contents,
									  BarcodeFormat format,
									  int desiredWidth,
									  int desiredHeight,
									  Map<EncodeHintType, ?> hints) {

		return encodeBitmapWithOptions(contents,
				format,
				desiredWidth,
				desiredHeight,
				hints,
				false,
				0,
				Color.BLACK);
	}

	/**
	 * Returns null for empty contents or a WriterException; other runtime exceptions from the
	 * writer propagate. A requested caption uses the bar colour and half the text size as padding,
	 * so 30 px text gets 15 px padding.
	 */
	public static Bitmap encodeBitmapWithOptions(String contents,
												 BarcodeFormat format,
												 int desiredWidth,
												 int desiredHeight,
												 Map<EncodeHintType, ?> hints,
												 boolean drawCaption,
												 int captionTextSize,
												 int color
												 ) {
		if(TextUtils.isEmpty(contents))
			return null;

		MultiFormatWriter encoder = new MultiFormatWriter();
		try {
			BitMatrix matrix = encoder.encode(contents, format, desiredWidth, desiredHeight, hints);
			// Uses the matrix's own dimensions, which may differ from the requested width and
			// height.
			int width = matrix.getWidth();
			int heigth = matrix.getHeight();
			// Row-major buffer where pixel (x, y) sits at y * width + x, so (3, 2) in a 100-wide
			// matrix is index 203.
			int[] pixels = new int[width * heigth];
			for (int y = 0; y < heigth; y++) {
				int offset = y * width;
				for (int x = 0; x < width; x++) {
					// Set modules take the chosen colour and unset ones opaque white.
					pixels[offset + x] = matrix.get(x, y) ? color : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, heigth, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, heigth);
			return drawCaption ? drawCaption(bitmap, contents, captionTextSize, color, captionTextSize / 2) : bitmap;
		} catch (WriterException e) {
			CrashReporter.logException(e);
		}
		return null;
	}


}
