package com.belrozo.videobox.meetingoptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ShareOptionType;
import com.belrozo.videobox.ptapp.MonitorLogService;
import com.belrozo.videobox.view.video.GalleryVideoScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeetingOptionsTrackerTest {

    @Before
    public void clearLog() {
        MonitorLogService.events.clear();
    }

    private MeetingOptions lastRecord() {
        return (MeetingOptions) MonitorLogService.events.get(MonitorLogService.events.size() - 1);
    }

    @Test
    public void sharedOptionIsRecordedWithTheAudioType() {
        CmmUser me = new CmmUser();
        me.audioStatus.audiotype = ConfAppProtos.CmmAudioStatus.AUDIO_TYPE_NONE;
        ConfMgr.getInstance().myself = me;
        MeetingOptionsTracker.trackShareOption(ShareOptionType.SHARE_URL);
        MeetingOptions record = lastRecord();
        assertEquals(10, record.getEvent());
        assertEquals(19, record.getValue());
        assertFalse(record.getBooleanValues().get(13));
        assertEquals("SHARE_URL", record.getStringValues().get(38));

        ConfMgr.getInstance().myself = null;
        MeetingOptionsTracker.trackShareOption(ShareOptionType.SHARE_URL);
        assertEquals(1, MonitorLogService.events.size());
    }

    @Test
    public void flagsAndScenesGoUnderTheirKeys() {
        MeetingOptionsTracker.trackMeetingFlags(false, true, false);
        assertEquals(2, lastRecord().getSourceType());
        assertTrue(lastRecord().getBooleanValues().get(13));

        MeetingOptionsTracker.trackMeetingFlagsUpdate(true, true);
        assertEquals(0, lastRecord().getValue());
        assertTrue(lastRecord().getBooleanValues().get(14));

        MeetingOptionsTracker.trackDefault();
        assertEquals(-1, lastRecord().getValue());

        MeetingOptionsTracker.trackVideoScene(new GalleryVideoScene());
        assertEquals(17, lastRecord().getValue());
        MeetingOptionsTracker.trackVideoScene(null);
        assertEquals(4, MonitorLogService.events.size());
    }
}
