/*
 * Two static Android bitmap helpers: one draws a second image, scaled to a fifth of the base
 * width, over the centre of a new copy of the base image; the other encodes text as a QR code with
 * ZXing and paints it black on white into a new ARGB bitmap. Each returns null when it catches its
 * exception.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class BitmapUtils {
    //图片处理
    public static Bitmap overlayBitmap(Bitmap currentBitmap, Bitmap bitMap) {
        // A null base yields null; a null overlay returns the base object itself rather than a new
        // bitmap.
        if (null == currentBitmap) {
            return null;
        }
        if (null == bitMap) {
            return currentBitmap;
        }
        Bitmap bitmap = null;
        int currentWidth = currentBitmap.getWidth();
        int currentHeight = currentBitmap.getHeight();

        int bitmapWidth = bitMap.getWidth();
        int bitmapHeight = bitMap.getHeight();
        // The scale factor makes the overlay a fifth of the base width: base 500 and overlay 200
        // give 0.5, so it draws 100 wide.
        float scale = (1.0f * currentWidth / 5f) / bitmapWidth;
        bitmap = Bitmap.createBitmap(currentWidth, currentHeight,
                Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(currentBitmap, 0, 0, null);
            // Scaling pivots on the base centre and the overlay is placed centred at full size, so
            // after scaling it is still centred.
            canvas.scale(scale, scale, currentWidth / 2, currentHeight / 2);
            canvas.drawBitmap(bitMap, (currentWidth - bitmapWidth) / 2,
                    (currentHeight - bitmapHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }

    //生成二维码
    public static Bitmap createQrCode(String message, int width, int height) {
        Bitmap barcode = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            Map<EncodeHintType, Object> hintMap = new HashMap<>();
            hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            BitMatrix m = writer.encode(message, BarcodeFormat.QR_CODE, width, height, hintMap);
            // Row-major pixels at index y*width+x; set matrix bits become opaque black, the rest
            // opaque white.
            int[] pixels = new int[(width * height)];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (m.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            barcode = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            barcode.setPixels(pixels, 0, width, 0, 0, width, height);
            return barcode;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
