/*
 * Pairs a display text with a value, read from a JSON object and written back as one, with
 * equality and hashing based on the value alone. fromJson fills each field only from a JSON
 * primitive, and write emits only non-null fields, so a key that was absent stays absent after a
 * round trip. Two instances with equal values but different texts count as equal, so a set keeps
 * only one of them.
 */
package com.belrozo.videobox.message.template;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Display text paired with a value, compared by value alone.
 */
public class TextValue {
    private String text;
    private String value;

    @Nullable
    public static TextValue fromJson(@Nullable JsonObject textValueElement) {
        if (textValueElement == null) {
            return null;
        }

        TextValue textValue = new TextValue();
        if (textValueElement.has("text")) {
            JsonElement textElement = textValueElement.get("text");
            // JSON null, objects and arrays fail this check and leave the field null.
            if (textElement.isJsonPrimitive()) {
                textValue.setText(textElement.getAsString());
            }
        }
        if (textValueElement.has("value")) {
            JsonElement valueElement = textValueElement.get("value");
            if (valueElement.isJsonPrimitive()) {
                textValue.setValue(valueElement.getAsString());
            }
        }

        return textValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TextValue) {
            TextValue textValue = (TextValue) obj;
            // TextUtils.equals treats two nulls as equal, so two entries with no value match.
            return TextUtils.equals(textValue.getValue(), getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0, which keeps hashCode consistent with equals.
        return value == null ? 0 : value.hashCode();
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The writer must not be null, unlike the message write methods, which ignore a null writer.
     */
    public void write(@NonNull JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        if (text != null) {
            jsonWriter.name("text").value(text);
        }

        if (value != null) {
            jsonWriter.name("value").value(value);
        }
        jsonWriter.endObject();
    }
}
