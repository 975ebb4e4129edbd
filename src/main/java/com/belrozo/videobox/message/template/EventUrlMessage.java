/*
 * Carries an event id and a URL on top of the base message fields, and converts them to and from
 * JSON. fromJson lets the base class fill its shared fields first, then reads "event_id" and
 * "url"; writeTo emits the same keys after the base fields in one object, so a written message can
 * be read back with the same keys.
 */
package com.belrozo.videobox.message.template;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class EventUrlMessage extends BaseMessage {
    private String eventId;
    private String url;

    public String getEventId() {
        return eventId;
    }

    /**
     * A null writer is ignored, and null fields are left out rather than written as JSON null.
     */
    @Override
    public void writeTo(@Nullable JsonWriter jsonWriter) throws IOException  {
        if (jsonWriter == null) {
            return;	
        }
        
        // The object is opened before super.writeTo so that the base fields and the fields below
        // land in the same JSON object.
        jsonWriter.beginObject();
        super.writeTo(jsonWriter);

        if (eventId != null) {
            jsonWriter.name("event_id").value(eventId);
        }

        if (url != null) {
            jsonWriter.name("url").value(url);
        }
        
        jsonWriter.endObject();
    }

    public String getUrl() {
        return url;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Nullable
    public static EventUrlMessage fromJson(@Nullable JsonObject eventElement) {
        if (eventElement == null) {
            return null;
        }

        EventUrlMessage eventMessage = new EventUrlMessage();
		// If fillFromJson rejects the payload, the whole message is discarded.
		eventMessage = fillFromJson(eventElement, eventMessage);
        if (eventMessage == null) {
            return null;
        }

        // A key is read only when its value is a JSON primitive, so null, object or array values
        // leave the field null; a number such as 42 becomes the string "42".
        if (eventElement.has("event_id")) {
            JsonElement eventIdElement = eventElement.get("event_id");
			if (eventIdElement.isJsonPrimitive()) {
				eventMessage.setEventId(eventIdElement.getAsString());
			}
        }
        if (eventElement.has("url")) {
            JsonElement urlElement = eventElement.get("url");
			if (urlElement.isJsonPrimitive()) {
				eventMessage.setUrl(urlElement.getAsString());
			}
        }
        
        return eventMessage;
    }

}
