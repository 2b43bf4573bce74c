package zalsavel;

import androidx.work.Data;
import java.util.List;

public abstract class InputMerger {

    private static final String TAG = Logger4.formatTag("InputMerger");

    /**
     * Merges multiple {@link InputData}s into one {@link InputData}.
     *
     * @param inputs A list of input {@link InputData}s
     * @return A {@link InputData} merged from {@code inputs}
     */
    public abstract Data merge(List<Data> inputs);

    /**
     * Creates a new {@link InputMerger} instance from its fully qualified
     * class name.
     *
     * @param className The fully qualified class name
     * @return The new {@link InputMerger}, or null if it cannot be created
     */
    public static InputMerger fromClassName(String className) {
        try {
            // The class must be an InputMerger subclass with an accessible no-arg constructor. Any
            // failure (unknown class, no constructor, wrong type, constructor exception) is caught
            // and null returned.
            Class<?> clazz = Class.forName(className);
            return (InputMerger) clazz.newInstance();
        } catch (Exception e) {
            // The failure is not reported; the caller gets null.
            Logger4.getLogger();
            (new Throwable[1])[0] = e;
        }

        return null;
    }
}
