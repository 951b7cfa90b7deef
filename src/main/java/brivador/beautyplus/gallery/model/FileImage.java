/*
 * Holds one media-store image's metadata and a selection flag, and flattens part of it into a
 * Parcel so lists of images can travel in Bundles and Intents. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: id, displayName, dateTaken, path,
 * bucketName, size, mediaType, width, height.
 */
package brivador.beautyplus.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

import brivador.beautyplus.gallery.utility.Utils;

public class FileImage implements Parcelable {
	public long id;
	public String mediaType;
	public String path;
	public String displayName;
	public String bucketName;

	public int width;
	public int height;

	public long dateTaken;
	public long duration;
	public long size;

	/**
	 * Set and cleared by the selection code; it is not written to the Parcel, so a copy rebuilt
	 * from one starts unselected.
	 */
	public boolean selected;

	private Utils utils;

	public static final Creator CREATOR = new FileImage$ParcelCreator();

	public FileImage(String mediaType, long id, String displayName, long dateTaken, String path, String bucketName, long duration, long size, int width, int height, int bucketId) {
		super();
		utils = Utils.getInstance();
		this.id = id;
		this.displayName = displayName;
		this.dateTaken = dateTaken;
		this.path = path;
		this.bucketName = bucketName;
		this.duration = duration;
		this.size = size;
		this.mediaType = mediaType;
		this.width = width;
		this.height = height;
	}

	/**
	 * Used by the creator; fields the Parcel does not carry, such as duration and selected, keep
	 * their Java defaults.
	 */
	FileImage(Parcel in) {
		id = in.readLong();
		displayName = in.readString();
		dateTaken = in.readLong();
		path = in.readString();
		bucketName = in.readString();
		size = in.readLong();
		mediaType = in.readString();
		width = in.readInt();
		height = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(displayName);
		dest.writeLong(dateTaken);
		dest.writeString(path);
		dest.writeString(bucketName);
		dest.writeLong(size);
		dest.writeString(mediaType);
		dest.writeInt(width);
		dest.writeInt(height);
	}
}
