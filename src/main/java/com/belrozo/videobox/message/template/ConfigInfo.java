package com.belrozo.videobox.message.template;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Root object of a JSON config, read by JsonConfigParser. Its keys are kept as parsed and
 * written back unchanged.
 */
public class ConfigInfo {
    @NonNull
    private final JsonObject fields;

    private ConfigInfo(@NonNull JsonObject fields) {
        this.fields = fields;
    }

    /**
     * Returns null only for null input.
     */
    @Nullable
    public static ConfigInfo fromJson(@Nullable JsonObject jsonObject) {
        return jsonObject == null ? null : new ConfigInfo(jsonObject.deepCopy());
    }

    public void writeTo(@NonNull JsonWriter jsonWriter) throws IOException {
        BaseMessage.ELEMENT_ADAPTER.write(jsonWriter, fields);
    }
}
