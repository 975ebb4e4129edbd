/*
 * Reads one extracted_messages entry and writes it back as a JSON object. No own-key list is
 * registered for this class, so fillFromJson copies every key into the base fields.
 */
package com.belrozo.videobox.message.template;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One entry of a rich-text message's extracted_messages array. Its keys are all base fields.
 */
public class ExtractedMessage extends BaseMessage {

    @Nullable
    public static ExtractedMessage fromJson(@Nullable JsonObject jsonObject) {
        return fillFromJson(jsonObject, new ExtractedMessage());
    }

    @Override
    public void writeTo(@Nullable JsonWriter jsonWriter) throws IOException {
        if (jsonWriter == null) {
            return;
        }
        // The base writeTo emits only name/value pairs, so this class opens and closes the object
        // around them.
        jsonWriter.beginObject();
        super.writeTo(jsonWriter);
        jsonWriter.endObject();
    }
}
