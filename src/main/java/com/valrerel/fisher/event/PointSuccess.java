package com.valrerel.fisher.event;

/**
 * Posted after a fishing spot is published: the points earned, the new score and level.
 */
public class PointSuccess {
    /**
     * There is no constructor, so all three fields read 0 until the poster sets them.
     */
    private int score;
    private int addScore;
    private int level;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getAddScore() {
        return addScore;
    }

    public void setAddScore(int addScore) {
        this.addScore = addScore;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
