/*
 * Gson fills type and message by field name from the apply_claim reply.
 */
package com.bradelio.markit.model;

public class ApplyClaimResponse {
    String type;
    String message;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
