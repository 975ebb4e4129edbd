package cn.bingoogolapple.qrcode.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Frames fed to the scan view are decoded by ZXing while it is spotting.
 */
@RunWith(RobolectricTestRunner.class)
public class ZXingViewTest {
    private final List<String> events = new ArrayList<>();
    private final ZXingView view = new ZXingView(RuntimeEnvironment.getApplication(), null);

    private void listen() {
        view.setDelegate(new QRCodeView.Delegate() {
            public void onScanQRCodeSuccess(String result) {
                events.add("scan:" + result);
            }

            public void onCameraAmbientBrightnessChanged(boolean isDark) {
                events.add("dark:" + isDark);
            }

            public void onScanQRCodeOpenCameraError() {
                events.add("error");
            }
        });
    }

    /** A QR code frame as the camera would hand it in; the shell's scan test uses it too. */
    public static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void spottedQrCodeIsDecodedOnceAndIgnoredWhenNotSpotting() throws Exception {
        listen();
        Bitmap frame = qr("https://meet.test/j/123456789");

        view.onPreviewFrame(frame);
        view.startSpotAndShowRect();
        view.onPreviewFrame(frame);
        view.onPreviewFrame(frame);

        assertEquals(List.of("scan:https://meet.test/j/123456789"), events);
        assertFalse(view.spotting);
    }

    @Test
    public void darkFrameIsReportedAndBarcodeOnlyTypeSkipsQrCodes() throws Exception {
        listen();
        view.setType(BarcodeType.ONLY_CODE_128, null);
        view.startSpot();

        view.onPreviewFrame(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        view.onPreviewFrame(qr("abc"));

        assertEquals(List.of("dark:true", "dark:false"), events);
    }
}
