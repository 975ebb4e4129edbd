package com.belrozo.videobox.message.template;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Style object of a message part. Its keys are kept as parsed and written back unchanged.
 */
public class MessageStyle {
    @NonNull
    private final JsonObject fields;

    private MessageStyle(@NonNull JsonObject fields) {
        this.fields = fields;
    }

    /**
     * Returns null only for null input.
     */
    @Nullable
    public static MessageStyle fromJson(@Nullable JsonObject jsonObject) {
        return jsonObject == null ? null : new MessageStyle(jsonObject.deepCopy());
    }

    /**
     * Writes one complete JSON object after the caller's name("style").
     */
    public void writeTo(@NonNull JsonWriter jsonWriter) throws IOException {
        BaseMessage.ELEMENT_ADAPTER.write(jsonWriter, fields);
    }
}
