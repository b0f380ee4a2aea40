package garteto.model2;

import java.util.ArrayList;

/**
 * The awards of the app, from the "awards" array of the session response.
 */
public class Settings {
    private final ArrayList<Score> awards = new ArrayList<Score>();

    public Settings() {
    }

    public void addScore(Score score) {
        awards.add(score);
    }

    /**
     * The award whose id is the given one, or null when there is none.
     */
    public Score getAward(String id) {
        for (Score award : awards) {
            if (String.valueOf(award.getId()).equals(id)) {
                return award;
            }
        }
        return null;
    }
}
