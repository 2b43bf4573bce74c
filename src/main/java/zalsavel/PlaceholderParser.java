/*
 * Turns a token list into a singly linked chain of ParseNode objects by recursive descent over one
 * shared cursor, position, which each method moves forward as it consumes tokens. parse reads one
 * segment and, while tokens remain, recursively parses the rest and appends it to the end of that
 * segment's chain. A START token opens a VARIABLE node whose body runs to the closing brace, with
 * an optional default after a DEFAULT token; a bare CURLY_LEFT is kept as literal text: left
 * brace, inner chain, optional ':-' and default, right brace. Parsing stops at any token
 * parseSegment leaves unread, such as CURLY_RIGHT or DEFAULT, so the caller can check it.
 */
package zalsavel;

import ch.qos.logback.core.spi.ScanException;
import java.util.List;

public final class PlaceholderParser {
    final List<Token> tokens;
    /**
     * Index of the next unread token; only ever incremented, and shared by every parse method.
     */
    int position = 0;

    /**
     * Example: tokens LITERAL a, START, LITERAL x, CURLY_RIGHT yield a then VARIABLE(x); inside
     * the variable, parse stops at CURLY_RIGHT because parseSegment returns null there. Recursion
     * goes one level deeper per segment.
     */
    ParseNode parse() throws ScanException {
        ParseNode head = parseSegment();
        ParseNode result;
        if (head == null) {
            result = null;
        } else {
            Object rest;
            if (peek() == null) {
                rest = null;
            } else {
                rest = parse();
            }
            result = head;
            if (rest != null) {
                ParseNode tail = head;
                // Walks to the chain's end because a segment may already hold several nodes, as
                // the brace case builds.
                while (tail.next != null) {
                    tail = tail.next;
                }
                tail.next = ((ParseNode) rest);
            }
        }
        return result;
    }

    ParseNode parseSegment() throws ScanException {
        ParseNode node = null;
        Token token = peek();
        if (token != null) {
            // Any other token type, such as CURLY_RIGHT or DEFAULT, is left unread and yields
            // null, which ends the enclosing parse.
            switch (token.type) {
                case LITERAL:
                    this.position += 1;
                    node = new ParseNode(ParseNode.NodeType.LITERAL, token.text);
                    break;
                case START:
                    this.position += 1;
                    node = parseVariable();
                    token = peek();
                    // Running out of tokens throws IllegalArgumentException; a wrong token type
                    // throws ScanException.
                    expectToken(token, "}");
                    if (token.type != Token.TokenType.CURLY_RIGHT) {
                        throw new ScanException("Expecting }");
                    }
                    this.position += 1;
                    break;
                // A bare left brace is not a variable: its braces are re-emitted as literal nodes
                // around whatever is parsed inside, variables included.
                case CURLY_LEFT:
                    this.position += 1;
                    ParseNode inner = parseLiteralWithDefault();
                    token = peek();
                    expectToken(token, "}");
                    if (token.type != Token.TokenType.CURLY_RIGHT) {
                        throw new ScanException("Expecting }");
                    }
                    this.position += 1;
                    node = new ParseNode(ParseNode.NodeType.LITERAL, ParserConstants.LEFT_BRACE);
                    if (inner != null) {
                        ParseNode tail = node;
                        while (tail.next != null) {
                            tail = tail.next;
                        }
                        tail.next = inner;
                    }
                    ParseNode closing = new ParseNode(ParseNode.NodeType.LITERAL, ParserConstants.RIGHT_BRACE);
                    if (closing != null) {
                        ParseNode tail = node;
                        while (tail.next != null) {
                            tail = tail.next;
                        }
                        tail.next = closing;
                    }
                    break;
                default:
                    break;
            }
        }
        return node;
    }

    /**
     * Called after START is consumed; the body may be null for an empty variable. A DEFAULT token
     * after it makes the next parsed chain the default value, and the closing brace is left for
     * the caller to check.
     */
    private ParseNode parseVariable() throws ScanException {
        ParseNode node = parse();
        node = new ParseNode(ParseNode.NodeType.VARIABLE, node);
        Object next = peek();
        boolean f;
        if ((next != null) && (((Token) next).type == Token.TokenType.DEFAULT)) {
            f = true;
        } else {
            f = false;
        }
        if (f) {
            this.position += 1;
            node.defaultValue = parse();
        }
        return node;
    }

    /**
     * Rebuilds the text inside a bare brace: the body, then, if DEFAULT follows, a literal ':-'
     * and the parsed default. Example: body b, DEFAULT, c gives b, ':-', c; with an empty body the
     * ':-' node becomes the head.
     */
    private ParseNode parseLiteralWithDefault() throws ScanException {
        ParseNode node = parse();
        Object next = peek();
        boolean f;
        if ((next != null) && (((Token) next).type == Token.TokenType.DEFAULT)) {
            f = true;
        } else {
            f = false;
        }
        if (f) {
            this.position += 1;
            next = new ParseNode(ParseNode.NodeType.LITERAL, ":-");
            if (node == null) {
                node = (ParseNode) next;
            } else if (next != null) {
                ParseNode tail = node;
                while (tail.next != null) {
                    tail = tail.next;
                }
                tail.next = ((ParseNode) next);
            }
            next = parse();
            if (next != null) {
                ParseNode tail = node;
                while (tail.next != null) {
                    tail = tail.next;
                }
                tail.next = ((ParseNode) next);
            }
        }
        return node;
    }

    public PlaceholderParser(List<Token> tokens) {
        this.tokens = tokens;
    }

    /**
     * Only catches running out of tokens; the caller still checks the token's type.
     */
    private static void expectToken(Token token, String message) {
        if (token == null) {
            throw new IllegalArgumentException("All tokens consumed but was expecting \"" + message + "\"");
        }
    }

    /**
     * Returns null past the end instead of throwing, and every caller treats that null as end of
     * input.
     */
    final Token peek() {
        if (this.position < this.tokens.size()) {
            return this.tokens.get(this.position);
        }
        return null;
    }
}
