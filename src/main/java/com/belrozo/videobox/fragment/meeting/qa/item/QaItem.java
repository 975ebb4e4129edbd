/*
 * Base for Q&A list entries: holds an item id and a question, and reports the type number that
 * each subclass constructor writes into mType, so a typed list can tell rows apart. Two entries
 * are equal only when they share class, type and id, with two null ids counting as equal. The
 * question is never compared.
 */
package com.belrozo.videobox.fragment.meeting.qa.item;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

import us.zoom.androidlib.widget.listitem.TypedItem;

public abstract class QaItem implements TypedItem {
   private String mItemId;
   private ZoomQAQuestion question;
   protected int mType;

   public QaItem(String itemId, ZoomQAQuestion question) {
      this.mItemId = itemId;
      this.question = question;
   }

   @Override
   public boolean equals(@Nullable Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         QaItem item = (QaItem)o;
         if (this.mType != item.mType) {
            return false;
         } else {
            return this.mItemId != null ? this.mItemId.equals(item.mItemId) : item.mItemId == null;
         }
      } else {
         return false;
      }
   }

   @Override
   public int getItemType() {
      return this.mType;
   }

   @Override
   public int hashCode() {
      int result = this.mItemId != null ? this.mItemId.hashCode() : 0;
      result = 31 * result + this.mType;
      return result;
   }

   public ZoomQAQuestion getQuestion() {
      return this.question;
   }

   public String getItemId() {
      return this.mItemId;
   }
}
