// Stand-in for the QR scan library's scan view (cn.bingoogolapple.qrcode.core.QRCodeView). The camera is a device,
// so frames are fed in through onPreviewFrame(Bitmap): while the camera is on and spotting, each frame's brightness
// is reported when it turns dark or light again, and a decoded code goes to the delegate (spotting then stops).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    /** Average luminance (0-255) below which a frame counts as dark. */
    private static final int DARK_LUMINANCE = 60;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected final ScanBoxView scanBoxView;
    private Delegate delegate;
    public boolean cameraOn;
    public boolean spotting;
    public boolean flashlightOn;
    private boolean dark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The decoded text of a frame, or null. */
    protected abstract String decode(Bitmap frame);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        closeFlashlight();
        cameraOn = false;
    }

    public void startSpot() {
        startCamera();
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void showScanRect() {
        scanBoxView.setVisibility(VISIBLE);
    }

    public void hiddenScanRect() {
        scanBoxView.setVisibility(GONE);
    }

    public void changeToScanQRCodeStyle() {
        scanBoxView.barcodeStyle = false;
    }

    public void changeToScanBarcodeStyle() {
        scanBoxView.barcodeStyle = true;
    }

    public void openFlashlight() {
        flashlightOn = cameraOn;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** A camera frame; ignored unless the camera is on and spotting. */
    public void onPreviewFrame(Bitmap frame) {
        if (!cameraOn || !spotting || delegate == null) {
            return;
        }
        boolean nowDark = averageLuminance(frame) < DARK_LUMINANCE;
        if (nowDark != dark) {
            dark = nowDark;
            delegate.onCameraAmbientBrightnessChanged(dark);
        }
        String result = decode(frame);
        if (result != null && !result.isEmpty()) {
            stopSpot();
            delegate.onScanQRCodeSuccess(result);
        }
    }

    private static int averageLuminance(Bitmap frame) {
        long sum = 0;
        int count = 0;
        for (int y = 0; y < frame.getHeight(); y += 4) {
            for (int x = 0; x < frame.getWidth(); x += 4) {
                int c = frame.getPixel(x, y);
                sum += (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                count++;
            }
        }
        return count == 0 ? 0 : (int) (sum / count);
    }
}
