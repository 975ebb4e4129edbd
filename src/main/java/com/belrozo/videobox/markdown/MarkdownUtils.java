package com.belrozo.videobox.markdown;

import androidx.annotation.Nullable;

import com.belrozo.videobox.message.template.ExtractedMessage;

import java.util.Collections;
import java.util.List;

/**
 * Prepares a rich-text message's extracted messages before the message stores them.
 */
public class MarkdownUtils {

    /**
     * Drops null entries in place, keeping the order of the rest, so the list can be written
     * back. A null list is left as it is.
     */
    public static void processExtractedMessages(@Nullable List<ExtractedMessage> extractedMessages) {
        if (extractedMessages != null) {
            extractedMessages.removeAll(Collections.singleton(null));
        }
    }
}
