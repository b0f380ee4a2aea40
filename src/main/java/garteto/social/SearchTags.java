/*
 * Fixed category names and popular tag words, exposed as interface constants.
 */
package garteto.social;

public interface SearchTags {
    static final String[] categories = new String[] {"photo", "drawing", "collage", "camera"};
    static final String[] popularTags = new String[] {"interesting", "love", "art", "beach", "birthday", "nature", "music",
            "party", "night", "travel", "people", "photography", "summer", "family", "friends", "baby",
            "wedding", "blackandwhite", "sport", "retro", "colorful", "abstract", "fashion", "flower"};
}
