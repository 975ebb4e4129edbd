/*
 * Collects the media files of one folder, together with its id, name, cover path, uri and
 * last-modified time, all set through setters. Items are accepted only when FileUtils.isFileExist
 * reports that the path exists, whether they are added one at a time or filtered in bulk by
 * setItems. Equality needs a non-empty id plus an equal name, and the hash follows the same two
 * fields.
 */
package com.belrozo.videobox.photopicker.media;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.FileUtils;

public class MediaFolder {
   private String coverPath;
   private String id;
   private String name;
   private long lastModified;
   @NonNull
   private List<MediaItem> items = new ArrayList<>();
   private Uri uri;

   public void setLastModified(long value) {
      this.lastModified = value;
   }

   public String getCoverPath() {
      return this.coverPath;
   }

   public Uri getUri() {
      return this.uri;
   }

   public long getLastModified() {
      return this.lastModified;
   }

   @NonNull
   public List<String> getPaths() {
      // Returns a fresh list of paths in item order, sized up front to the item count.
      List<String> pathList = new ArrayList<>(this.items.size());

      for (MediaItem item : this.items) {
         pathList.add(item.getPath());
      }

      return pathList;
   }

   @NonNull
   public List<MediaItem> getItems() {
      return this.items;
   }

   public void setCoverPath(String coverPath) {
      this.coverPath = coverPath;
   }

   public void addItemWithUri(int type, String filePath, Uri uri) {
      if (FileUtils.isFileExist(filePath)) {
         this.items.add(new MediaItem(type, filePath, uri));
      }

   }

   public void setUri(Uri uri) {
      this.uri = uri;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof MediaFolder)) {
         return false;
      } else {
         MediaFolder that = (MediaFolder)o;
         // A folder with an empty or null id equals nothing but itself, so two id-less folders
         // with the same name are never equal.
         boolean hasId = !TextUtils.isEmpty(this.id);
         boolean otherHasId = !TextUtils.isEmpty(that.id);
         return hasId && otherHasId ? TextUtils.equals(this.id, that.id) && TextUtils.equals(this.name, that.name) : false;
      }
   }

   public String getId() {
      return this.id;
   }

   public String getName() {
      return this.name;
   }

   /**
    * Filters the caller's list in place and then keeps that same list, so the caller sees the
    * removals and shares the list afterward. The loop runs len times over a moving index. For [a,
    * null, b]: a is kept (index becomes 1), null is removed (index stays 1), then b is read at
    * index 1 and kept, leaving [a, b].
    */
   public void setItems(@Nullable List<MediaItem> value) {
      if (value != null) {
         int len = value.size();
         int index = 0;

         // Drops null entries and entries whose file is missing, in place
         for(int i = 0; i < len; ++i) {
            MediaItem item = value.get(index);
            if (item == null || !FileUtils.isFileExist(item.getPath())) {
               value.remove(index);
            } else {
               ++index;
            }
         }

         this.items = value;
      }

   }

   @Override
   public int hashCode() {
      if (TextUtils.isEmpty(this.id)) {
         return TextUtils.isEmpty(this.name) ? 0 : this.name.hashCode();
      } else {
         int hash = this.id.hashCode();
         return TextUtils.isEmpty(this.name) ? hash : 31 * hash + this.name.hashCode();
      }
   }

   public void addItemWithoutUri(int type, String filePath) {
      if (FileUtils.isFileExist(filePath)) {
         this.items.add(new MediaItem(type, filePath));
      }

   }

   public void setId(String id) {
      this.id = id;
   }

   public void setName(String name) {
      this.name = name;
   }
}
