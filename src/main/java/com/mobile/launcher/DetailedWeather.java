/*
 * Plain data holder for one location's current weather: nine string slots and a list of per-day
 * DetailedWeatherItem entries. The named accessors below read and write the same fields as the
 * numbered ones, so setTemperature and setValue5 overwrite each other. No value is checked, and
 * every field stays null until it is set.
 */
package com.mobile.launcher;

import java.util.List;

public class DetailedWeather {
    /**
     * value4, value8 and value9 have only numbered accessors in this class.
     */
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    private String value5;
    private String value6;
    private String value7;
    private String value8;
    private String value9;

    public String getValue4() {
        return value4;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public String getValue8() {
        return value8;
    }

    public void setValue8(String value8) {
        this.value8 = value8;
    }

    public String getValue9() {
        return value9;
    }

    public void setValue9(String value9) {
        this.value9 = value9;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public String getValue5() {
        return value5;
    }

    public void setValue5(String value5) {
        this.value5 = value5;
    }

    public String getValue6() {
        return value6;
    }

    public void setValue6(String value6) {
        this.value6 = value6;
    }

    /**
     * Returns the stored list reference itself, so a caller's changes to it show up here; it is
     * null until setItems runs.
     */
    public List<DetailedWeatherItem> getItems() {
        return items;
    }

    public void setItems(List<DetailedWeatherItem> items) {
        this.items = items;
    }

    public String getValue7() {
        return value7;
    }

    public void setValue7(String value7) {
        this.value7 = value7;
    }

    /**
     * The named accessors the parser and the screens use, one per slot: country 1, city 2,
     * background 3, temperature 5, weather icon 6, weather text 7.
     */
    public void setCountry(String country) {
        // No named getter pairs with this setter; read the country back through getValue1.
        this.value1 = country;
    }

    public String getCity() {
        return value2;
    }

    public void setCity(String city) {
        this.value2 = city;
    }

    /**
     * Read the background back through getValue3, since this class has no named getter for it.
     */
    public void setBackground(String background) {
        this.value3 = background;
    }

    public String getTemperature() {
        return value5;
    }

    public void setTemperature(String temperature) {
        this.value5 = temperature;
    }

    /**
     * Reads the same slot that setWeatherIcon writes.
     */
    public String getIconUrl() {
        return value6;
    }

    public void setWeatherIcon(String weatherIcon) {
        this.value6 = weatherIcon;
    }

    public void setWeather(String weather) {
        this.value7 = weather;
    }

    /**
     * Stays null until setItems is called.
     */
    private List<DetailedWeatherItem> items;
}
