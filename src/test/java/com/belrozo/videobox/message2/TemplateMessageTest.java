package com.belrozo.videobox.message2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.StringWriter;

@RunWith(RobolectricTestRunner.class)
public class TemplateMessageTest {

    private interface Writing {
        void writeTo(JsonWriter writer) throws IOException;
    }

    private static JsonObject obj(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static JsonElement written(Writing message) throws IOException {
        StringWriter out = new StringWriter();
        message.writeTo(new JsonWriter(out));
        return JsonParser.parseString(out.toString());
    }

    @Test
    public void richTextMessageIsWrittenBackAsParsed() throws IOException {
        JsonObject json = obj("{\"type\":\"message\",\"head\":{\"text\":\"h\"},\"text\":\"hi\",\"link\":\"http://a\","
                + "\"style\":{\"bold\":true,\"color\":\"#ff0000\"},\"editable\":true,\"event_id\":\"e1\",\"event\":\"ev\","
                + "\"markdown\":false,\"extracted_messages\":[{\"type\":\"link\",\"text\":\"a\",\"start\":0,\"end\":null}]}");
        RichTextMessage message = RichTextMessage.fromJson(json);
        assertEquals("hi", message.getText());
        assertEquals(json, written(message::writeTo));
    }

    @Test
    public void richTextSkipsWrongTypesAndDropsNonObjectEntries() throws IOException {
        RichTextMessage message = RichTextMessage.fromJson(obj(
                "{\"text\":{\"a\":1},\"style\":\"bold\",\"editable\":\"TRUE\",\"markdown\":1,\"extracted_messages\":[1,{\"k\":2}]}"));
        assertNull(message.getText());
        assertNull(message.getStyle());
        assertTrue(message.isEditable());
        assertFalse(message.isMarkdown());
        assertEquals(1, message.getExtractedMessages().size());
        assertEquals(obj("{\"editable\":true,\"markdown\":false,\"extracted_messages\":[{\"k\":2}]}"),
                written(message::writeTo));
        assertNull(RichTextMessage.fromJson(null));
    }

    @Test
    public void otherMessagesRoundTripWithTheirOwnKeys() throws IOException {
        JsonObject url = obj("{\"type\":\"url\",\"event_id\":\"e\",\"url\":\"http://x\"}");
        assertEquals(url, written(EventUrlMessage.fromJson(url)::writeTo));

        JsonObject group = obj("{\"type\":\"actions\",\"limit\":2,\"event_id\":\"g\",\"items\":"
                + "[{\"text\":\"OK\",\"style\":\"primary\",\"value\":\"ok\"},{\"text\":\"No\"}]}");
        assertEquals(group, written(MessageActionGroup.fromJson(group)::writeTo));
        assertEquals(obj("{\"limit\":0}"), written(new MessageActionGroup()::writeTo));

        JsonObject attachment = obj("{\"type\":\"file\",\"resource_url\":\"r\",\"img_url\":\"i\",\"ext\":\"pdf\",\"size\":12,"
                + "\"information\":{\"title\":{\"text\":\"T\",\"style\":{\"bold\":true}},\"description\":{}},\"event_id\":\"a\"}");
        assertEquals(attachment, written(MessageAttachment.fromJson(attachment)::writeTo));
    }

    @Test
    public void attachmentSizeRules() throws IOException {
        assertEquals(12, MessageAttachment.fromJson(obj("{\"size\":\"12\"}")).getSize());
        MessageAttachment unknown = MessageAttachment.fromJson(obj("{\"size\":[1]}"));
        assertEquals(-1, unknown.getSize());
        assertEquals(obj("{}"), written(unknown::writeTo));
    }

    @Test
    public void buttonStyleDecidesLookAndState() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        MessageButton button = new MessageButton();
        button.applyStyle(view);
        assertEquals(MessageButton.STYLE_DEFAULT, button.getStyle());
        assertTrue(view.isEnabled());

        button.setStyle("DISABLED");
        button.applyStyle(view);
        assertTrue(button.isDisabled());
        assertFalse(view.isEnabled());

        button.setStyle("Danger");
        button.applyStyle(view);
        assertTrue(view.isEnabled());
        assertEquals(0xFFFFFFFF, view.getCurrentTextColor());
    }

    @Test
    public void textValuesAreEqualByValue() {
        TextValue a = TextValue.fromJson(obj("{\"text\":\"A\",\"value\":\"1\"}"));
        TextValue b = TextValue.fromJson(obj("{\"text\":\"B\",\"value\":1}"));
        assertEquals(a, b);
    }
}
