/*
 * Renders text as a QR code bitmap with ZXing and can stamp a logo in its centre. createQrCode
 * encodes the content into a BitMatrix, copies it into an ARGB pixel array, and passes the result
 * to addLogo when a logo is given. Failures are logged and lead to null, a blank bitmap or an
 * undecorated code rather than thrown exceptions.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QrCodeUtils {
    
    /**
     * 创建二维码
     * @param content 内容字符串
     * @param width 二维码宽度
     * @param height 二维码高度
     * @param logo logo位图
     * @return 二维码的bitmap
     */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hint = new HashMap<>();
            hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is ZXing's highest error-correction level, about 30% recovery, which leaves
            // room for a logo covering the centre; MARGIN 1 keeps a one-module quiet zone.
            hint.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hint.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = null;
            try {
                bitMatrix = new QRCodeWriter().encode(content,
                        BarcodeFormat.QR_CODE, width, height, hint);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            
            // If encoding failed the array stays all zero, which in ARGB is fully transparent, so
            // a blank bitmap of the requested size is returned instead of null.
            int[] pixels = new int[width * height];
    
            if (bitMatrix != null) {
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y)) {
                            // Row-major index: with width 200, pixel (3, 2) is at 2 * 200 + 3 =
                            // 403. Dark modules become opaque blue and light ones opaque white.
                            pixels[y * width + x] = 0xff0066ff;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
            }
    
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            
            return logo != null ? addLogo(bitmap, logo) : bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * 在二维码中间添加logo图案
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null) {
            return null;
        }
    
        if (logo == null) {
            return src;
        }
     
        // 获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
    
        // A zero-sized source gives null, while a zero-sized logo leaves the source untouched.
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
    
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
    
        // logo大小为二维码整体大小的1/5
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, 0, 0, null);
            // Scaling about the centre and then drawing the logo at a centred offset keeps the
            // shrunken logo centred, because the scale leaves the centre point fixed and the
            // logo's own centre is placed on it.
            canvas.scale(scaleFactor, scaleFactor, srcWidth >> 1, srcHeight >> 1);
            canvas.drawBitmap(logo, (srcWidth - logoWidth) >> 1,
                    (srcHeight - logoHeight) >> 1, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure yields null rather than the undecorated source.
            bitmap = null;
            e.getStackTrace();
        }
    
        return bitmap;
    }
}
