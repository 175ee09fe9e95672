/*
 * Gson model for a location message element: JSON keys cover_info, latitude, longitude and
 * position map to private fields with plain getters and setters, and getMsgHint gives a fixed
 * location label for previews.
 */
package com.bytedance.im.core.model.inner.msg;

import com.google.gson.annotations.SerializedName;

public class BIMPoiElement extends BIMBaseElement {
    @SerializedName("cover_info")
    private CoverInfo coverInfo;
    /**
     * Coordinates are kept as the strings found in the JSON; callers must parse them to get
     * numbers.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("position")
    private String position;
    @Override
    public String getMsgHint() {
        return "[位置]";
    }

    public CoverInfo getCoverInfo() {
        return coverInfo;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPosition() {
        return position;
    }

    public void setCoverInfo(CoverInfo coverInfo) {
        this.coverInfo = coverInfo;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Embeds coverInfo through its own toString; a null coverInfo prints as "null".
     */
    public String toString() {
        return "PoiContent{" +
                "coverInfo=" + coverInfo +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", position='" + position +
                '\'' + '}';
    }
}
