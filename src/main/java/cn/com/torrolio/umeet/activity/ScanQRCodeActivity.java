/*
 * Scans a code with the camera through a ZXingView and hands the decoded text back to the activity
 * that started it. initData finds the scan view and the flash checkbox and registers this activity
 * as the scan delegate, so the library calls back into onScanQRCodeSuccess,
 * onScanQRCodeOpenCameraError and onCameraAmbientBrightnessChanged. The lifecycle methods start
 * the camera and spotting on each onStart and stop the camera on onStop. onClick lets buttons
 * switch the barcode type, the decode area and the flashlight. A successful decode vibrates, sets
 * RESULT_OK with the text in the "data" extra, and finishes.
 */
package cn.com.torrolio.umeet.activity;

import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.com.torrolio.umeet.hsedugroup.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.library.base.base.BaseActivity;
import com.library.base.utils.Logger;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ScanQRCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    private static final String TAG = "ScanQRCodeActivity";

    /**
     * Null until initData runs; onStart, onStop, onDestroy, onClick and the brightness callback
     * all dereference it.
     */
    ZXingView scanView;
    private CheckBox flashCheckBox;

    @Override
    protected void initData() {
        scanView = findViewById(R.id.zxingview);
        flashCheckBox = findViewById(R.id.turn_flash_light);

        scanView.setDelegate(this);
        setupFlashCheckBox();
    }

    private void setupFlashCheckBox(){
        // Changes to the checkbox's checked state go to ScanQrSwitchListener, which is given this
        // activity.
        flashCheckBox.setOnCheckedChangeListener(new ScanQrSwitchListener(this));
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED and no "data"
        // extra.
        finish();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.INSTANCE.d("result:" + result);

        vibrate();

        // The caller reads the decoded text from the "data" extra, and finishing here means only
        // the first decoded result is returned.
        setResult(RESULT_OK, new Intent().putExtra("data", result));
        finish();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.INSTANCE.e("打开相机出错");
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = scanView.getScanBoxView().getTipText();
        // The hint is a newline followed by the localized flash prompt, so a tip of "Align code"
        // becomes "Align code\n<prompt>" on a dark frame; the contains check keeps repeated dark
        // callbacks from appending it twice.
        String ambientBrightnessTip = "\n" + getString(R.string.turn_on_the_flash);
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                scanView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the tip at the first occurrence of the hint, which turns the example above
                // back into "Align code"; any text after the hint is dropped as well.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                scanView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    /**
     * Each matching view id maps to one ZXingView action; an id that is not listed matches no case
     * and nothing happens.
     */
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.start_preview:
                scanView.startCamera();
                break;
            case R.id.stop_preview:
                scanView.stopCamera();
                break;
            case R.id.start_spot:
                scanView.startSpot();
                break;
            case R.id.stop_spot:
                scanView.stopSpot();
                break;
            case R.id.start_spot_showrect:
                scanView.startSpotAndShowRect();
                break;
            case R.id.stop_spot_hiddenrect:
                scanView.stopSpotAndHiddenRect();
                break;
            case R.id.show_scan_rect:
                scanView.showScanRect();
                break;
            case R.id.hidden_scan_rect:
                scanView.hiddenScanRect();
                break;
            case R.id.decode_scan_box_area:
                scanView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
                break;
            case R.id.decode_full_screen_area:
                scanView.getScanBoxView().setOnlyDecodeScanBoxArea(false);
                break;
            case R.id.scan_qr_code:
                // Each type-changing case picks the QR or barcode scan-box style first, then sets
                // the type with null hints for the built-in types, then restarts spotting with the
                // rectangle shown so that scanning uses the new type.
                scanView.changeToScanQRCodeStyle();
                scanView.setType(BarcodeType.ONLY_QR_CODE, null);
                scanView.startSpotAndShowRect();
                break;
            case R.id.scan_all:
                scanView.changeToScanQRCodeStyle();
                scanView.setType(BarcodeType.ALL, null);
                scanView.startSpotAndShowRect();
                break;
            case R.id.scan_high_frequency:
                scanView.changeToScanQRCodeStyle();
                scanView.setType(BarcodeType.HIGH_FREQUENCY, null);
                scanView.startSpotAndShowRect();
                break;
            case R.id.scan_code128:
                scanView.changeToScanBarcodeStyle();
                scanView.setType(BarcodeType.ONLY_CODE_128, null);
                scanView.startSpotAndShowRect();
                break;
            case R.id.scan_ean13:
                scanView.changeToScanBarcodeStyle();
                scanView.setType(BarcodeType.ONLY_EAN_13, null);
                scanView.startSpotAndShowRect();
                break;
            case R.id.scan_one_dimension:
                scanView.changeToScanBarcodeStyle();
                scanView.setType(BarcodeType.ONE_DIMENSION, null);
                scanView.startSpotAndShowRect();
                break;
            case R.id.scan_two_dimension:
                scanView.changeToScanQRCodeStyle();
                scanView.setType(BarcodeType.TWO_DIMENSION, null);
                scanView.startSpotAndShowRect();
                break;
            case R.id.scan_custom:
                scanView.changeToScanQRCodeStyle();
                // Only the CUSTOM type takes a hint map, which limits decoding to QR_CODE, UPC_A,
                // EAN_13 and CODE_128, sets TRY_HARDER and decodes text as UTF-8.
                Map<DecodeHintType, Object> hintMap = new EnumMap<>(DecodeHintType.class);
                List<BarcodeFormat> formatList = new ArrayList<>();
                formatList.add(BarcodeFormat.QR_CODE);
                formatList.add(BarcodeFormat.UPC_A);
                formatList.add(BarcodeFormat.EAN_13);
                formatList.add(BarcodeFormat.CODE_128);
                hintMap.put(DecodeHintType.POSSIBLE_FORMATS, formatList);
                hintMap.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                hintMap.put(DecodeHintType.CHARACTER_SET, "utf-8");
                // 这里设置自定义解码格式，根据需要添加自己支持的格式
                scanView.setType(BarcodeType.CUSTOM, hintMap);
                scanView.startSpotAndShowRect();
                break;
            case R.id.open_flashlight:
                scanView.openFlashlight();
                break;
            case R.id.close_flashlight:
                scanView.closeFlashlight();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera and spotting restart every time the activity becomes visible, and onStop
        // undoes this.
        scanView.startCamera();
        scanView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Stopping the camera here releases it whenever the activity is hidden, not only when it
        // is destroyed.
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scan view clean up before the superclass destroys the activity.
        scanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void requestError(String code, String message) {
        // NOP
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_zbar;
    }

}
