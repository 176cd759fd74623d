/*
 * Holds three float amounts that Gson fills from a JSON object and that callers read through
 * getters. Setters allow the amounts to be changed after parsing.
 */
package com.brisatia.penalty.arrears.r5_phone;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Payment figures for a phone number. The SerializedName annotations map each field to its JSON key.
 */
public class Phone_GetSet {
    /**
     * Keep stops code shrinking from removing or renaming the field, which Gson reads by
     * reflection.
     */
    @Keep
    @SerializedName("balance")
    private float balance;

    @Keep
    @SerializedName("fine")
    private float fine;

    @Keep
    @SerializedName("toPay")
              private float toPay;

    public Phone_GetSet(float balance, float fine, float toPay) {
        this.balance = balance;
        this.fine = fine;
        this.toPay = toPay;
    }

    public float getBalance() {
        return balance;
    }

    public float getFine() {
        return fine;
    }

    public float getToPay() {
        return toPay;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setFine(float fine) {
        this.fine = fine;
    }

    public void setToPay(float paySum) {
        this.toPay = paySum;
    }
}
