package com.fenleno.jicaolibrary.entity;


/**
 * A customer's evaluation of a work order: stars "1".."5", the text and the picked clues (comma separated).
 */
public class Evaluation {
    private String star;
    private String content;
    private String clues;

    public String getStar() {
        return star;
    }

    public String getContent() {
        return content;
    }

    public String getClues() {
        return clues;
    }
}
