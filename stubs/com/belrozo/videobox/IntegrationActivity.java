// Stand-in for the meeting engine's invitation handling (com.belrozo.videobox.IntegrationActivity).
// Accepting joins the invited meeting once the current call has been left; the last declined invitation is kept.
package com.belrozo.videobox;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.PTAppProtos;

public class IntegrationActivity {
    public static PTAppProtos.InvitationItem declinedInvitation;

    public static void acceptInvitation(Context context, PTAppProtos.InvitationItem item) {
        // Posted: the caller leaves its current call right after accepting.
        new Handler(Looper.getMainLooper()).post(
                () -> ConfActivity.joinAsProfileUser(context, String.valueOf(item.getMeetingNumber())));
    }

    public static void declineInvitation(Context context, PTAppProtos.InvitationItem item) {
        declinedInvitation = item;
    }
}
