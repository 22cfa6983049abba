package com.galvenix.model;

import java.io.Serializable;

public class ScoreStats implements Serializable {

    private int scoreA;
    private int scoreB;
    private int scoreC;
    private int scoreD;
    private int scoreE;
    private int scoreF;
    private int scoreG;
    private int scoreH;
    private int scoreI;
    private int scoreJ;
    private int scoreK;
    private int scoreL;
    private int scoreM;
    /**
     * Floats hold about seven significant decimal digits, so large averages lose precision in the
     * low digits.
     */
    private float avgA;
    private float avgB;
    private float avgC;
    /**
     * Nothing links countA to avgA or any score; code dividing a sum by a count must guard zero
     * itself, since float division by zero gives Infinity or NaN rather than throwing.
     */
    private int countA;
    private int countB;
    private int countC;

    public int getScoreA() {
        return scoreA;
    }

    public void setScoreA(int scoreA) {
        this.scoreA = scoreA;
    }

    public int getScoreB() {
        return scoreB;
    }

    public void setScoreB(int scoreB) {
        this.scoreB = scoreB;
    }

    public void setScoreC(int scoreC) {
        this.scoreC = scoreC;
    }

    public void setScoreD(int scoreD) {
        this.scoreD = scoreD;
    }

    public void setScoreE(int scoreE) {
        this.scoreE = scoreE;
    }

    public void setScoreF(int scoreF) {
        this.scoreF = scoreF;
    }

    /**
     * The parameter is named score, not scoreG, but the assignment still writes scoreG.
     */
    public void setScoreG(int score) {
        this.scoreG = score;
    }

    public void setScoreH(int scoreH) {
        this.scoreH = scoreH;
    }

    public int getScoreI() {
        return scoreI;
    }

    public void setScoreI(int scoreI) {
        this.scoreI = scoreI;
    }

    public void setScoreJ(int scoreJ) {
        this.scoreJ = scoreJ;
    }

    public void setScoreK(int scoreK) {
        this.scoreK = scoreK;
    }

    public void setScoreL(int scoreL) {
        this.scoreL = scoreL;
    }

    public int getScoreM() {
        return scoreM;
    }

    public void setScoreM(int scoreM) {
        this.scoreM = scoreM;
    }

    public float getAvgA() {
        return avgA;
    }

    public void setAvgA(float avgA) {
        this.avgA = avgA;
    }

    public float getAvgB() {
        return avgB;
    }

    public void setAvgB(float avgB) {
        this.avgB = avgB;
    }

    public float getAvgC() {
        return avgC;
    }

    public void setAvgC(float avgC) {
        this.avgC = avgC;
    }

    public int getCountA() {
        return countA;
    }

    public void setCountA(int countA) {
        this.countA = countA;
    }

    public int getCountB() {
        return countB;
    }

    public void setCountB(int countB) {
        this.countB = countB;
    }

    public int getCountC() {
        return countC;
    }

    public void setCountC(int countC) {
        this.countC = countC;
    }

}
