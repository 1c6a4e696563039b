/*
 * Static helpers that draw views into RGB_565 bitmaps, resolve image URIs to files, and decode or
 * JPEG-compress images within size limits. The capture methods create an offscreen Canvas and draw
 * one or more views stacked vertically, using translate and clipRect to place each one.
 * decodeScaled combines a bounds-only pass, subsampled decoding and an exact rescale.
 * compressToSize calls compressToJpegBytes again at shrinking widths until the output fits. No
 * state is kept; the only field is the logging TAG.
 */
package com.evrotia.app.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    /**
     * Draws the view as currently laid out into a new width-by-height bitmap; RGB_565 uses 2 bytes
     * per pixel and keeps no alpha channel.
     */
    public static Bitmap captureView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Renders the header plus up to maxListItems adapter rows into one tall image at screen width;
     * headerHeight comes from the caller and is not measured here. With a null adapter or
     * zero-height rows, only the header is drawn. Example: a header of 200 and rows measuring 900
     * give a screenWidth by 1100 bitmap.
     */
    public static Bitmap captureViewWithList(View headerView, int headerHeight,
            ListView listView, int maxListItems) {
        Context context = headerView.getContext();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // 构建ListView
        ListAdapter adapter = listView.getAdapter();
        LinearLayout listAdapterView = new LinearLayout(headerView.getContext());
        listAdapterView.setOrientation(LinearLayout.VERTICAL);
        listAdapterView.setBackgroundColor(Color.WHITE);
        int listHeight = 0;
        if (adapter != null) {
            int items = adapter.getCount();
            if (items > maxListItems) {
                items = maxListItems;
            }
            for (int i = 0; i < items; i++) {
                // Each row is built fresh with a null convertView, so rows that are off screen in
                // the ListView are included too.
                View view = adapter.getView(i, null, listAdapterView);
                listAdapterView.addView(view);
            }
            listHeight = ViewUtils.measureHeight(listAdapterView);
            // Laying out at screen width gives the rows their positions before drawing; without it
            // the detached layout would have no size to draw into.
            listAdapterView.layout(0, 0, screenWidth, listHeight);
        }

        // 加载header后利用canvas绘制整个listview的截屏图片
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, headerHeight + listHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        headerView.draw(canvas);
        if (listHeight > 0) {
            // Shifts the origin below the header and clips to the list area, so rows land under
            // the header and cannot draw outside their region.
            canvas.translate(0, headerHeight);
            canvas.clipRect(0, 0, screenWidth, listHeight);
            listAdapterView.draw(canvas);
        }

        return bitmap;
    }

    /**
     * Stacks topView, at its current size, above headerView; the bitmap width is topView's width,
     * while the header is measured against the screen width.
     */
    public static Bitmap captureViewWithHeader(View topView, View headerView) {
        Context context = topView.getContext();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int topHeight = topView.getHeight();
        // 构建header
        headerView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measuring with an AT_MOST width and an UNSPECIFIED height yields the header's natural
        // height, which sets the extra bitmap height.
        int headerHeight = headerView.getMeasuredHeight();
        // 利用canvas将topView与其下方的header绘制成一张图片
        Bitmap bitmap = Bitmap.createBitmap(topView.getWidth(), topHeight + headerHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        topView.draw(canvas);
        canvas.translate(0, topHeight);
        canvas.clipRect(0, 0, screenWidth, headerHeight);
        headerView.draw(canvas);

        return bitmap;
    }

    public static Bitmap decodeScaledFile(File file, int maxWidth, int maxHeight) {
        return decodeScaled(file.getAbsolutePath(), maxWidth, maxHeight);
    }

    /**
     * Returns the file behind a content or file URI; content URIs are resolved through the
     * MediaStore DATA column. Any other scheme, or a query that returns no row, gives null.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        File file = null;
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor =
                    context.getContentResolver().query(uri, filePathColumn, null, null, null);
            try {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    String picturePath = cursor.getString(columnIndex);
                    file = new File(picturePath);
                }
            } finally {
                // Closing in finally releases the cursor even when the column lookup throws.
                cursor.close();
            }
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            file = new File(uri.getPath());
        }
        return file;
    }

    /**
     * Writes JPEG at quality 60; open or write failures are only printed, so the caller gets no
     * signal and the file may be absent or partial.
     */
    public static void saveAsJpeg(Bitmap bitmap, File file) {
        try {
            FileOutputStream output = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, output);
            output.close();
        } catch (FileNotFoundException e) {
            ExceptionUtil.printException(e);
        } catch (IOException e) {
            ExceptionUtil.printException(e);
        }
    }

    /**
     * Returns JPEG bytes of at most maxSize, first at full size and then at widths from 720 down
     * to 80 keeping the aspect ratio, or null if even 80 wide is too big. The recycle flag only
     * acts on that null path; scaled copies are recycled after each compression. Example:
     * 1080x1920 at the 720 step becomes 720x1280. A source no wider than the step is scaled to the
     * step's width and a proportional height.
     */
    public static byte[] compressToSize(Bitmap bitmap, int maxSize, boolean recycle) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] bytes = compressToJpegBytes(bitmap, false);
        if (bytes.length <= maxSize) {
            return bytes;
        }
        int[] sizes = { 720, 640, 480, 320, 160, 80 };
        for (int size : sizes) {
            int newWidth = size;
            int newHeight = (int) ((float) height / width * newWidth);
            if (width > newWidth) {
                double xRatio = (double) width / newWidth;
                double yRatio = (double) height / newHeight;
                // Taking the larger ratio keeps both sides within the target even after newHeight
                // was truncated to an int.
                double ratio = xRatio > yRatio ? xRatio : yRatio;
                newHeight = (int) (height / ratio);
                newWidth = (int) (width / ratio);
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            // 尺寸不变时返回的就是原图，不能回收
            bytes = compressToJpegBytes(scaled, scaled != bitmap);
            if (bytes.length <= maxSize) {
                return bytes;
            }
        }
        if (recycle) {
            bitmap.recycle();
        }
        return null;
    }

    /**
     * Compresses at quality 90 into memory; recycling happens after compress, so the pixels are
     * already encoded when the bitmap is freed.
     */
    public static byte[] compressToJpegBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] bytes = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            ExceptionUtil.printException(e);
        }
        return bytes;
    }

    /**
     * Decodes a file to fit within maxWidth by maxHeight keeping its aspect ratio, or returns null
     * when the bounds cannot be read; smaller images are decoded at full size. Both limits must be
     * nonzero on the scaling path, since they are used as divisors.
     */
    public static Bitmap decodeScaled(String filename, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = decodeBounds(filename);
        if (options == null) {
            return null;
        }
        int width = options.outWidth;
        int height = options.outHeight;

        Log.d(TAG, "origin size: " + width + "x" + height + " => " + maxWidth + "x" + maxHeight);
        Bitmap bitmap;
        if (width > maxWidth || height > maxHeight) {
            int wScale = width / maxWidth;
            int hScale = height / maxHeight;
            // Integer subsampling cuts memory first, and the decoder may round the sample size
            // down to a power of two. Example: 4000x3000 into 1024x768 gives 3, and the later
            // rescale by the smaller ratio brings the result to about 1024x768.
            int sampleSize = Math.max(wScale, hScale);
            sampleSize = Math.max(1, sampleSize);
            Log.d(TAG, "max size: " + width + "x" + height + " sampleSize=" + sampleSize);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeFile(filename, opts);
            Log.d(TAG, "temp size: " + bitmap.getWidth() + "x" + bitmap.getHeight());
            float scale = Math.min((float) maxWidth / bitmap.getWidth(),
                    (float) maxHeight / bitmap.getHeight());
            Bitmap oldBitmap = bitmap;
            bitmap = Bitmap.createScaledBitmap(oldBitmap, (int) (bitmap.getWidth() * scale),
                    (int) (bitmap.getHeight() * scale), true);
            // createScaledBitmap can return the same object when the size is unchanged, so only a
            // distinct intermediate is recycled; a gc hint follows for sources above 300,000
            // pixels.
            if (bitmap != oldBitmap) {
                Log.i(TAG, "no scale");
                oldBitmap.recycle();
                if (width * height > 300 * 1000) {
                    System.gc();
                }
            }
        } else {
            bitmap = BitmapFactory.decodeFile(filename);
        }
        if (bitmap != null) {
            Log.d(TAG, "scaled size " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }
        return bitmap;
    }

    /**
     * inJustDecodeBounds makes the decoder fill only outWidth and outHeight without allocating
     * pixels.
     */
    private static BitmapFactory.Options decodeBounds(final String filename) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        return options;
    }

    /**
     * Captures the content view, or the decor view when there is none, at its current size; the
     * view must already be laid out, since a zero width or height makes createBitmap throw.
     */
    public static Bitmap captureScreen(Activity activity) {
        Window window = activity.getWindow();
        View view = window.findViewById(android.R.id.content);
        if (view == null) {
            view = window.getDecorView();
        }
        return captureView(view, view.getWidth(), view.getHeight());
    }
}
