/*
 * Holds one media entry, picture or video, from the album, with its path, modification time, id,
 * duration, MIME type, video flag and ratio. It carries these seven fields between screens through
 * both Serializable and Parcelable. The Parcel write and CREATOR read use one fixed field order.
 * equals and hashCode cover all seven fields.
 */
package com.cy.androidalbumniubility.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

import media.PathProvider;

public class ImageVideoItem implements PathProvider, Serializable, Parcelable {

  /**
   * 路径
   */
  public String path;

  public long modifiedTime;

  public long id;

  public long duration;

  public String mimeType;

  /**
   * 是否视频
   */
  public boolean isVideo;

  public float ratio;

  /**
   * The no-argument constructor sets path to "" so a fresh item's getPath is never null; items
   * read from a Parcel take whatever string was written.
   */
  public ImageVideoItem() {
    path = "";
    isVideo = false;
  }

  // Leaves every field at its default value
  public ImageVideoItem(int i) {
  }

  @Override public String getPath() {
    return path;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    // The exact class check means an instance of a subclass never equals a plain ImageVideoItem,
    // and there is no same-reference shortcut.
    if (o == null || getClass() != o.getClass()) return false;
    ImageVideoItem that = (ImageVideoItem) o;
    return modifiedTime == that.modifiedTime
        && id == that.id
        && duration == that.duration
        && isVideo == that.isVideo
        && Float.compare(ratio, that.ratio) == 0
        && Objects.equals(path, that.path)
        && Objects.equals(mimeType, that.mimeType);
  }

  @Override
  public int hashCode() {
    // Built from the same fields as equals, so equal items always hash alike.
    return Objects.hash(path, modifiedTime, id, duration, mimeType, isVideo, ratio);
  }

  /**
   * The write order here must match createFromParcel's read order exactly; reordering either side
   * shifts every later field.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.path);
    dest.writeLong(this.modifiedTime);
    dest.writeLong(this.id);
    dest.writeLong(this.duration);
    dest.writeString(this.mimeType);
    // The boolean travels as one byte, 1 for video and 0 otherwise; the reader treats any non-zero
    // byte as true.
    dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
    dest.writeFloat(this.ratio);
  }

  public static final Creator<ImageVideoItem> CREATOR = new Creator<ImageVideoItem>() {

    @Override public ImageVideoItem createFromParcel(Parcel source) {
      ImageVideoItem p = new ImageVideoItem();
      p.path = source.readString();
      p.modifiedTime = source.readLong();
      p.id = source.readLong();
      p.duration = source.readLong();
      p.mimeType = source.readString();
      p.isVideo = source.readByte() != 0;
      p.ratio = source.readFloat();
      return p;
    }

    @Override
    public ImageVideoItem[] newArray(int size) {
      return new ImageVideoItem[size];
    }
  };
}
