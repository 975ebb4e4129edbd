/*
 * Checks parsing and writing of template message parts. Each type is built from a Gson JsonObject
 * by fromJson and writes itself through a JsonWriter, and written() parses that output back so it
 * can be compared with the input tree. obj() lets test JSON use single quotes. Tests cover round
 * trips, values of the wrong JSON type, numbers held in strings, defaults, button styles and the
 * config parser.
 */
package com.belrozo.videobox.message.template;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.belrozo.videobox.config.json.JsonConfigParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateMessageTest {

    /**
     * Fits any writeTo method reference, so every message type can go through written().
     */
    private interface Writing {
        void writeTo(JsonWriter writer) throws IOException;
    }

    private static JsonObject obj(String json) {
        // Every single quote becomes a double quote, so no test value can contain an apostrophe.
        return JsonParser.parseString(json.replace('\'', '"')).getAsJsonObject();
    }

    private static JsonElement written(Writing message) throws IOException {
        StringWriter out = new StringWriter();
        message.writeTo(new JsonWriter(out));
        // Comparing parsed trees means key order and spacing in the written text do not matter.
        return JsonParser.parseString(out.toString());
    }

    @Test
    public void richTextMessageIsWrittenBackAsParsed() throws IOException {
        JsonObject json = obj("{'type':'message','head':{'text':'h'},'text':'hi','link':'http://a','style':{'bold':true},"
                + "'editable':true,'event_id':'e1','event':'ev','markdown':false,'extracted_messages':[{'type':'link','end':null}]}");
        RichTextMessage message = RichTextMessage.fromJson(json);
        assertEquals("hi", message.getText());
        // Every key comes back unchanged, including the null end inside extracted_messages.
        assertEquals(json, written(message::writeTo));
    }

    @Test
    public void richTextSkipsWrongTypesAndDropsNonObjectEntries() throws IOException {
        RichTextMessage message = RichTextMessage.fromJson(
                obj("{'text':{'a':1},'style':'bold','editable':'TRUE','markdown':1,'extracted_messages':[1,{'k':2}]}"));
        assertNull(message.getText());
        assertTrue(message.isEditable());
        assertEquals(obj("{'editable':true,'markdown':false,'extracted_messages':[{'k':2}]}"), written(message::writeTo));
        // Null input gives null rather than an empty message.
        assertNull(RichTextMessage.fromJson(null));
    }

    @Test
    public void otherMessagesRoundTripWithTheirOwnKeys() throws IOException {
        JsonObject url = obj("{'type':'url','event_id':'e','url':'http://x'}");
        assertEquals(url, written(EventUrlMessage.fromJson(url)::writeTo));
        // The empty item {} must be written back as {} for the round trip to hold.
        JsonObject group = obj("{'type':'actions','limit':2,'event_id':'g','items':[{'text':'OK','style':'primary','value':'ok'},{}]}");
        assertEquals(group, written(MessageActionGroup.fromJson(group)::writeTo));
        JsonObject attachment = obj("{'type':'file','resource_url':'r','img_url':'i','ext':'pdf','size':12,"
                + "'information':{'title':{'text':'T','style':{'bold':true}},'description':{}},'event_id':'a'}");
        assertEquals(attachment, written(MessageAttachment.fromJson(attachment)::writeTo));
    }

    @Test
    public void defaultsAndNumbersInStrings() throws IOException {
        // A new group writes only limit 0, because unset fields are left out.
        assertEquals(obj("{'limit':0}"), written(new MessageActionGroup()::writeTo));
        // A size given as the string "12" reads as 12, while an array size is dropped so nothing
        // is written.
        assertEquals(12, MessageAttachment.fromJson(obj("{'size':'12'}")).getSize());
        assertEquals(obj("{}"), written(MessageAttachment.fromJson(obj("{'size':[1]}"))::writeTo));
        // TextValue equality looks at value only, and the string "1" equals the number 1. The
        // HashSet lookup shows their hash codes agree as well.
        assertEquals(TextValue.fromJson(obj("{'text':'A','value':'1'}")), TextValue.fromJson(obj("{'value':1}")));
        assertTrue(new HashSet<>(List.of(TextValue.fromJson(obj("{'value':'1'}")))).contains(TextValue.fromJson(obj("{'value':1}"))));
    }

    @Test
    public void buttonStyleDecidesLookAndState() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        MessageButton button = new MessageButton();
        // With no style set, applying reports STYLE_DEFAULT.
        button.applyStyle(view);
        assertEquals(MessageButton.STYLE_DEFAULT, button.getStyle());
        // Style names match regardless of case. "DISABLED" disables both the button and the view,
        // and "Danger" enables the view again with white text, 0xFFFFFFFF.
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
    public void configParserKeepsTheObjectAndRejectsTheRest() throws IOException {
        JsonObject json = obj("{'server':{'port':1},'on':true}");
        // An object keeps its nested values, while empty text, a top-level array or malformed text
        // each give null.
        assertEquals(json, written(JsonConfigParser.parse(json.toString())::writeTo));
        assertNull(JsonConfigParser.parse(""));
        assertNull(JsonConfigParser.parse("[1]"));
        assertNull(JsonConfigParser.parse("{bad"));
    }
}
