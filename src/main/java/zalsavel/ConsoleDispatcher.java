/*
 * Builds a dispatcher that prints to standard output, configures it from the provider, and runs it
 * only if the provider's policy allows.
 */
package zalsavel;

import java.io.PrintStream;

public class ConsoleDispatcher extends ConsoleBase {
    public static void execute(ConfigProvider configProvider) {
        ConsoleDispatcher d = new ConsoleDispatcher();
        d.configure(configProvider);
        if (configProvider.getPolicy().allows(d, configProvider)) {
            d.run();
        }
    }

    @Override
    protected final PrintStream getStream() {
        return System.out;
    }
}
