/*
 * Holds one saved picture as an id, a timestamp and a path, and writes them to a Parcel and reads
 * them back in the same order.
 */
package brivador.beautyplus.beautypluscamera.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved picture of the creations grid; Parcelable so the list fits in a Bundle.
 */
public class BGallery implements Parcelable {
    public static final Parcelable.Creator<BGallery> CREATOR = new Parcelable.Creator<BGallery>() {
        public BGallery createFromParcel(Parcel in) {
            // The reads must match the order used in writeToParcel: int, then long, then String.
            return new BGallery(in.readInt(), in.readLong(), in.readString());
        }

        public BGallery[] newArray(int size) {
            return new BGallery[size];
        }
    };
    int id;
    long timestamp;
    String path;
    /**
     * selected is not written to the Parcel, so a copy read back always starts as false.
     */
    public boolean selected;

    public BGallery(int id, long timestamp, String path) {
        this.id = id;
        this.timestamp = timestamp;
        this.path = path;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPath() {
        return path;
    }

    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(timestamp);
        dest.writeString(path);
    }
}
