/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (Android-Image-Cropper, not served by
 * any registry): crops the source image without a crop window - the centred square when the aspect
 * ratio is fixed (1:1), the whole image otherwise, an oval cut-out for CropShape.OVAL - writes it to
 * the cache and returns its uri (CropImage.getActivityResult(data).getUri()).
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops and finishes as soon as it starts. The library's activity instead shows a crop window and
 * returns only after the user confirms the area.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        try {
            Bitmap source;
            try (InputStream stream = getContentResolver().openInputStream((Uri) in.getParcelableExtra(CropImage.EXTRA_SOURCE))) {
                source = BitmapFactory.decodeStream(stream);
            }
            if (source == null) throw new IOException("image can't be decoded");
            boolean oval = CropImageView.CropShape.OVAL.name().equals(in.getStringExtra(CropImage.EXTRA_SHAPE));
            Bitmap cropped = crop(source, in.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false), oval);
            File file = File.createTempFile("cropped", ".png", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                // Writes the result as full-quality PNG, where the library's default output is
                // JPEG.
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file)));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        }
        finish();
    }

    private static Bitmap crop(Bitmap source, boolean square, boolean oval) {
        int w = source.getWidth(), h = source.getHeight();
        int side = Math.min(w, h);
        Bitmap rect = square ? Bitmap.createBitmap(source, (w - side) / 2, (h - side) / 2, side, side) : source;
        if (!oval) return rect;
        Bitmap out = Bitmap.createBitmap(rect.getWidth(), rect.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, rect.getWidth(), rect.getHeight()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(rect, 0, 0, paint);
        return out;
    }
}
