/*
 * Beta program calls (release notes, leaving, status), each returning text and free to throw.
 */
package zalsavel;

public interface BetaService {

    String getReleaseNotes(String textUid, int betaCode, int releaseVersion) throws Exception;

    String leaveBetaProgram(String textUid, String token) throws Exception;

    String fetchBetaStatus(String textUid) throws Exception;

}
