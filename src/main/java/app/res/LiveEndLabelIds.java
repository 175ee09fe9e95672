/*
 * Assigns six label ids the consecutive values 2131820544 to 2131820549, so label n equals
 * live_end_data_1_label + n - 1.
 */
package app.res;

public final class LiveEndLabelIds {

    public static int live_end_data_1_label = 2131820544;

    public static int live_end_data_2_label = 2131820545;

    public static int live_end_data_3_label = 2131820546;

    public static int live_end_data_4_label = 2131820547;

    public static int live_end_data_5_label = 2131820548;

    public static int live_end_data_6_label = 2131820549;
}
