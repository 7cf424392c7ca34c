/*
 * A goods offered in the points mall: its name, the address of its picture and its price in
 * points.
 */
package com.fenleno.poinsmall.http.entity;

/** A goods of the points mall. */
public class JifenGoods {
    private String name;
    private int points;
    private String img;

    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }

    public String getImg() {
        return img;
    }
}
