/*
 * Q&A list entry of item type 4 that carries a pinned flag and a rank, both fixed at construction.
 * Equality and hashing still come only from QaItem's id and type.
 */
package com.belrozo.videobox.fragment.meeting.qa.item;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

public class QaFlaggedItem extends QaItem {
   private int rank;
   private boolean pinned;

   public QaFlaggedItem(String itemId, ZoomQAQuestion question, boolean isPin, int rank) {
      super(itemId, question);
      this.mType = 4;
      this.pinned = isPin;
      this.rank = rank;
   }

   public int getRank() {
      return this.rank;
   }

   public boolean isPinned() {
      return this.pinned;
   }
}
