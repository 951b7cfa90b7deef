/*
 * Rebuilds FileImage objects from a Parcel through FileImage's parcel constructor, and allocates
 * typed FileImage arrays for Parcelable.Creator.
 */
package brivador.beautyplus.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

class FileImage$ParcelCreator implements Parcelable.Creator<FileImage> {

	@Override
	public FileImage createFromParcel(Parcel in) {
		return new FileImage(in);
	}

	@Override
	public FileImage[] newArray(int size) {
		return new FileImage[size];
	}

}
