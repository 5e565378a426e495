package ae.jalderio.idcard.toolkit.sample;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes images at a reduced size, so that a large photo does not run out of memory.
 */
public class Bitmaps {

    public static Bitmap decodeSampledBitmapFromBytes(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds only: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // The largest power of two that keeps both sides at least the requested size.
        int inSampleSize = 1;
        // For example, 1300x700 asked at 150x150: 2 gives 650x350, 4 gives 325x175, and 8 would
        // give 162x87, so 4 is used.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
