/*
 * Holds two kinds of data in one class. The private @Keep fields with getters describe a reply:
 * counts, a name, a message, and a nested rows list of the same type, one element per case. The
 * six public field_ strings hold display text. The only constructor writes just field_1 to
 * field_6, so the getters return null, 0 or 0.0 unless the private fields are set outside the
 * constructor.
 */
package com.brisatia.penalty.arrears.r4_travel_ban;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Travel-ban reply: the counts and one row per enforcement case. P104_TravelBan_Result reuses the
 * type for display rows, filled through field_1 ... field_6.
 */
public class P104_TravelBan_GetSet {

    @Keep
    private List<P104_TravelBan_GetSet> rows;

    @Keep
    private int ipCount;

    @Keep
    private int banCount;

    @Keep
    private String name;

    @Keep
    private String message;

    @Keep
    private String organ;

    @Keep
    private String proceedingNumber;

    /**
     * Milliseconds since the epoch.
     */
    @Keep
    private long initiationDate;

    /**
     * When turned to text with Double.toString, values from 10,000,000 up print in exponent form;
     * for example, 12500000.0 becomes 1.25E7.
     */
    @Keep
    private double debtSum;

    @Keep
    private String category;

    @Keep
    private String contactInfo;

    // Строки для отображения: орган, номер, дата, сумма, категория, контакты
    public String field_1, field_2, field_3, field_4, field_5, field_6;

    /**
     * Objects built here leave every reply field at its default.
     */
    public P104_TravelBan_GetSet(String field_1, String field_2, String field_3, String field_4, String field_5, String field_6) {
        this.field_1 = field_1;
        this.field_2 = field_2;
        this.field_3 = field_3;
        this.field_4 = field_4;
        this.field_5 = field_5;
        this.field_6 = field_6;
    }

    public List<P104_TravelBan_GetSet> getRows() {
        return rows;
    }

    public int getIpCount() {
        return ipCount;
    }

    public int getBanCount() {
        return banCount;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getOrgan() {
        return organ;
    }

    public String getProceedingNumber() {
        return proceedingNumber;
    }

    public long getInitiationDate() {
        return initiationDate;
    }

    public double getDebtSum() {
        return debtSum;
    }

    public String getCategory() {
        return category;
    }

    public String getContactInfo() {
        return contactInfo;
    }
}
