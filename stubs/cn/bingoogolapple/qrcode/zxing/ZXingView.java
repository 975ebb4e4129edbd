// Stand-in for the QR scan library's ZXing view (cn.bingoogolapple.qrcode.zxing.ZXingView): frames are decoded
// for real by ZXing core, limited to the formats of the chosen BarcodeType.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import static com.google.zxing.BarcodeFormat.*;

public class ZXingView extends QRCodeView {
    private Map<DecodeHintType, Object> hints;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(BarcodeType.HIGH_FREQUENCY, null);
    }

    /** The hint map is used for CUSTOM only. */
    public void setType(BarcodeType type, Map<DecodeHintType, Object> customHints) {
        switch (type) {
            case ALL:
                hints = null;
                break;
            case CUSTOM:
                hints = customHints;
                break;
            case ONLY_QR_CODE:
                hints = formats(QR_CODE);
                break;
            case ONLY_CODE_128:
                hints = formats(CODE_128);
                break;
            case ONLY_EAN_13:
                hints = formats(EAN_13);
                break;
            case ONE_DIMENSION:
                hints = formats(CODABAR, CODE_39, CODE_93, CODE_128, EAN_8, EAN_13, ITF, RSS_14, RSS_EXPANDED, UPC_A, UPC_E, UPC_EAN_EXTENSION);
                break;
            case TWO_DIMENSION:
                hints = formats(AZTEC, DATA_MATRIX, MAXICODE, PDF_417, QR_CODE);
                break;
            default:
                hints = formats(QR_CODE, UPC_A, EAN_13, CODE_128);
                break;
        }
    }

    private static Map<DecodeHintType, Object> formats(BarcodeFormat... formats) {
        Map<DecodeHintType, Object> map = new EnumMap<>(DecodeHintType.class);
        map.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(formats));
        return map;
    }

    @Override
    protected String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(bitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
