/*
 * Prepares a camera picture for upload. The helpers read the EXIF rotation, decode a downscaled
 * bitmap, turn it upright and compress it to bytes. They are stateless and chain by their types:
 * the degree and bitmap from the first two are the arguments of rotaingImageView, and bitmapToByte
 * compresses its output.
 */
package cn.org.bjca.signet.helper.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Picture helpers for the live-check face upload.
 */
public class ImgUtil {

    /**
     * The rotation the picture's EXIF orientation asks for, in degrees.
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing orientation tag falls back to normal. Flipped or transposed orientations
            // also land in the default branch and give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read counts as not rotated, so the picture is used as it is.
            return 0;
        }
    }

    /**
     * Decodes the picture, scaled down by powers of two until it fits width x height.
     */
    public static Bitmap zoomPic(String path, int width, int height, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until both sides fit. For example, 4000x3000 into 1000x1000 goes 1,
        // 2, 4 and yields 1000x750. An undecodable file reports -1 sizes, so the loop never runs
        // and the second decode returns null.
        while (options.outWidth / sample > width || options.outHeight / sample > height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
        // The second pass decodes the real pixels at 1/sample of each side in the requested
        // config.
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        // For zero the same bitmap comes back, not a copy. Otherwise a rotated, filtered bitmap is
        // built and the input is left unchanged.
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // For 90 or 270 degrees the result's width and height are swapped relative to the input.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static byte[] bitmapToByte(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The quality value from 0 to 100 matters for lossy formats such as JPEG; PNG ignores it.
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }
}
