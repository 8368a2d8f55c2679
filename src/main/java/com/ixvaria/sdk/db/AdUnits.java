/*
 * Room entity for the adunits table: each public field is a column of the same name, and Room
 * reads rows back through the all-fields constructor. The server's data fills the video and banner
 * groups, while is_display, is_completed and download_id hold local state that AdUnitsDao's update
 * queries change one column at a time. Any change to these fields must be matched in the table
 * definition, the schema check and the identity hash in AppDatabase_Impl, or opening the database
 * fails.
 */
package com.ixvaria.sdk.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One ad unit as the ad server describes it, plus its local state: whether it was shown
 * (is_display), whether its video is cached (is_completed) and the id of its download.
 */
@Entity(tableName = "adunits")
public class AdUnits {
    /**
     * Every AdUnitsDao lookup, update and delete matches on this key, and a second insert with the
     * same id is ignored.
     */
    @PrimaryKey
    @NonNull
    public String ad_unit_id;
    public String ad_name;
    /**
     * Holds full URLs; in the test it is the server address followed by /media/ad.mp4.
     */
    public String video_ad_displayUrl;
    public String video_ad_stream_url;
    public String video_ad_action_link;
    public String video_ad_click_event;
    public String video_ad_click_type;
    /**
     * The skip offsets are primitive ints, so their columns are INTEGER NOT NULL; the test expects
     * 5 for video and 3 for banner.
     */
    public int video_ad_skip_offset;
    public String video_ad_button_click_event;
    public String video_ad_button_click_type;
    public String video_ad_button_image_url;
    /**
     * The test expects a value such as "RIGHT".
     */
    public String video_ad_button_position;
    public String video_ad_button_action_link;
    public String banner_ad_image_url;
    public String banner_ad_click_event;
    public String banner_ad_click_type;
    public String banner_ad_action_link;
    public int banner_ad_skip_offset;
    public String banner_ad_button_click_event;
    public String banner_ad_button_action_link;
    public String banner_ad_button_click_type;
    public String banner_ad_button_image_url;
    /**
     * Boxed Booleans map to nullable INTEGER columns, and true is stored as 1. A null flag matches
     * neither getDisplayList nor getCompletedList, which select only rows holding 1.
     */
    public Boolean is_display;
    public Boolean is_completed;
    /**
     * A primitive int, so never null; the test expects -1 on a freshly stored row, and
     * updateDownloadId changes it.
     */
    public int download_id;
    public String create_date;

    /**
     * Room can use this constructor to read rows because every parameter name equals a field name.
     */
    public AdUnits(@NonNull String ad_unit_id, String ad_name, String video_ad_displayUrl, String video_ad_stream_url,
                   String video_ad_action_link, String video_ad_click_event, String video_ad_click_type,
                   int video_ad_skip_offset, String video_ad_button_click_event, String video_ad_button_click_type,
                   String video_ad_button_image_url, String video_ad_button_position, String video_ad_button_action_link,
                   String banner_ad_image_url, String banner_ad_click_event, String banner_ad_click_type,
                   String banner_ad_action_link, int banner_ad_skip_offset, String banner_ad_button_click_event,
                   String banner_ad_button_action_link, String banner_ad_button_click_type,
                   String banner_ad_button_image_url, Boolean is_display, Boolean is_completed, int download_id,
                   String create_date) {
        this.ad_unit_id = ad_unit_id;
        this.ad_name = ad_name;
        this.video_ad_displayUrl = video_ad_displayUrl;
        this.video_ad_stream_url = video_ad_stream_url;
        this.video_ad_action_link = video_ad_action_link;
        this.video_ad_click_event = video_ad_click_event;
        this.video_ad_click_type = video_ad_click_type;
        this.video_ad_skip_offset = video_ad_skip_offset;
        this.video_ad_button_click_event = video_ad_button_click_event;
        this.video_ad_button_click_type = video_ad_button_click_type;
        this.video_ad_button_image_url = video_ad_button_image_url;
        this.video_ad_button_position = video_ad_button_position;
        this.video_ad_button_action_link = video_ad_button_action_link;
        this.banner_ad_image_url = banner_ad_image_url;
        this.banner_ad_click_event = banner_ad_click_event;
        this.banner_ad_click_type = banner_ad_click_type;
        this.banner_ad_action_link = banner_ad_action_link;
        this.banner_ad_skip_offset = banner_ad_skip_offset;
        this.banner_ad_button_click_event = banner_ad_button_click_event;
        this.banner_ad_button_action_link = banner_ad_button_action_link;
        this.banner_ad_button_click_type = banner_ad_button_click_type;
        this.banner_ad_button_image_url = banner_ad_button_image_url;
        this.is_display = is_display;
        this.is_completed = is_completed;
        this.download_id = download_id;
        this.create_date = create_date;
    }
}
