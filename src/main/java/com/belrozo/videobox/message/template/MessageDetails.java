/*
 * Groups an optional MessageTitle and MessageDescription into the information block of an
 * attachment and converts it to and from Gson JSON. Parsing and writing both delegate to the
 * nested types, and each of them reads or writes its own object. Keys whose values are missing or
 * are not JSON objects are skipped.
 */
package com.belrozo.videobox.message.template;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class MessageDetails {
    @Nullable
    private MessageDescription description;

    @Nullable
    private MessageTitle title;

    public MessageDetails() {
    }

    /**
     * Title is always written before description, and either is left out when null, so an empty
     * instance writes {}.
     */
    public void writeTo(@NonNull JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        if (title != null) {
            jsonWriter.name("title");
            title.writeTo(jsonWriter);
        }
        if (description != null) {
            jsonWriter.name("description");
            description.writeTo(jsonWriter);
        }
        jsonWriter.endObject();
    }

    public MessageDescription getDescription() {
        return this.description;
    }

    public MessageTitle getTitle() {
        return this.title;
    }

    /**
     * Never null for a non-null input, so MessageAttachment always gets an instance when it finds
     * an information object.
     */
    @Nullable
    public static MessageDetails fromJson(@Nullable JsonObject jsonObject) {
        JsonElement jsonElement;

        if (jsonObject == null) {
            return null;
        }

        MessageDetails details = new MessageDetails();

        if (jsonObject.has("title")) {
            jsonElement = jsonObject.get("title");
            if (jsonElement.isJsonObject()) {
                details.setTitle(MessageTitle.fromJson(jsonElement.getAsJsonObject()));
            }
        }
        if (jsonObject.has("description")) {
            jsonElement = jsonObject.get("description");
            if (jsonElement.isJsonObject()) {
                details.setDescription(MessageDescription.fromJson(jsonElement.getAsJsonObject()));
            }
        }

        return details;
    }

    public void setTitle(MessageTitle messageTitle) {
        this.title = messageTitle;
    }

    public void setDescription(MessageDescription messageDescription) {
        this.description = messageDescription;
    }
}
