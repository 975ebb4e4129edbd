package com.belrozo.videobox.message.template;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the template messages. The base fields are every key of a parsed payload that the
 * message type does not read itself; they are kept as parsed and written back unchanged.
 */
public class BaseMessage {
    static final TypeAdapter<JsonElement> ELEMENT_ADAPTER = new Gson().getAdapter(JsonElement.class);
    private static final Map<Class<?>, List<String>> OWN_KEYS = new HashMap<>();

    static {
        OWN_KEYS.put(EventUrlMessage.class, Arrays.asList("event_id", "url"));
        OWN_KEYS.put(RichTextMessage.class, Arrays.asList("text", "link", "style", "editable", "event_id", "event",
                "markdown", "extracted_messages"));
        OWN_KEYS.put(MessageActionGroup.class, Arrays.asList("limit", "event_id", "items"));
        OWN_KEYS.put(MessageAttachment.class, Arrays.asList("resource_url", "img_url", "ext", "size", "event_id",
                "information"));
    }

    @Nullable
    private JsonObject baseFields;

    /**
     * Fills the base fields of target from the payload and returns target, or null for a null
     * payload or target.
     */
    @Nullable
    static <T extends BaseMessage> T fillFromJson(@Nullable JsonObject jsonObject, @Nullable T target) {
        if (jsonObject == null || target == null) {
            return null;
        }
        List<String> ownKeys = OWN_KEYS.get(target.getClass());
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            if (ownKeys == null || !ownKeys.contains(entry.getKey())) {
                fields.add(entry.getKey(), entry.getValue());
            }
        }
        ((BaseMessage) target).baseFields = fields;
        return target;
    }

    /**
     * Writes the base fields as name/value pairs into the object the subclass has opened.
     */
    public void writeTo(@Nullable JsonWriter jsonWriter) throws IOException {
        if (jsonWriter == null || baseFields == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> entry : baseFields.entrySet()) {
            jsonWriter.name(entry.getKey());
            ELEMENT_ADAPTER.write(jsonWriter, entry.getValue());
        }
    }
}
