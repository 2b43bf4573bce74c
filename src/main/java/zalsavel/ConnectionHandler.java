/*
 * Declares a TaskVisitor that can also be handed a Payload2.
 */
package zalsavel;

interface ConnectionHandler extends TaskVisitor {
    void handle(final Payload2 payload);
}
