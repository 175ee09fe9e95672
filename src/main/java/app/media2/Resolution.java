/*
 * Holds a width and height pair with value equality that can travel through an Android Parcel; it
 * defaults to 720 wide by 1280 high.
 */
package app.media2;

import android.os.Parcel;
import android.os.Parcelable;

public class Resolution implements Parcelable {
    public int height;
    public int width;

    public Resolution() {
        this.width = 720;
        this.height = 1280;
    }

    public int describeContents() {
        return 0;
    }

    public Resolution(int w, int h) {
        this.width = w;
        this.height = h;
    }

    /**
     * Compares only width and height; null or any other type gives false.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof Resolution)) {
            return false;
        }
        Resolution other = (Resolution) obj;
        if (this.width == other.width && this.height == other.height) {
            return true;
        }
        return false;
    }

    /**
     * Example: 720x1280 gives 720*65537 + 1 + 1280 = 47187921; the int arithmetic wraps for very
     * large widths.
     */
    public int hashCode() {
        int i = this.width;
        return (i * 65537) + 1 + this.height;
    }

    public boolean isValid() {
        return this.width > 0 && this.height > 0;
    }

    public String toString() {
        return "" + this.width + "x" + this.height;
    }

    /**
     * Writes width and then height; the Parcel constructor reads them in that same order, so the
     * two must change together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * The defaults are overwritten at once by the two ints read from the Parcel.
     */
    public Resolution(Parcel in) {
        this.width = 720;
        this.height = 1280;
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<Resolution> CREATOR = new Parcelable.Creator<Resolution>() {
        public Resolution createFromParcel(Parcel in) {
            return new Resolution(in);
        }

        public Resolution[] newArray(int size) {
            return new Resolution[size];
        }
    };
}
