/*
 * Holds a policy lookup reply that Gson fills by field name from the JSON keys status, result,
 * beginDate and endDate. The search screen counts a reply with both dates as a found policy, and a
 * status of "error" as a message carried in result.
 */
package com.brisatia.penalty.cars.r1_insurance;

import androidx.annotation.Keep;

public class Insuranse_GetSet {

    @Keep
    private String status;

    @Keep
    private String result;

    @Keep
    private String endDate;

    @Keep
    private String beginDate;

    public Insuranse_GetSet(String status, String result) {
        this.status = status;
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    @Override
    public String toString() {
        // Only the two dates are printed; status and result are left out.
        return "ClassPojo [beginDate = " + beginDate + ", endDate = " + endDate + "]";
    }
}
