/*
 * Pairs a country with an installs value, both raw Strings set in the constructor and changeable
 * through setters; callers must parse installs before any arithmetic.
 */
package com.torvania.asoconsole.webapi.entities;

import java.io.Serializable;

public class Stat implements Serializable{

    private String country;
    private String installs;

    public Stat(String country, String installs) {
        this.country = country;
        this.installs = installs;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getInstalls() {
        return installs;
    }

    public void setInstalls(String installs) {
        this.installs = installs;
    }

}
