/*
 * Checks that QA list items report their row type and how they compare. Items with the same id and
 * class are equal, and hash alike, even when their question objects, flags or counts differ. A
 * different item class or a different position makes them unequal.
 */
package com.belrozo.videobox.fragment.meeting.qa.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

import org.junit.Test;

public class QaItemTest {

    @Test
    public void rowsAreTypedAndIdentifiedByIdAndType() {
        ZoomQAQuestion q1 = new ZoomQAQuestion();
        ZoomQAQuestion q2 = new ZoomQAQuestion();
        // A flagged item reports row type 4.
        assertEquals(4, new QaFlaggedItem("a", q1, true, 1).getItemType());
        assertEquals(new QaPlainItem("a", q1), new QaPlainItem("a", q2));
        assertNotEquals(new QaPlainItem("a", q1), new QaQuestionItem("a", q1));
        assertEquals(new QaFlaggedItem("a", q1, true, 1), new QaFlaggedItem("a", q2, false, 9));
        assertNotEquals(new QaPositionedItem("a", q1, 1), new QaPositionedItem("a", q1, 2));
        assertEquals(new QaCountedItem("a", q1, 1).hashCode(), new QaCountedItem("a", q2, 5).hashCode());
    }
}
