/*
 * Q&A list entry that wraps a question under the given id and reports item type 5.
 */
package com.belrozo.videobox.fragment.meeting.qa.item;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

public class QaAnswerItem extends QaItem {
   public QaAnswerItem(String itemId, ZoomQAQuestion question) {
      super(itemId, question);
      this.mType = 5;
   }
}
