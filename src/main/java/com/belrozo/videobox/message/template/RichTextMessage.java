/*
 * Holds a text message with an optional link, style, event data, markdown flag and list of
 * extracted sub-messages, and converts it to and from JSON. fromJson runs the base fillFromJson
 * first, then reads each known key only when its value has the expected JSON shape, leaving the
 * default otherwise. writeTo writes the base fields and then these keys into the same object.
 * Style and extracted messages delegate to their own fromJson and writeTo. collapsible and
 * showMore are set only through setters and are neither read nor written as JSON.
 */
package com.belrozo.videobox.message.template;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;
import com.belrozo.videobox.markdown.MarkdownUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RichTextMessage extends BaseMessage {
    private boolean collapsible;
    private boolean editable;
    private String eventId;
    private String event;
    private String link;
    private boolean markdown;
    private String text;
    private boolean showMore;
    private MessageStyle style;
    /**
     * Stays null until a payload with an "extracted_messages" array or a setter call supplies a
     * list; writeTo omits the key while it is null.
     */
    private List<ExtractedMessage> extractedMessages;

    @Nullable
    public static RichTextMessage fromJson(@Nullable JsonObject payload) {
        if (payload == null) {
            return null;
        }

        RichTextMessage message = new RichTextMessage();
        // A null result from fillFromJson ends parsing here, so a rejected payload yields null
        // rather than a partly filled message.
        message = fillFromJson(payload, message);
        if (message == null) {
            return null;
        }

        if (payload.has("text")) {
            JsonElement textElement = payload.get("text");
            if (textElement.isJsonPrimitive()) {
                message.setText(textElement.getAsString());
            }
        }

        if (payload.has("link")) {
            JsonElement linkElement = payload.get("link");
            if (linkElement.isJsonPrimitive()) {
                message.setLink(linkElement.getAsString());
            }
        }

        if (payload.has("style")) {
            JsonElement styleElement = payload.get("style");
            if (styleElement.isJsonObject()) {
                message.setStyle(MessageStyle.fromJson(styleElement.getAsJsonObject()));
            }
        }

        if (payload.has("editable")) {
            JsonElement editableElement = payload.get("editable");
            if (editableElement.isJsonPrimitive()) {
                // getAsBoolean on a non-boolean primitive parses its string form, so the string
                // "true" gives true while 1 or "yes" gives false.
                message.setEditable(editableElement.getAsBoolean());
            }
        }

        if (payload.has("event_id")) {
            JsonElement eventIdElement = payload.get("event_id");
            if (eventIdElement.isJsonPrimitive()) {
                message.setEventId(eventIdElement.getAsString());
            }
        }

        if (payload.has("event")) {
            JsonElement eventElement = payload.get("event");
            if (eventElement.isJsonPrimitive()) {
                message.setEvent(eventElement.getAsString());
            }
        }

        if (payload.has("markdown")) {
            JsonElement markdownElement = payload.get("markdown");
            if (markdownElement.isJsonPrimitive()) {
                message.setMarkdown(markdownElement.getAsBoolean());
            }
        }

        if (payload.has("extracted_messages")) {
            JsonElement extractedMessagesElement = payload.get("extracted_messages");
            // An empty array yields an empty list, not null, so writeTo later emits
            // "extracted_messages": [].
            if (extractedMessagesElement.isJsonArray()) {
                JsonArray array = extractedMessagesElement.getAsJsonArray();
                List<ExtractedMessage> extractedMessages = new ArrayList<>();
                // Entries that are not objects, or that ExtractedMessage.fromJson turns down, are
                // dropped, so [{...}, 5, {...}] yields at most two messages.
                for (int i = 0; i < array.size(); ++i) {
                    JsonElement element = array.get(i);
                    if (element.isJsonObject()) {
                        ExtractedMessage extractedMessage = ExtractedMessage.fromJson(element.getAsJsonObject());
                        if (extractedMessage != null) {
                            extractedMessages.add(extractedMessage);
                        }
                    }
                }
                // Going through the setter means the parsed list is processed by MarkdownUtils
                // before it is stored.
                message.setExtractedMessages(extractedMessages);
            }
        }

        return message;
    }

    public String getEventId() {
        return eventId;
    }

    public List<ExtractedMessage> getExtractedMessages() {
        return extractedMessages;
    }

    public boolean isMarkdown() {
        return markdown;
    }

    public String getEvent() {
        return event;
    }

    public String getLink() {
        return link;
    }

    /**
     * Never set by fromJson, so this is true only after setShowMore(true).
     */
    public boolean isShowMore() {
        return showMore;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    @Override
    public void writeTo(@Nullable JsonWriter jsonWriter) throws IOException {
        if (jsonWriter == null) {
            return;
        }

        // The base fields are written inside this object, so super.writeTo must come after
        // beginObject.
        jsonWriter.beginObject();

        super.writeTo(jsonWriter);
        // text, link, style, event id and event are written only when set, while editable and
        // markdown are always written, as false by default, so output always carries both flags.
        if (text != null) {
            jsonWriter.name("text").value(text);
        }

        if (link != null) {
            jsonWriter.name("link").value(link);
        }

        if (style != null) {
            jsonWriter.name("style");
            // The name is already written, so MessageStyle.writeTo has to emit exactly one JSON
            // value for the writer to stay consistent.
            style.writeTo(jsonWriter);
        }

        jsonWriter.name("editable").value(editable);

        if (eventId != null) {
            jsonWriter.name("event_id").value(eventId);
        }

        if (event != null) {
            jsonWriter.name("event").value(event);
        }

        jsonWriter.name("markdown").value(markdown);

        // fromJson never adds null entries, and each entry writes itself as one element of the
        // array.
        if (extractedMessages != null) {
            jsonWriter.name("extracted_messages");
            jsonWriter.beginArray();
            for (ExtractedMessage extractedMessage : extractedMessages) {
                extractedMessage.writeTo(jsonWriter);
            }
            jsonWriter.endArray();
        }

        jsonWriter.endObject();
    }

    public MessageStyle getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setMarkdown(boolean markdown) {
        this.markdown = markdown;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setExtractedMessages(List<ExtractedMessage> extractedMessages) {
        // Every list stored here, including the one fromJson builds, first goes through
        // MarkdownUtils.processExtractedMessages, and the same list object is then kept rather
        // than a copy.
        MarkdownUtils.processExtractedMessages(extractedMessages);
        this.extractedMessages = extractedMessages;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStyle(MessageStyle style) {
        this.style = style;
    }

}
