/*
 * Turns views into bitmaps and writes bitmaps as JPEG files into a folder on external storage,
 * then asks the media scanner to index them. layoutView measures and lays out a view so it has a
 * size, loadBitmapFromView draws the view into a bitmap of that size, and saveImageToGallery
 * stores a bitmap. resetLayout sets the bounds directly without measuring.
 */
package com.fenleno.manager.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LayoutToBitMapUtil {
    /**
     * 保存bitmap到图库
     * @param context
     * @param b
     * @return 成功返回2，失败返回-1
     */
    public  int saveImageToGallery( Context context,Bitmap b )
    {
        FileOutputStream   fos = null;
        String htmlPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Stays -1 unless every step in the try block completes without an exception.
        int position=-1;
        File htmlFile = new File(htmlPath, "huijia");
        // 新建一个File，传入文件夹目录
        if (!htmlFile.exists()) {
            // 创建文件夹
            htmlFile.mkdirs();
        }
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String filename = simpleDateFormat.format(date)+".jpg";
        File fileImage = new File(htmlFile, filename);
        try {
            fos = new FileOutputStream(fileImage);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Broadcasting the file URI lets the media scanner add the image to the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(fileImage
                    .getPath()))));
            Toast.makeText(context, "图片保存图库成功", Toast.LENGTH_LONG)
                    .show();
            position=2;
        } catch ( FileNotFoundException e )
        {
            // FileNotFoundException is caught before IOException because it is a subclass; the
            // reverse order would not compile.
            e.printStackTrace();
        } catch ( IOException e )
        {
            e.printStackTrace();

        } finally {
            // Runs on success and failure alike; fos is still null when opening the file threw.
            if (fos != null) {
                try {
                    fos.close();
                } catch ( IOException e )
                {
                    e.printStackTrace();
                }

            }
        }
        return  position;
    }
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = null;
        // An ImageView showing a BitmapDrawable yields that drawable's own Bitmap object instead
        // of a drawn copy.
        if (v instanceof ImageView) {
            Drawable drawable = ((ImageView) v).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        v.clearFocus();
        // Uses the view's current size, so the view must already be laid out; a width or height of
        // 0 makes createBitmap throw.
        b = Bitmap.createBitmap(v.getWidth(),
                        v.getHeight(), Bitmap.Config.ARGB_8888);
        if (null != b) {
            Canvas c = new Canvas(b);
            v.draw(c);
            // Detaches the canvas from the bitmap once drawing is done.
            c.setBitmap(null);
        }
        return b;
    }

    public void layoutView(View v, int width, int height) {
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        // Height may grow to at most 10000 pixels, so the final height comes from the content, not
        // from the height argument.
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(10000,
                View.MeasureSpec.AT_MOST);
        // Provisional bounds; the layout after measure replaces them with the measured size.
        v.layout(0, 0, width, height);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    public void  resetLayout(View v,int width, int height){
        v.layout(0, 0, width, height);
    }
}
