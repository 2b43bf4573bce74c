/*
 * Compiles a text pattern into a linked chain of PatternNode objects. It then walks that chain to
 * render a value, to find the first integer node, or to build a regular expression. Backslashes
 * become forward slashes and closing parentheses are escaped before compiling. A parse failure is
 * recorded through addError and leaves root unset.
 */
package zalsavel;

import java.util.HashMap;
import java.util.Map;

public final class UrlPattern extends BasePattern {

    /**
     * Maps conversion words to node classes for the compiler: i to IntegerNode and d to
     * VariableNode.
     */
    static final Map<String, String> TYPE_MAP = new HashMap<String, String>();

    static {
        TYPE_MAP.put("i", IntegerNode.class.getName());
        TYPE_MAP.put("d", VariableNode.class.getName());
    }


    public String pattern;

    PatternNode<Object> root;

    public UrlPattern(String pattern, ConfigProvider configProvider) {
    final String normalizedPattern = pattern.replace('\\', '/');
        if (normalizedPattern != null) {
            this.pattern = normalizedPattern.trim();
        }

        setConfigProvider(configProvider);

        try {

            // Each ) is prefixed with a backslash before compiling, so "a(%i)" becomes "a(%i\)".
            String morphedPattern = this.pattern.replace(")", "\\)");
            @SuppressWarnings("rawtypes")
            PatternCompiler compiler = new PatternCompiler(morphedPattern, new PatternCompilerOptions());
            compiler.configure(defaultTypes);
            root = compiler.compile(compiler.parse(), TYPE_MAP);

        } catch (ParseException2 exception) {
            addError(
                    "Failed to parse pattern \"" + this.pattern + "\".",
                    exception
            );
        }

        PatternNodes.start(root);

    }

    /**
     * Look for an integer node in the pattern tree. If found, return it.
     */
    public final IntegerNode findIntegerNode() {
        PatternNode<Object> curr = root;

        while (curr != null) {
            if (curr instanceof IntegerNode) {
                return (IntegerNode) curr;
            } else {
                curr = curr.next;
            }
        }

        return null;
    }

    public final String format(int i) {
        // Boxes the int and uses the Object overload, so every node converts the same number.
        return format(Integer.valueOf(i));
    }

    public final String format(Object o) {

        final StringBuilder builder = new StringBuilder();

        @SuppressWarnings("rawtypes")
        PatternNode node = root;

        while (node != null) {

            // Every node receives the same value; an IntegerNode given a non-Integer throws
            // IllegalArgumentException.
            builder.append(node.convert(o));

            node = node.next;
        }

        return builder.toString();
    }

    public final String toRegex() {

        final StringBuilder builder = new StringBuilder();

        @SuppressWarnings("rawtypes")
        PatternNode node = root;

        while (node != null) {

            if (node instanceof LiteralNode) {
                builder.append(node.convert(null));
            } else if (node instanceof IntegerNode) {
                // Integer nodes become \d{1,2}, which matches one or two digits such as 7 or 42;
                // variable nodes add their name, and other node types add nothing.
                builder.append("\\d{1,2}");
            } else if (node instanceof VariableNode) {
                final VariableNode variableNode = (VariableNode) node;
                builder.append(variableNode.getName());
            }

            node = node.next;

        }

        return builder.toString();
    }


    @Override
    public final String toString() {
        return pattern;
    }
}
