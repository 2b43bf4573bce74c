/*
 * Kinds of prompt: invitation, sign-up or generic.
 */
package zalsavel;

public enum PromptType {
    INVITATION,
    SIGNUP,
    GENERIC,
}
