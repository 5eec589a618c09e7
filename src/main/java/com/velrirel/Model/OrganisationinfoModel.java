/*
 * Wraps one option string given at construction; it cannot change afterwards.
 */
package com.velrirel.Model;

public class OrganisationinfoModel {
    private String option;

    public OrganisationinfoModel(String option) {
        this.option = option;
    }

    public String getOption() {
        return option;
    }

}
