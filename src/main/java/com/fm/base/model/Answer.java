/*
 * Holds one quiz question as received: an id, a level, the question text, four option texts A to
 * D, a result and an analysis, all as Strings with plain getters and setters. Nothing checks that
 * qbResult names one of the four options or that qbLevel is numeric, so callers must handle null
 * or mismatched values.
 */
package com.fm.base.model;

import java.io.Serializable;

/**
 * 单个问答题库
 */

public class Answer implements Serializable {

    private String id;

    private String qbLevel;

    private String qbContent;

    /**
     * The options are four fixed fields rather than a list, so a question with more or fewer
     * choices needs new fields.
     */
    private String qbValueA;

    private String qbValueB;

    private String qbValueC;

    private String qbValueD;

    private String qbResult;

    private String qbAnalysis;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQbLevel() {
        return qbLevel;
    }

    public void setQbLevel(String qbLevel) {
        this.qbLevel = qbLevel;
    }

    public String getQbContent() {
        return qbContent;
    }

    public void setQbContent(String qbContent) {
        this.qbContent = qbContent;
    }

    public String getQbValueA() {
        return qbValueA;
    }

    public void setQbValueA(String qbValueA) {
        this.qbValueA = qbValueA;
    }

    public String getQbValueB() {
        return qbValueB;
    }

    public void setQbValueB(String qbValueB) {
        this.qbValueB = qbValueB;
    }

    public String getQbValueC() {
        return qbValueC;
    }

    public void setQbValueC(String qbValueC) {
        this.qbValueC = qbValueC;
    }

    public String getQbValueD() {
        return qbValueD;
    }

    public void setQbValueD(String qbValueD) {
        this.qbValueD = qbValueD;
    }

    public String getQbResult() {
        return qbResult;
    }

    public void setQbResult(String qbResult) {
        this.qbResult = qbResult;
    }

    public String getQbAnalysis() {
        return qbAnalysis;
    }

    public void setQbAnalysis(String qbAnalysis) {
        this.qbAnalysis = qbAnalysis;
    }
}
