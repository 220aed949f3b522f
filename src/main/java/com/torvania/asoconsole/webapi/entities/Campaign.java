/*
 * Holds one campaign record as thirteen String fields, set together through the constructor and
 * read or replaced one at a time through getters and setters. Every value, including price and the
 * counts, stays unparsed text, so callers convert it and deal with null or malformed input
 * themselves.
 */
package com.torvania.asoconsole.webapi.entities;

import java.io.Serializable;

public class Campaign implements Serializable {

    /**
     * Nothing here checks format or uniqueness, so id is whatever the constructor or setId last
     * received.
     */
    private String id;
    private String ico;
    private String title;
    private String kw;
    private String country;
    /**
     * Kept as raw text with no conversion or range check; parse before doing arithmetic.
     */
    private String targetleft;
    private String installsleft;
    private String completedinstallsleft;
    /**
     * Stored exactly as given, with no currency or decimal handling.
     */
    private String price;
    private String type;
    private String started;
    private String lastinstall;
    /**
     * Its accessors sit above the constructor, unlike the other fields' accessors, but work the
     * same way.
     */
    private String activetype;

    public String getActivetype() {
        return activetype;
    }

    public void setActivetype(String activetype) {
        this.activetype = activetype;
    }

    /**
     * All arguments are Strings taken by position, so swapping two of them still compiles and
     * silently stores values in the wrong fields; nulls are kept as given.
     */
    public Campaign(String id, String ico, String title, String kw, String country, String targetleft, String installsleft, String completedinstallsleft, String price, String type, String started, String lastinstall, String activetype) {
        this.id = id;
        this.ico = ico;
        this.title = title;
        this.kw = kw;
        this.country = country;
        this.targetleft = targetleft;
        this.installsleft = installsleft;
        this.completedinstallsleft = completedinstallsleft;
        this.price = price;
        this.type = type;
        this.started = started;
        this.lastinstall = lastinstall;
        this.activetype = activetype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTargetleft() {
        return targetleft;
    }

    public void setTargetleft(String targetleft) {
        this.targetleft = targetleft;
    }

    public String getInstallsleft() {
        return installsleft;
    }

    public void setInstallsleft(String installsleft) {
        this.installsleft = installsleft;
    }

    public String getCompletedinstallsleft() {
        return completedinstallsleft;
    }

    public void setCompletedinstallsleft(String completedinstallsleft) {
        this.completedinstallsleft = completedinstallsleft;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStarted() {
        return started;
    }

    public void setStarted(String started) {
        this.started = started;
    }

    public String getLastinstall() {
        return lastinstall;
    }

    public void setLastinstall(String lastinstall) {
        this.lastinstall = lastinstall;
    }
}
