/*
 * Common result holder pairing a success flag, a status code and a message with an untyped
 * payload. The fields are package-private and not final, so classes in this package can change
 * them after construction.
 */
package com.zenlara.mentor.dvcr.network.model;

public class GenericResponse {
    boolean successful;
    int status;
    String message;
    /**
     * Callers must cast the payload to the type they expect; a wrong cast fails only at run time.
     */
    Object responseObject;

    public GenericResponse(boolean successful, int status, String message, Object responseBody) {
        this.successful = successful;
        this.status = status;
        this.message = message;
        this.responseObject = responseBody;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Object getResponseObject() {
        return responseObject;
    }

    public boolean isSuccessful() {
        return successful;
    }

    @Override
    public String toString() {
        return "GenericResponse{" +
                "successful=" + successful +
                ", status=" + status +
                ", message='" + message + '\'' +
                ", responseObject=" + responseObject +
                '}';
    }
}
