/*
 * Plain holder with no logic or validation: the setters store values as given and the getters
 * return them. The int fields default to 0 and name to null until set; id and subId are separate
 * values, each set on its own.
 */
package com.raldavia.ParentApp.Model;

/**
 * One row of the local 'cart' table: a subscription picked for payment, with its price and the
 * days it lasts. Built in app code, not from JSON.
 */
public class Cart {

    private int id;
    private int subId;
    private String name;
    private int price;
    private int subDay;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSubDay() {
        return subDay;
    }

    public void setSubDay(int subDay) {
        this.subDay = subDay;
    }
}
