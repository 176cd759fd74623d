/*
 * Carries the three values that one result row displays: model name, inspection date and
 * expiration date. The result screen copies them out of a decoded reply and hands a list of these
 * objects to the row adapter.
 */
package com.brisatia.penalty.cars.r2_technical_inspection;

import androidx.annotation.Keep;

public class Tech_Inspection_GetSet_toFields{

    @Keep
    private String modelName;

    @Keep
    private String conclusion;

    @Keep
    private String inspectionDate;

    @Keep
    private String expirationDate;

    @Keep
    private String ticketNumber;

    @Keep
    private String imageTooltip;

    @Keep
    private boolean ticketReplaced;

    public Tech_Inspection_GetSet_toFields(){}

    /**
     * Only these three fields are set; the conclusion, ticket and tooltip fields keep their
     * defaults, null or false, since no setter reaches them.
     */
    public Tech_Inspection_GetSet_toFields(String modelName, String inspectionDate, String expirationDate){
        this.modelName = modelName;
        this.inspectionDate = inspectionDate;
        this.expirationDate = expirationDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getInspectionDate() {
        return inspectionDate;
    }

    public String getModelName() {
        return modelName;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setInspectionDate(String inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
