/*
 * Holds a size together with a divisor, 1000 for heights over 1000 and 1 otherwise, and reports
 * its dimensions divided by that divisor; it can travel through an Android Parcel.
 */
package app.media2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class ScaledSize implements Parcelable {
    public int height;
    public int scale = 1;
    public int width;

    public int describeContents() {
        return 0;
    }

    public ScaledSize(int width2, int height2) {
        this.width = width2;
        this.height = height2;
        // Only height picks the divisor: 640x1000 keeps 1, while 640x1001 gets 1000.
        this.scale = height2 > 1000 ? 1000 : 1;
    }

    /**
     * Applies the same rule to index 1 of the first array only; an empty list gives 1.
     */
    public static int scaleFor(List<int[]> sizes) {
        if (sizes.size() <= 0) {
            return 1;
        }
        return sizes.get(0)[1] > 1000 ? 1000 : 1;
    }

    /**
     * Equality and hashCode ignore scale.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ScaledSize)) {
            return false;
        }
        ScaledSize sz = (ScaledSize) obj;
        if (this.width == sz.width && this.height == sz.height) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return (this.width * 65537) + 1 + this.height;
    }

    /**
     * Integer division truncates: 1920x1080 has scale 1000 and gives [1, 1], while 1280x720 keeps
     * scale 1 and gives [1280, 720].
     */
    public int[] getScaled() {
        return new int[]{this.width / this.scale, this.height / this.scale};
    }

    /**
     * Divides before multiplying, so the truncation is not undone: 1920x1080 with factor 1000
     * gives [1000, 1000].
     */
    public int[] getScaledBy(int factor) {
        return new int[]{(this.width / this.scale) * factor, (this.height / this.scale) * factor};
    }

    @NonNull
    public String toString() {
        return "[" + (this.width / this.scale) + ", " + (this.height / this.scale) + "]";
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.scale);
    }

    /**
     * Reads scale as written rather than recomputing it from height, in the same order the fields
     * were written: width, height, scale.
     */
    public ScaledSize(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.scale = in.readInt();
    }

    public static final Parcelable.Creator<ScaledSize> CREATOR = new Parcelable.Creator<ScaledSize>() {
        public ScaledSize createFromParcel(Parcel in) {
            return new ScaledSize(in);
        }

        public ScaledSize[] newArray(int size) {
            return new ScaledSize[size];
        }
    };
}
