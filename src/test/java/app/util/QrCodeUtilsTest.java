/*
 * A round-trip test: QrCodeUtils draws a 300×300 code for a text with non-ASCII characters, and
 * ZXing's reader must decode the same string from its pixels.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeUtilsTest {
    @Test
    public void createdCodeDecodesToItsText() throws Exception {
        // The Chinese channel name checks that encoding keeps non-ASCII characters intact.
        String text = "http://127.0.0.1/app.apk?ch=官方";
        Bitmap bitmap = QrCodeUtils.createQrCode(text, 300, 300, null);
        int[] pixels = new int[300 * 300];
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        // The ARGB pixels become luminance, and HybridBinarizer turns that into black and white
        // modules for the reader.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals(text, new QRCodeReader().decode(binary).getText());
    }
}
