package com.valsatec.ennor.djinni;

/** Informs the client of the results of ennor operations. */
public abstract class EnnorListener {

    /**
     * Results of Ennor operation.
     *
     * @param category    type of operation
     * @param isSuccess   success or failure
     */
    public abstract void onSuccess(RequestCategory category, boolean isSuccess);

    /**
     * Error details when Ennor operation fails.
     *
     * @param category    type of operation
     * @param errorId     identifier for error
     * @param errorTitle  numeric error value
     * @param errorMessage detailed message about error
     */
    public abstract void onFailure(RequestCategory category, String errorId, int errorTitle, String errorMessage);

    /**
     * Requests upload of a log file.
     *
     * @param filePath    path of log file to be uploaded
     */
    public abstract void requestLogUpload(String filePath);

}
