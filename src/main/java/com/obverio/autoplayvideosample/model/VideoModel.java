package com.obverio.autoplayvideosample.model;

/**
 * One card of the video list: the video's URL, its still image, its name and its type ("Free"
 * plays).
 */
public class VideoModel {
    private String video_url;
    private String image_url;
    private String name;
    private String type;

    public VideoModel(String video_url, String image_url, String name, String type) {
        this.video_url = video_url;
        this.image_url = image_url;
        this.name = name;
        this.type = type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
