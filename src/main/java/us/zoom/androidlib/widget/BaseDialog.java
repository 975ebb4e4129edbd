package us.zoom.androidlib.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Alert-style dialog; a theme of 0 takes the platform's default alert theme.
 */
public class BaseDialog extends AlertDialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects the settings in an AlertDialogParams; create() builds the dialog from them.
     */
    public static class Builder {
        private final AlertDialogParams params;

        public Builder(Context context) {
            params = new AlertDialogParams(context);
        }

        public Builder setTheme(int theme) {
            params.setTheme(theme);
            return this;
        }

        public Builder setTitle(int resId) {
            return setTitle(params.getContext().getString(resId));
        }

        public Builder setTitle(String title) {
            params.setTitle(title);
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(params.getContext().getString(resId));
        }

        public Builder setMessage(String message) {
            params.setMsg(message);
            return this;
        }

        public Builder setView(View view) {
            params.setView(view);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.setCancelable(cancelable);
            return this;
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            params.setPositiveButtonText(params.getContext().getString(resId));
            params.setPositiveButtonListener(listener);
            return this;
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            params.setNegativeButtonText(params.getContext().getString(resId));
            params.setNegativeButtonListener(listener);
            return this;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(params.getContext(), params.getTheme());
            if (params.getTitle() != null) {
                dialog.setTitle(params.getTitle());
            }
            if (params.getType() == AlertDialogParams.TYPE_MESSAGE) {
                dialog.setMessage(params.getMsg());
            } else if (params.getType() == AlertDialogParams.TYPE_VIEW) {
                dialog.setView(params.getView());
            }
            if (params.getPositiveButtonText() != null) {
                dialog.setButton(BUTTON_POSITIVE, params.getPositiveButtonText(), params.getPositiveButtonListener());
            }
            if (params.getNegativeButtonText() != null) {
                dialog.setButton(BUTTON_NEGATIVE, params.getNegativeButtonText(), params.getNegativeButtonListener());
            }
            dialog.setCancelable(params.isCancelable());
            dialog.setCanceledOnTouchOutside(params.isCancelOnTouchOutside());
            dialog.setOnDismissListener(params.getDismissListener());
            params.setDialog(dialog);
            return dialog;
        }
    }
}
