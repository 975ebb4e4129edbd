/*
 * Converts a file or image attachment between Gson JSON and a Java object: resource and image
 * URLs, extension, size, event id and a nested MessageDetails block. fromJson starts from
 * BaseMessage.fillFromJson, then reads each known key only when its JSON type fits, so a key of
 * the wrong type is skipped rather than rejected. writeTo mirrors it, writing the BaseMessage
 * fields and then each field that is set.
 */
package com.belrozo.videobox.message.template;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class MessageAttachment extends BaseMessage {
    @Nullable
    private String eventId;

    @Nullable
    private String ext;

    @Nullable
    private String imgUrl;

    @Nullable
    private MessageDetails information;

    @Nullable
    private String resourceUrl;

    /**
     * Starts at -1, which writeTo treats as absent; any value of zero or more, including 0, is
     * written.
     */
    private long size;

    public MessageAttachment() {
        this.size = -1;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getExt() {
        return this.ext;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getResourceUrl() {
        return this.resourceUrl;
    }

    /**
     * Opens the object before super.writeTo so that base and attachment fields share one JSON
     * object. The information key is followed directly by MessageDetails writing its own nested
     * object. Null strings are left out, so a round trip through fromJson restores only the keys
     * that were present.
     */
    @Override
    public void writeTo(@Nullable JsonWriter jsonWriter) throws IOException {
        if (jsonWriter == null) {
            return;
        }

        jsonWriter.beginObject();
        super.writeTo(jsonWriter);
        if (resourceUrl != null) {
            jsonWriter.name("resource_url").value(resourceUrl);
        }
        if (imgUrl != null) {
            jsonWriter.name("img_url").value(imgUrl);
        }
        if (ext != null) {
            jsonWriter.name("ext").value(ext);
        }
        if (size >= 0) {
            jsonWriter.name("size").value(size);
        }
        if (information != null) {
            jsonWriter.name("information");
            information.writeTo(jsonWriter);
        }
        if (eventId != null) {
            jsonWriter.name("event_id").value(eventId);
        }
        jsonWriter.endObject();
    }

    public long getSize() {
        return this.size;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public MessageDetails getInformation() {
        return information;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    @Nullable
    public static MessageAttachment fromJson(@Nullable JsonObject jsonObject) {
        JsonElement jsonElement;

        if (jsonObject == null) {
            return null;
        }

        MessageAttachment attachment = BaseMessage.fillFromJson(jsonObject, new MessageAttachment());

        if (attachment == null) {
            return null;
        }

        if (jsonObject.has("resource_url")) {
            jsonElement = jsonObject.get("resource_url");
            if (jsonElement.isJsonPrimitive()) {
                attachment.setResourceUrl(jsonElement.getAsString());
            }
        }
        if (jsonObject.has("img_url")) {
            jsonElement = jsonObject.get("img_url");
            if (jsonElement.isJsonPrimitive()) {
                attachment.setImgUrl(jsonElement.getAsString());
            }
        }
        if (jsonObject.has("ext")) {
            jsonElement = jsonObject.get("ext");
            if (jsonElement.isJsonPrimitive()) {
                attachment.setExt(jsonElement.getAsString());
            }
        }
        // A negative size in the JSON is stored but is not written back out by writeTo; a
        // non-numeric string makes getAsLong throw NumberFormatException.
        if (jsonObject.has("size")) {
            jsonElement = jsonObject.get("size");
            if (jsonElement.isJsonPrimitive()) {
                attachment.setSize(jsonElement.getAsLong());
            }
        }

        if (jsonObject.has("event_id")) {
            jsonElement = jsonObject.get("event_id");
            if (jsonElement.isJsonPrimitive()) {
                attachment.setEventId(jsonElement.getAsString());
            }
        }
        // Only an object is accepted here. MessageDetails.fromJson returns null only for null
        // input, so an information object that is present always yields a details instance.
        if (jsonObject.has("information")) {
            jsonElement = jsonObject.get("information");
            if (jsonElement.isJsonObject()) {
                attachment.setInformation(MessageDetails.fromJson(jsonElement.getAsJsonObject()));
            }
        }

        return attachment;
    }

    public void setInformation(MessageDetails messageDetails) {
        this.information = messageDetails;
    }
}
