/*
 * Base for responses that carry a status of a caller-chosen type TStatus plus a free-text
 * description; subclasses add their own fields.
 */
package com.evrezo.dev.sal.responses;

public class DetailedStatusResponse<TStatus> {
    public TStatus detailedStatus;
    public String detailedStatusDescription;

    public DetailedStatusResponse() {

    }

    public DetailedStatusResponse(TStatus detailedStatus, String detailedStatusDescription) {
        this.detailedStatus = detailedStatus;
        this.detailedStatusDescription = detailedStatusDescription;
    }
}
