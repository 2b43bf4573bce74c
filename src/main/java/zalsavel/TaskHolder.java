/*
 * Holds one Task2, created fresh per holder and never replaced.
 */
package zalsavel;

public class TaskHolder<TResult> {

    public final Task2<TResult> task;

    public TaskHolder() {
        this.task = new Task2<>();
    }
}
