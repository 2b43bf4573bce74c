// Stand-in for Branch deep links (io.branch.referral.BranchError): why a Branch call failed.
package io.branch.referral;

public class BranchError {
    /** The Branch server could not be reached. */
    public static final int ERR_BRANCH_NO_CONNECTIVITY = -113;

    private final String message;
    private final int errorCode;

    public BranchError(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return message;
    }
}
