/*
 * Holds one technical-inspection reply decoded by Gson from the JSON text that the search screen
 * downloads: vehicle model, conclusion, inspection and expiration dates, ticket data and an error
 * message. The search screen picks its outcome by checking whether Error or ModelName came back
 * non-null. The result screen decodes the same text into this type again to read those values.
 */
package com.brisatia.penalty.cars.r2_technical_inspection;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class Tech_Inspection_GetSet_fromJson{

    /**
     * Gson matches each field to the JSON key named in its SerializedName, not to the field name,
     * and Keep stops code shrinking from removing or renaming a field that reflection needs. A key
     * absent from the reply leaves its field null.
     */
    @SerializedName ("ModelName")
    @Keep
    private String modelName;

    @SerializedName ("Conclusion")
    @Keep
    private String conclusion;

    @SerializedName ("InspectionDate")
    @Keep
    private String inspectionDate;

    @SerializedName ("ExpirationDate")
    @Keep
    private String expirationDate;

    @SerializedName ("TicketNumber")
    @Keep
    private String ticketNumber;

    @SerializedName ("ImageTooltip")
    @Keep
    private String imageTooltip;

    /**
     * A missing TicketReplaced key leaves this false, since a primitive cannot be null.
     */
    @SerializedName ("TicketReplaced")
    @Keep
    private boolean ticketReplaced;

    /**
     * Filled only from the Error key; when it is non-null the search screen takes its not-found
     * path and the result screen shows this text as its title.
     */
    @SerializedName ("Error")
    @Keep
    private String error;

    /**
     * Gson creates instances through this no-argument constructor and then assigns the fields it
     * finds in the JSON.
     */
    public Tech_Inspection_GetSet_fromJson(){}

    public Tech_Inspection_GetSet_fromJson(String modelName, String inspectionDate, String conclusion, String ticketNumber, String expirationDate, boolean ticketReplaced, String imageTooltip){
        this.modelName = modelName;
        this.inspectionDate = inspectionDate;
        this.conclusion = conclusion;
        this.ticketNumber = ticketNumber;
        this.expirationDate = expirationDate;
        this.ticketReplaced = ticketReplaced;
        this.imageTooltip = imageTooltip;
    }

    public Tech_Inspection_GetSet_fromJson (String error){
        this.error = error;
    }

    public String getConclusion() {
        return conclusion;
    }

    public String getError() {
        return error;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getImageTooltip() {
        return imageTooltip;
    }

    public String getInspectionDate() {
        return inspectionDate;
    }

    public String getModelName() {
        return modelName;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public boolean isTicketReplaced() {
        return ticketReplaced;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setImageTooltip(String imageTooltip) {
        this.imageTooltip = imageTooltip;
    }

    public void setInspectionDate(String inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public void setTicketReplaced(boolean ticketReplaced) {
        this.ticketReplaced = ticketReplaced;
    }
}
