/*
 * Dialog that shows either a text message or a text input, with OK and cancel buttons and an
 * optional title and secondary text. initView finds the views and starts in content mode, and
 * initData routes clicks to onClick. OK reports true in content mode, or the entered text in input
 * mode, through the inherited callback; cancel reports true, and both dismiss the dialog. A tap on
 * the message goes to a separate ContentClickListener and leaves the dialog open. The setters use
 * the view fields directly, and only initView fills those.
 */
package com.library.base.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.library.base.R;

public class PromptDialog extends BaseDialog {

    /**
     * Told when the message text is tapped; set through setCallback.
     */
    public interface ContentClickListener {
        void onContentClick();
    }

    private Button okButton;
    private View cancelButton;
    private EditText inputView;
    private TextView contentView;
    private TextView title;
    private Context context;
    private View titleLayout;
    private View divider;
    private TextView secondaryContentView;
    /**
     * Both setMode and onClick treat any value other than TYPE_CONTENT as input mode.
     */
    private int type;
    private ContentClickListener operateListener;
    public final static int TYPE_CONTENT = 1;
    public final static int TYPE_INPUT = 2;

    /**
     * 是否允许外部取消
     */
    private boolean cancelable;

    /**
     * 设置点击外部是否取消
     */
    private boolean canceledOnTouchOutside;

    /**
     * 输入内容最大长度
     */
    private int maxInputLength = 10;

    /**
     * Like maxInputLength, stored here but applied to the input view only when configure runs.
     */
    private int maxInputLines = 1;

    public PromptDialog(Context context) {
        super(context, R.layout.fragment_dialog_prompt);
        this.context = context;
    }

    public void setOkVisible(boolean isVisible){
        okButton.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    public void setContentGravity(int gravity){
        contentView.setGravity(gravity);
    }

    @Override
    protected void initView() {
        okButton = findViewById(R.id.ok_btn);
        cancelButton = findViewById(R.id.cancel_btn);
        contentView = findViewById(R.id.dialog_operate_content);
        secondaryContentView = findViewById(R.id.dialog_operate_content_v2);
        inputView = findViewById(R.id.dialog_operate_input);
        title = findViewById(R.id.title);
        titleLayout = findViewById(R.id.rl_prompt_dialog_title);
        divider = findViewById(R.id.divider);
        // Every dialog starts in content mode; call setMode(TYPE_INPUT) afterwards to show the
        // input.
        setMode(TYPE_CONTENT);
    }

    /**
     * 切换文本显示模式或输入模式
     */
    public void setMode(int type) {
        // Stored so that onClick knows whether OK reports a flag or the input text.
        this.type = type;
        if (type == TYPE_CONTENT) {
            contentView.setVisibility(View.VISIBLE);
            inputView.setVisibility(View.GONE);
        } else {
            inputView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        contentView.setOnClickListener(this);
    }

    public void setTitleLayoutVisibility(int visibility) {
        titleLayout.setVisibility(visibility);
    }

    public void clearInput(){
        inputView.setText("");
    }

    /**
     * 设置对话框行为（取消/输入）
     *
     * @param cancelable          是否允许外部取消
     * @param canceledOnTouchUtil 是否允许点击除外部取消
     * @param maxLength           输入内容最大长度
     * @param maxInputLines       输入最大行数
     */
    public void configure(boolean cancelable, boolean canceledOnTouchUtil, int maxLength, int maxInputLines) {
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchUtil;
        this.maxInputLength = maxLength;
        this.maxInputLines = maxInputLines;
        // Applied to the dialog at once: configure(false, false, 20, 3), for example, turns off
        // cancel by back key and by outside touch, and limits input to 20 characters on at most 3
        // lines.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchUtil);
        // Replaces any filters already on the input view with this single length filter.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        inputView.setMaxLines(maxInputLines);
    }

    public void setCancelText(String text){
        try {
            // The cancel view is held as a plain View; if it is not a Button, the cast failure is
            // caught and the text stays unchanged.
            Button btn = (Button) cancelButton;
            btn.setText(text);
        }catch (Exception e){

        }
    }

    public void setSecondaryContent(String content){
        // Also makes the secondary view visible, so once set it stays shown, even for an empty
        // string.
        secondaryContentView.setVisibility(View.VISIBLE);
        secondaryContentView.setText(content);
    }

    public void setInputText(String content) {
        // Null leaves the current text; otherwise the cursor moves to the end of the new text.
        if(content == null)return;
        inputView.setText(content);
        inputView.setSelection(inputView.length());
    }

    public void setOkText(String text){
        okButton.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.ok_btn) {
            if (type == TYPE_CONTENT) {
                // In content mode the callback gets true; below, in input mode, it gets the
                // current text, which may be empty.
                if (callback != null) {
                    callback.onConfirm(true);
                }
                // Dismisses whether or not a callback is set.
                dismiss();
            } else {
                if (callback != null) {
                    callback.onConfirm(inputView.getText().toString());
                }
                dismiss();
            }
        } else if (id == R.id.cancel_btn) {
            if (callback != null) {
                callback.cancel(true);
            }
            dismiss();
        } else if (id == R.id.dialog_operate_content) { //点击文本时执行
            // Only the content listener is told, and the dialog stays open.
            if (operateListener != null) {
                operateListener.onContentClick();
            }

        }
    }

    public PromptDialog(Context context, int theme) {
        super(context, R.layout.fragment_dialog_prompt, theme);
        this.context = context;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setSpannedContent(Spanned content) {
        contentView.setText(content);
    }

    /**
     * Sets only the content-tap listener; the OK and cancel callback is a separate inherited
     * field.
     */
    public void setCallback(ContentClickListener listener) {
        operateListener = listener;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setCancelVisible(boolean isVisible) {
        // Hiding cancel also hides the divider and gives OK the left-right background; making
        // cancel visible again restores neither.
        if (isVisible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            okButton.setBackgroundResource(R.drawable.bg_btn_dialog_left_right);
        }
    }
}
