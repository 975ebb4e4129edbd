/*
 * Holds description text plus an optional MessageStyle and converts them to and from Gson JSON.
 * fromJson reads text only when it is a primitive and style only when it is an object, passing the
 * object to MessageStyle.fromJson. writeTo writes the same two keys in one object and leaves out
 * the null ones.
 */
package com.belrozo.videobox.message.template;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class MessageDescription {

    @Nullable
    private MessageStyle style;

    @Nullable
    private String text;

    public MessageDescription() {
    }

    /**
     * Writes a complete nested object, so the caller must first write the key that names it, as
     * MessageDetails does with "description".
     */
    public void writeTo(@NonNull JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        if (text != null) {
            jsonWriter.name("text").value(text);
        }
        if (style != null) {
            jsonWriter.name("style");
            style.writeTo(jsonWriter);
        }
        jsonWriter.endObject();
    }

    public MessageStyle getStyle() {
        return this.style;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns null only for null input; an object with neither key gives an instance with both
     * fields null.
     */
    @Nullable
    public static MessageDescription fromJson(@Nullable JsonObject jsonObject) {
        JsonElement jsonElement;

        if (jsonObject == null) {
            return null;
        }

        MessageDescription description = new MessageDescription();

        if (jsonObject.has("text")) {
            jsonElement = jsonObject.get("text");
            if (jsonElement.isJsonPrimitive()) {
                description.setText(jsonElement.getAsString());
            }
        }

        if (jsonObject.has("style")) {
            jsonElement = jsonObject.get("style");
            if (jsonElement.isJsonObject()) {
                description.setStyle(MessageStyle.fromJson(jsonElement.getAsJsonObject()));
            }
        }

        return description;
    }

    public void setStyle(MessageStyle messageStyle) {
        this.style = messageStyle;
    }
}
