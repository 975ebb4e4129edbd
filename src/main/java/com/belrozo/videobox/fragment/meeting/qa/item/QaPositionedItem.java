/*
 * Q&A list entry of item type 3 that also carries a mutable index. Unlike the other entries, the
 * index joins the id and type in equality and hashing.
 */
package com.belrozo.videobox.fragment.meeting.qa.item;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

public class QaPositionedItem extends QaItem {
   private int index;

   public QaPositionedItem(String itemId, ZoomQAQuestion question, int index) {
      super(itemId, question);
      this.mType = 3;
      this.index = index;
   }

   @Override
   public boolean equals(@Nullable Object o) {
      if (this == o) {
         return true;
      } else if (o != null && QaPositionedItem.class == o.getClass()) {
         if (!super.equals(o)) {
            return false;
         } else {
            QaPositionedItem that = (QaPositionedItem)o;
            return this.index == that.index;
         }
      } else {
         return false;
      }
   }

   public int getIndex() {
      return this.index;
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      result = 31 * result + this.index;
      return result;
   }

   /**
    * Changing the index changes both equality and hash, so only change it while the item is
    * outside any hash-based set or map.
    */
   public void setIndex(int index) {
      this.index = index;
   }
}
