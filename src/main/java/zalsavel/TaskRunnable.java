/*
 * When run, marks the task complete first and then hands it to the dispatcher's listener through
 * onComplete.
 */
package zalsavel;

final class TaskRunnable implements Runnable {

    private final EventDispatcher owner;
    private final Task task;

    TaskRunnable(EventDispatcher owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        task.complete();
        owner.listener.onComplete(task);
    }

}
