/*
 * Each nested class matches one level of the JSON. A video's thumbnail address is reached through
 * getItems, getSnippet, getThumbnails, getMedium and getUrl, and its id through getResourceId and
 * getVideoId. Any level missing from the response makes that getter return null.
 */
package com.renberia.arynews.en.models;

import java.util.List;

/**
 * A playlist-items list: items[].snippet with its title, description, playlistId,
 * thumbnails.medium.url and resourceId.videoId.
 */
public class YoutubeResponse {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    /**
     * The nested classes are static so Gson can create them without an enclosing YoutubeResponse.
     */
    public static class Item {
        private Snippet snippet;

        public Snippet getSnippet() {
            return snippet;
        }
    }

    public static class Snippet {
        private String title;
        private String description;
        private String playlistId;
        private Thumbnails thumbnails;
        private ResourceId resourceId;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPlaylistId() {
            return playlistId;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public ResourceId getResourceId() {
            return resourceId;
        }
    }

    public static class Thumbnails {
        /**
         * Only the medium size is mapped; Gson ignores the other thumbnail sizes in the JSON.
         */
        private Thumbnail medium;

        public Thumbnail getMedium() {
            return medium;
        }
    }

    public static class Thumbnail {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ResourceId {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
