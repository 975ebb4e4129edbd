/*
 * Converts an action group (a list of buttons with an optional limit and event id) between Gson
 * JSON and a Java object. fromJson first lets BaseMessage.fillFromJson fill the shared fields,
 * then reads limit, event_id and items, skipping any key whose JSON type does not match. writeTo
 * emits the BaseMessage fields inside the same object, then the group's own keys, then each button
 * through MessageButton.writeTo.
 */
package com.belrozo.videobox.message.template;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MessageActionGroup extends BaseMessage {
    @Nullable
    private String eventId;

    @Nullable
    private List<MessageButton> items;
    private int limit;

    public void setItems(@Nullable List<MessageButton> list) {
        this.items = list;
    }

    public String getEventId() {
        return this.eventId;
    }

    /**
     * Does nothing for a null writer. The object is opened here so that super.writeTo adds its
     * fields to this same object. limit starts at 0, so it is written unless it was set negative.
     * items is written only when non-null, and an empty list gives an empty array.
     */
    @Override
    public void writeTo(@Nullable JsonWriter jsonWriter) throws IOException {
        if (jsonWriter == null) {
            return;
        }
        jsonWriter.beginObject();
        super.writeTo(jsonWriter);
        if (limit >= 0) {
            jsonWriter.name("limit").value(limit);
        }
        if (eventId != null) {
            jsonWriter.name("event_id").value(eventId);
        }
        if (items != null) {
            jsonWriter.name("items");
            jsonWriter.beginArray();
            for (MessageButton messageButton : items) {
                messageButton.writeTo(jsonWriter);
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    public List<MessageButton> getItems() {
        return this.items;
    }

    public int getLimit() {
        return this.limit;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Nullable
    public static MessageActionGroup fromJson(@Nullable JsonObject jsonObject) {
        JsonElement jsonElement;
        JsonArray asJsonArray;

        if (jsonObject == null) {
            return null;
        }

        // If fillFromJson returns null, parsing stops and null is returned.
        MessageActionGroup actionGroup = BaseMessage.fillFromJson(jsonObject, new MessageActionGroup());
        if (actionGroup == null) {
            return null;
        }

        // A primitive that is not numeric makes getAsInt throw NumberFormatException; object or
        // array values are ignored.
        if (jsonObject.has("limit")) {
            jsonElement = jsonObject.get("limit");
            if (jsonElement.isJsonPrimitive()) {
                actionGroup.setLimit(jsonElement.getAsInt());
            }
        }

        if (jsonObject.has("event_id")) {
            jsonElement = jsonObject.get("event_id");
            if (jsonElement.isJsonPrimitive()) {
                actionGroup.setEventId(jsonElement.getAsString());
            }
        }

        if (jsonObject.has("items")) {
            jsonElement = jsonObject.get("items");
            if (jsonElement.isJsonArray()) {
                List<MessageButton> buttons = new ArrayList<>();
                asJsonArray = jsonElement.getAsJsonArray();
                // Each element must be a JSON object, or getAsJsonObject throws
                // IllegalStateException. The list keeps the input order.
                for (int i= 0; i< asJsonArray.size(); i++) {
                    buttons.add(MessageButton.fromJson(asJsonArray.get(i).getAsJsonObject()));
                }
                actionGroup.setItems(buttons);
            }
        }

        return actionGroup;
    }
}
