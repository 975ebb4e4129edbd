// Stand-in for the meeting engine's invite text hook (com.belrozo.videobox.util.InviteContentGenerator).
// An implementation is registered with ZoomSDK.getInstance().setInviteContentGenerator(...).
package com.belrozo.videobox.util;

import android.content.Context;

public interface InviteContentGenerator {
    String genEmailTopic(Context context, long meetingNumber, String joinUrl, String topic, String password, String rawPassword);

    String genCopyUrlText(Context context, long meetingNumber, String joinUrl, String topic, String password, String rawPassword);

    String genEmailContent(Context context, long meetingNumber, String joinUrl, String topic, String password, String rawPassword);

    String genSmsContent(Context context, long meetingNumber, String joinUrl, String topic, String password, String rawPassword);
}
