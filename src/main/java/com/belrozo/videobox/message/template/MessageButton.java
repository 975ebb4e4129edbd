/*
 * Holds one template action button (text, style name and value), converts it to and from Gson
 * JSON, and applies its style to an Android TextView. The style string selects a background
 * drawable and a text color list; STYLE_DISABLED or any unknown style disables the view instead.
 * fromJson keeps only primitive values and writeTo writes only non-null fields, so absent keys
 * stay absent.
 */
package com.belrozo.videobox.message.template;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.ui.resources.R;

public class MessageButton {
    public static final String STYLE_DANGER = "danger";
    public static final String STYLE_DEFAULT = "default";
    public static final String STYLE_DISABLED = "disabled";
    public static final String STYLE_PRIMARY = "primary";

    @Nullable
    private String style;

    @Nullable
    private String text;

    @Nullable
    private String value;

    public MessageButton() {
    }

    /**
     * Must be called where the writer expects a value, such as inside an array, as in
     * MessageActionGroup.writeTo.
     */
    public void writeTo(@NonNull JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        if (text != null) {
            jsonWriter.name("text").value(text);
        }
        if (style != null) {
            jsonWriter.name("style").value(style);
        }
        if (value != null) {
            jsonWriter.name("value").value(value);
        }
        jsonWriter.endObject();
    }

    /**
     * Matching ignores case, so "Primary" and "PRIMARY" both get the primary look. A null or empty
     * style is first stored as STYLE_DEFAULT, which changes what getStyle returns afterwards. The
     * view is enabled before matching, so a view disabled by an earlier call becomes usable again
     * when the style now matches. "disabled" or any unrecognized style such as "warning" reaches
     * the else branch, which disables the view and leaves its background and text color unchanged.
     */
    public void applyStyle(@Nullable TextView textView) {
        if (textView == null) {
            return;
        }

        if (TextUtils.isEmpty(style)) {
            style = STYLE_DEFAULT;
        }

        textView.setEnabled(true);

        if (STYLE_DANGER.equalsIgnoreCase(style)) {
            textView.setBackgroundResource(R.drawable.zm_msg_template_action_btn_danger_bg);
            textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(),
                R.color.zm_msg_template_action_danger_btn_text_color));
        } else if (STYLE_PRIMARY.equalsIgnoreCase(style)) {
            textView.setBackgroundResource(R.drawable.zm_msg_template_action_btn_primary_bg);
            textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(),
                R.color.zm_msg_template_action_primary_btn_text_color));
        } else if (STYLE_DEFAULT.equalsIgnoreCase(style)) {
            textView.setBackgroundResource(R.drawable.zm_msg_template_action_btn_normal_bg);
            textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(),
                    R.color.zm_msg_template_action_normal_btn_text_color));
        } else {
            textView.setEnabled(false);
        }
    }

    public String getStyle() {
        return this.style;
    }

    public String getText() {
        return this.text;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * True only for the disabled style, ignoring case; a null style gives false, because
     * equalsIgnoreCase returns false for a null argument.
     */
    public boolean isDisabled() {
        if (STYLE_DISABLED.equalsIgnoreCase(style)) {
            return true;
        }
        return false;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Never returns null for a non-null object; a missing or non-primitive key leaves its field
     * null. A number or boolean primitive is kept in its string form by getAsString.
     */
    @Nullable
    public static MessageButton fromJson(@Nullable JsonObject jsonObject) {
        JsonElement jsonElement;

        if (jsonObject == null) {
            return null;
        }

        MessageButton button = new MessageButton();

        if (jsonObject.has("text")) {
            jsonElement = jsonObject.get("text");
            if (jsonElement.isJsonPrimitive()) {
                button.setText(jsonElement.getAsString());
            }
        }

        if (jsonObject.has("value")) {
            jsonElement = jsonObject.get("value");
            if (jsonElement.isJsonPrimitive()) {
                button.setValue(jsonElement.getAsString());
            }
        }

        if (jsonObject.has("style")) {
            jsonElement = jsonObject.get("style");
            if (jsonElement.isJsonPrimitive()) {
                button.setStyle(jsonElement.getAsString());
            }
        }

        return button;
    }
}
