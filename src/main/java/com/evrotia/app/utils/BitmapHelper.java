/*
 * Renders views into bitmaps, decodes image files down to a size limit, compresses bitmaps to JPEG
 * files or byte arrays, and resolves image URIs to files. Captures draw into RGB_565 bitmaps,
 * which have no alpha channel and use two bytes per pixel. getScaledBitmap reads only the image
 * bounds first, then decodes with a sample size and scales to fit. getThumbImage shrinks and
 * recompresses through bmpToByteArray until the bytes fit a limit, recycling each scaled copy once
 * it is compressed.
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
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapHelper {

	public static Bitmap capture(Activity view) {
		// Prefers the content view, which holds only the activity's own layout, and falls back to
		// the whole decor view when it is missing.
		View decorView = view.getWindow().findViewById(android.R.id.content);
        if (decorView == null) {
            decorView = view.getWindow().getDecorView();
        }
		// The view must already be laid out, because a zero width or height makes
		// Bitmap.createBitmap throw.
		return capture(decorView, decorView.getWidth(), decorView.getHeight());
	}
	
	public static Bitmap capture(View view, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width,
				height, Bitmap.Config.RGB_565);
		// Drawing onto a canvas backed by the new bitmap renders the view at its current size and
		// state without touching the screen.
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
	
	public static Bitmap captureAndCombine(View topView,View listView) {
		int topView_width =  topView.getContext().getResources() .getDisplayMetrics().widthPixels;
		int topView_height = topView.getHeight();
		// Measuring with the screen width as an upper bound and an unspecified height yields the
		// list's full content height, not just its visible height.
		listView.measure(View.MeasureSpec.makeMeasureSpec(topView_width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int listView_height = listView.getMeasuredHeight();
		Bitmap bitmap = Bitmap.createBitmap(topView.getWidth(),topView_height+listView_height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		topView.draw(canvas);
		// Shifting the origin down by the top view's height places the list directly below it. The
		// clip keeps the list inside its measured area.
		canvas.translate(0, topView_height);
		canvas.clipRect(0, 0, topView_width, listView_height);
		listView.draw(canvas);
		return bitmap;
	}
	private static BitmapFactory.Options decodeBitmapInfo(String filePath) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the header and fills outWidth and
        // outHeight without allocating pixels.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, option);
        
        return option;
    }


    public static void saveBitmapTo(Bitmap bitmap, File thumbFile) {
        try {
            FileOutputStream stream = new FileOutputStream(thumbFile);
            try {
                // The bitmap is written as JPEG at quality 60, and the finally block closes the
                // stream even when compress throws.
                int quality = 60;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            // Open and close failures are reported, not rethrown, so the caller gets no signal
            // that the file was not written.
            ErrorHandler.handle(e);
        }
    }
    
    public static File getImageFile(Context context, Uri uri) {
        String scheme = uri.getScheme();
        File file = null;
        // A content URI is resolved through the MediaStore data column, which holds the image's
        // file path.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = new String[] { MediaStore.Images.Media.DATA };
            Cursor cursor = context.getContentResolver().query(uri,
                    projection, null, null, null);
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String imgUrl = cursor.getString(column_index);
                
                file = new File(imgUrl);
            } finally {
                // Closing the cursor in finally means a missing column does not leak it.
                cursor.close();
            }
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            // File URIs map straight to their path; any other scheme returns null.
            file = new File(uri.getPath());
        }
        
        return file;

    }
    
    public static Bitmap getScaledBitmap(File file, int maxWidth,
            int maxHeight) {
        return getScaledBitmap(file.getAbsolutePath(), maxWidth, maxHeight);
    }

    public static Bitmap getScaledBitmap(String filePath, int maxWidth,
            int maxHeight) {
        BitmapFactory.Options option = decodeBitmapInfo(filePath);
        if (option == null) return null;
        
        Bitmap retBitmap = null;
        int w = option.outWidth;
        int h = option.outHeight;
        Log.d("BitmapUtil", "origin size: " + w + "x" + h + " => " + maxWidth + "x" + maxHeight);
        // An image already within both limits is decoded at full size. An unreadable file reports
        // dimensions of -1, also takes this branch, and decodeFile returns null for it.
        if (w <= maxWidth && h <= maxHeight) {
            retBitmap = BitmapFactory.decodeFile(filePath);
        } else {
            // The sample size is the larger integer ratio, at least 1, and the decoder rounds it
            // down to a power of two. Example: 4000x3000 into 800x600 gives 5, decoded as 4, so
            // the temporary bitmap is 1000x750.
            int sampleSize = Math.max(1, Math.max(w / maxWidth, h / maxHeight));
            Log.d("BitmapUtil", "max size: " + w + "x" + h + " sampleSize=" + sampleSize);
            option = new BitmapFactory.Options();
            option.inSampleSize = sampleSize;
            Bitmap tempBitmap = BitmapFactory.decodeFile(filePath, option);
            Log.d("BitmapUtil", "temp size: " + tempBitmap.getWidth() + "x" + tempBitmap.getHeight());
            
            float kw = (float) maxWidth / tempBitmap.getWidth();
            float kh = (float) maxHeight / tempBitmap.getHeight();
            // The smaller factor keeps the aspect ratio and fits both limits. In the example k is
            // 0.8, giving 800x600.
            float k = Math.min(kw, kh);
            retBitmap = Bitmap.createScaledBitmap(tempBitmap, (int) (tempBitmap.getWidth() * k),
                    (int) (tempBitmap.getHeight() * k), true);
            // createScaledBitmap can return its source when the size is unchanged, so the
            // temporary bitmap is recycled only when a new one was made.
            if (retBitmap != tempBitmap) {
                Log.i("BitmapUtil", "no scale");
                tempBitmap.recycle();
                int px = w * h;
                // For sources above 300,000 pixels a garbage collection is requested so the large
                // decoded buffer is released sooner.
                if (px > 300 * 1000) {
                    System.gc();
                }
            }
        }
        if (retBitmap != null) {
            Log.d("BitmapUtil", "scaled size " 
                    + retBitmap.getWidth() + "x" + retBitmap.getHeight());
        }
        return retBitmap;
    }
    
    /**
     * @return 缩略图byte数组
     */
    public static byte[] getThumbImage(Bitmap bitmap, int maxByteSize, boolean needRecycle) {
    	int w = bitmap.getWidth();
    	int h = bitmap.getHeight();
    	// First tries the bitmap as is: bmpToByteArray compresses it at quality 90 without
    	// recycling it.
    	byte[] bitmapByteArray = bmpToByteArray(bitmap, false);
    	if (bitmapByteArray.length > maxByteSize) {
    		// Widths are tried from largest to smallest, and the first result within maxByteSize
    		// is returned.
    		int[] sizeList = new int[] {720,640,480,320,160,80}; 
    		for (int maxTmp : sizeList) {
    			int targetW = maxTmp;
    			// targetH keeps the aspect ratio; for a 1440x2560 source, width 720 gives height
    			// 1280.
    			int targetH = (int) ((float) h / w * targetW);
				if(w > targetW){
        			// When the source is wider than the target, both sides are divided by the
        			// larger of the two ratios so the result fits both targets. In the example
        			// both ratios are 2, giving 720x1280.
        			double finalDx = w/(double)targetW >h/(double)targetH?w/(double)targetW:h/(double)targetH;
        			targetW = (int) (w/finalDx);
        			targetH = (int) (h/finalDx);
        		}
        		Bitmap targetBitmap = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true);
        		bitmapByteArray = bmpToByteArray(targetBitmap, true);
        		if (bitmapByteArray.length <= maxByteSize) return bitmapByteArray;
    		}
    		// If even the 80-pixel width is too large, null is returned, and the source is
    		// recycled only when needRecycle is set.
    		if (needRecycle) bitmap.recycle();
    		return null;
    	} else {
    		return bitmapByteArray;
    	}
    }
    
    public static byte[] bmpToByteArray(final Bitmap pbmp, final boolean pisRecycled) {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compressed as JPEG at quality 90. When pisRecycled is true the bitmap is recycled right
        // after compressing, so the caller must not use it afterwards.
        pbmp.compress(Bitmap.CompressFormat.JPEG, 90, output);
        if (pisRecycled) {
            pbmp.recycle();
        }
        
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
        	ErrorHandler.handle(e);
        }
        return result;
    }

	/**
	 * Renders the head view and up to height rows from the list's adapter into one screen-wide
	 * bitmap, with head_height pixels reserved for the head.
	 */
	public static Bitmap captureList(View headView,int head_height,  ListView listView,int  height) {
		int topView_width =  headView.getContext().getResources() .getDisplayMetrics().widthPixels;
		int listView_height = 0;
		ListAdapter adapter =listView.getAdapter();
		// Rows are built into an off-screen vertical layout with a white background, so the live
		// ListView and its views are not disturbed.
		LinearLayout relayout = new LinearLayout(headView.getContext());
		relayout.setOrientation(LinearLayout.VERTICAL);
		relayout.setBackgroundColor(Color.WHITE);
		if (adapter != null) {
			int count =   adapter.getCount();
			if(count>height){
				count=height;
			}
			for (int index = 0; index < count; index++) {
				// A null convertView makes the adapter create a new view for each row.
				View view = adapter.getView(index, null, relayout);
				relayout.addView(view);
			}
			// The off-screen layout must be measured and laid out before it can be drawn, and its
			// measured height sets the list part of the bitmap.
			listView_height=  UIHelper.getMeasureHeight(relayout);
			relayout.layout(0, 0, topView_width, listView_height);
		}
		
		Bitmap bitmap = Bitmap.createBitmap(topView_width,head_height+listView_height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		headView.draw(canvas);
		// Without an adapter the list height stays 0, and only the head is drawn.
		if (listView_height > 0) {
			canvas.translate(0, head_height);
			canvas.clipRect(0, 0, topView_width, listView_height);
			relayout.draw(canvas);
		}
		return bitmap;
	}
}
