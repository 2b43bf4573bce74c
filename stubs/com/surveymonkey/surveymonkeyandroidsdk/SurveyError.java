// Stand-in for the SurveyMonkey SDK (survey error): what the survey fragment reports when a survey fails.
package com.surveymonkey.surveymonkeyandroidsdk;

public class SurveyError extends Exception {
    public enum ErrorCode {
        ERROR_CODE_USER_CANCELED(1),
        ERROR_CODE_RESPONDENT_EXITED_SURVEY(2),
        ERROR_CODE_SURVEY_UNAVAILABLE(3);

        public final int code;

        ErrorCode(int code) {
            this.code = code;
        }
    }

    public final int errorCode;
    public final String tag;
    public final String message;

    public SurveyError(ErrorCode errorCode, String tag, String message) {
        super(message);
        this.errorCode = errorCode.code;
        this.tag = tag;
        this.message = message;
    }
}
