/*
 * Q&A list entry of item type 7 that carries a rank, fixed at construction, beside the id and
 * question held by QaItem.
 */
package com.belrozo.videobox.fragment.meeting.qa.item;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

public class QaCountedItem extends QaItem {
   private int rank;

   public QaCountedItem(String itemId, ZoomQAQuestion question, int rank) {
      super(itemId, question);
      this.mType = 7;
      this.rank = rank;
   }

   public int getRank() {
      return this.rank;
   }
}
