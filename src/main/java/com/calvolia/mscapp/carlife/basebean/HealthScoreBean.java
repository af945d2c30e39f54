/*
 * Wraps a single float score behind a getter and setter and implements Serializable.
 */
package com.calvolia.mscapp.carlife.basebean;

import java.io.Serializable;

public class HealthScoreBean implements Serializable{

    /**
     * score : 4
     */

    float score;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
