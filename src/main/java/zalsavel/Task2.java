/*
 * Promise-style task that holds one outcome, a result, an error or a cancellation, guarded by
 * lock. The first trySetResult, trySetError or trySetCancelled call completes the task and runs
 * queued continuations synchronously under the lock, and later calls return false. continueWith
 * and continueWithTask either queue a continuation or, if the task is already complete, schedule
 * it at once, completing a new TaskHolder task with its outcome. call runs a Callable on an
 * executor the same way. Null, true, false and cancelled outcomes reuse shared static tasks.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class Task2<TResult> {
    /**
     * Read only through getDispatcher. trySetError tracks unobserved errors only while it is
     * non-null, and volatile makes a value set on one thread visible to all.
     */
    private static volatile Task2.Dispatcher dispatcher;

    public static final ExecutorService backgroundExecutor = ExecutorHolder.background();
    public static final Executor immediateExecutor = ExecutorHolder.immediate();
    public static final Executor uiExecutor = MainExecutorHolder.main();

    /**
     * Shared completed task returned by forResult(null). Since it is already complete, any trySet
     * call on it just returns false.
     */
    private static Task2<?> nullResultTask = new Task2((Object) null);
    private static Task2<Boolean> trueTask;
    private static Task2<Boolean> falseTask;
    private static Task2<?> cancelledTask;
    /**
     * Guards every state field below, and the trySet calls, the getters and the continuation queue
     * all synchronize on it.
     */
    private final Object lock = new Object();
    private TResult result;
    private boolean completed;
    private boolean cancelled;
    private Exception error;
    /**
     * Reset to false on each error and set by getError, so calling isFaulted or getError counts as
     * observing the error.
     */
    private boolean errorObserved;
    private ResourceCleaner unobservedErrorHandler;
    /**
     * Continuations waiting for completion. The list is set to null once they have run, and
     * nothing adds to it after completed is true.
     */
    private List<Continuation<TResult, Void>> continuations = new ArrayList();

    public static Task2.Dispatcher getDispatcher() {
        return Task2.dispatcher;
    }

    Task2() {
    }

    /**
     * Field initializers run before this body, so lock and continuations already exist when
     * trySetResult is called here.
     */
    private Task2(TResult result) {
        this.trySetResult(result);
    }

    private Task2(boolean cancelled) {
        this.trySetCancelled();
    }

    /**
     * Creates an incomplete task and returns a Completer whose enclosing instance is that task.
     */
    public static <TResult> Task2<TResult>.Completer create() {
        Task2 task = new Task2();
        return task.new Completer();
    }

    /**
     * Called from continueWith while lock is already held. synchronized is reentrant, so this call
     * does not block.
     */
    private boolean isCompleted() {
        synchronized (this.lock) {
            return this.completed;
        }
    }

    public final boolean isCancelled() {
        synchronized (this.lock) {
            return this.cancelled;
        }
    }

    /**
     * Goes through getError, so merely checking for a fault marks the error observed and detaches
     * its cleaner.
     */
    public final boolean isFaulted() {
        synchronized (this.lock) {
            return this.getError() != null;
        }
    }

    public final TResult getResult() {
        synchronized (this.lock) {
            return this.result;
        }
    }

    /**
     * The first read of an error clears the ResourceCleaner's reference and drops the cleaner from
     * this task.
     */
    public final Exception getError() {
        synchronized (this.lock) {
            if (this.error != null) {
                this.errorObserved = true;
                if (this.unobservedErrorHandler != null) {
                    this.unobservedErrorHandler.reference = null;
                    this.unobservedErrorHandler = null;
                }
            }

            return this.error;
        }
    }

    @SuppressWarnings("unchecked")
    public static <TResult> Task2<TResult> forResult(TResult value) {
        Task2 task;
        if (value == null) {
            task = nullResultTask;
        } else if (value instanceof Boolean) {
            task = (Boolean) value ? trueTask : falseTask;
        } else {
            TaskHolder tcs = new TaskHolder();
            if (!tcs.task.trySetResult(value)) {
                throw new IllegalStateException("Cannot set the result of a completed task.");
            }

            task = tcs.task;
        }

        return (Task2<TResult>) task;
    }

    @SuppressWarnings("unchecked")
    public static <TResult> Task2<TResult> forError(Exception error) {
        TaskHolder<TResult> tcs = new TaskHolder<TResult>();
        if (!tcs.task.trySetError(error)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        } else {
            return tcs.task;
        }
    }

    @SuppressWarnings("unchecked")
    public static <TResult> Task2<TResult> cancelled() {
        return (Task2<TResult>) cancelledTask;
    }

    public static <TResult> Task2<TResult> call(Callable<TResult> callable, Executor executor) {
        return callInternal(callable, executor, null);
    }

    /**
     * The token is checked when the runnable starts, not when it is submitted. A
     * CancellationException from the callable cancels the task, and any other Exception becomes
     * its error. If execute itself throws, for example on a rejected submission, the task fails
     * with that exception wrapped in a WrappedException.
     */
    private static <TResult> Task2<TResult> callInternal(final Callable<TResult> callable, Executor executor, final CancellationToken ct) {
        final TaskHolder<TResult> tcs = new TaskHolder<TResult>();

        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    if (ct != null && ct.tokenSource.isCancellationRequested()) {
                        if (!tcs.task.trySetCancelled()) {
                            throw new IllegalStateException("Cannot cancel a completed task.");
                        }
                    } else {
                        try {
                            if (!tcs.task.trySetResult(callable.call())) {
                                throw new IllegalStateException("Cannot set the result of a completed task.");
                            }
                        } catch (CancellationException e) {
                            if (!tcs.task.trySetCancelled()) {
                                throw new IllegalStateException("Cannot cancel a completed task.");
                            }
                        } catch (Exception e) {
                            if (!tcs.task.trySetError(e)) {
                                throw new IllegalStateException("Cannot set the error on a completed task.");
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            WrappedException wrappedException = new WrappedException(e);
            if (!tcs.task.trySetError(wrappedException)) {
                throw new IllegalStateException("Cannot set the error on a completed task.");
            }
        }

        return tcs.task;
    }

    /**
     * The completion check and the queueing happen under one lock hold, so a task finishing
     * concurrently cannot slip between them. Either completed is seen as true, or the wrapper is
     * queued before runContinuations reads the list. The executor parameter shadows the static
     * uiExecutor field, and the continuation runs on whatever executor is passed.
     */
    public final <TContinuationResult> Task2<TContinuationResult> continueWith(final Continuation<TResult, TContinuationResult> continuation, final Executor uiExecutor, final CancellationToken ct) {
        final TaskHolder<TContinuationResult> tcs = new TaskHolder<TContinuationResult>();
        boolean completed;
        synchronized (this.lock) {
            completed = this.isCompleted();
            if (!completed) {
                this.continuations.add(new Continuation<TResult, Void>() {
                    @Override
                    public Void then(Task2<TResult> task) throws Exception {
                        Task2.runContinuation(tcs, continuation, task, uiExecutor, ct);
                        return null;
                    }
                });
            }
        }

        // Scheduled outside the lock when the task is already complete. Queued wrappers instead
        // run inside the trySet lock, so with immediateExecutor the continuation body runs while
        // this task's lock is held.
        if (completed) {
            runContinuation(tcs, continuation, this, uiExecutor, ct);
        }

        return tcs.task;
    }

    /**
     * Same queue-or-run pattern as continueWith, but the continuation returns a task whose own
     * outcome becomes the outcome of the returned task.
     */
    public final <TContinuationResult> Task2<TContinuationResult> continueWithTask(final Continuation<TResult, Task2<TContinuationResult>> continuation, final Executor uiExecutor, final CancellationToken ct) {
        final TaskHolder<TContinuationResult> taskHolder = new TaskHolder<TContinuationResult>();
        boolean completed;
        synchronized (this.lock) {
            completed = this.isCompleted();
            if (!completed) {
                this.continuations.add(new Continuation<TResult, Void>() {
                    @Override
                    public Void then(Task2<TResult> task) throws Exception {
                        runContinuationWithTask(taskHolder, continuation, task, uiExecutor, ct);
                        return null;
                    }
                });
            }
        }

        if (completed) {
            runContinuationWithTask(taskHolder, continuation, this, uiExecutor, ct);
        }

        return taskHolder.task;
    }

    /**
     * The continuation's return value becomes the result of taskHolder's task, and cancellation
     * and errors are mapped as in callInternal.
     */
    private static <TContinuationResult, TResult> void runContinuation(final TaskHolder taskHolder, final Continuation continuation, final Task2 task, Executor executor, final CancellationToken ct) {
        try {
            executor.execute(new Runnable() {
                @SuppressWarnings("unchecked")
                public final void run() {
                    if (ct != null && ct.tokenSource.isCancellationRequested()) {
                        if (!taskHolder.task.trySetCancelled()) {
                            throw new IllegalStateException("Cannot cancel a completed task.");
                        }
                    } else {
                        try {
                            if (!taskHolder.task.trySetResult(continuation.then(task))) {
                                throw new IllegalStateException("Cannot set the result of a completed task.");
                            }
                        } catch (CancellationException e) {
                            if (!taskHolder.task.trySetCancelled()) {
                                throw new IllegalStateException("Cannot cancel a completed task.");
                            }
                        } catch (Exception e) {
                            if (!taskHolder.task.trySetError(e)) {
                                throw new IllegalStateException("Cannot set the error on a completed task.");
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            WrappedException wrappedException = new WrappedException(e);
            if (!taskHolder.task.trySetError(wrappedException)) {
                throw new IllegalStateException("Cannot set the error on a completed task.");
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <TContinuationResult, TResult> void runContinuationWithTask(final TaskHolder taskHolder, final Continuation continuation, final Task2 task, Executor executor, final CancellationToken ct) {
        try {
            executor.execute(new Runnable() {
                public final void run() {
                    if (ct != null && ct.tokenSource.isCancellationRequested()) {
                        if (!taskHolder.task.trySetCancelled()) {
                            throw new IllegalStateException("Cannot cancel a completed task.");
                        }
                    } else {
                        try {
                            Task2 result = (Task2) continuation.then(task);
                            // A null returned task completes the holder with a null result instead
                            // of waiting.
                            if (result == null) {
                                if (!taskHolder.task.trySetResult(null)) {
                                    throw new IllegalStateException("Cannot set the result of a completed task.");
                                }
                            } else {
                                // Forward the outcome of the returned task to the holder's task
                                result.continueWith(new Continuation() {
                                    public Void then(Task2 task) throws Exception {
                                        // The token is checked again when the inner task finishes,
                                        // so a cancellation requested after the continuation
                                        // returned still cancels the holder. The inner state is
                                        // then copied in the order cancelled, faulted, result.
                                        if (ct != null && ct.tokenSource.isCancellationRequested()) {
                                            if (!taskHolder.task.trySetCancelled()) {
                                                throw new IllegalStateException("Cannot cancel a completed task.");
                                            }
                                        } else if (task.isCancelled()) {
                                            if (!taskHolder.task.trySetCancelled()) {
                                                throw new IllegalStateException("Cannot cancel a completed task.");
                                            }
                                        } else if (task.isFaulted()) {
                                            if (!taskHolder.task.trySetError(task.getError())) {
                                                throw new IllegalStateException("Cannot set the error on a completed task.");
                                            }
                                        } else if (!taskHolder.task.trySetResult(task.getResult())) {
                                            throw new IllegalStateException("Cannot set the result of a completed task.");
                                        }

                                        return null;
                                    }
                                }, immediateExecutor, null);
                            }
                        } catch (CancellationException e) {
                            if (!taskHolder.task.trySetCancelled()) {
                                throw new IllegalStateException("Cannot cancel a completed task.");
                            }
                        } catch (Exception e) {
                            if (!taskHolder.task.trySetError(e)) {
                                throw new IllegalStateException("Cannot set the error on a completed task.");
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            WrappedException wrappedException = new WrappedException(e);
            if (!taskHolder.task.trySetError(wrappedException)) {
                throw new IllegalStateException("Cannot set the error on a completed task.");
            }
        }
    }

    /**
     * Each continuation runs synchronously on the completing thread while lock is held. A checked
     * exception is wrapped in RuntimeException and, like a runtime one, leaves the loop and
     * propagates out of the trySet call.
     */
    private void runContinuations() {
        synchronized (this.lock) {
            Iterator iterator = this.continuations.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    this.continuations = null;
                    break;
                }

                Continuation continuation = (Continuation) iterator.next();

                try {
                    continuation.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

    }

    /**
     * Only the first completion of any kind wins, and every later trySet call returns false
     * without changing state.
     */
    final boolean trySetCancelled() {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            } else {
                this.completed = true;
                this.cancelled = true;
                // Waiting threads are woken here, but they can proceed only after the
                // continuations finish and the lock is released.
                this.lock.notifyAll();
                this.runContinuations();
                return true;
            }
        }
    }

    public final boolean trySetResult(TResult result) {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            } else {
                this.completed = true;
                this.result = result;
                this.lock.notifyAll();
                this.runContinuations();
                return true;
            }
        }
    }

    public final boolean trySetError(Exception error) {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            } else {
                this.completed = true;
                this.error = error;
                // Continuations run next, and any that calls getError or isFaulted sets
                // errorObserved, which stops the cleaner below from being attached.
                this.errorObserved = false;
                this.lock.notifyAll();
                this.runContinuations();
                // Track the error as unobserved when a dispatcher is registered
                if (!this.errorObserved && getDispatcher() != null) {
                    this.unobservedErrorHandler = new ResourceCleaner(this);
                }

                return true;
            }
        }
    }

    static {
        // Static initializers run in text order, so these tasks are built after the executors and
        // nullResultTask. They are complete at creation, so they never queue continuations.
        trueTask = new Task2(Boolean.TRUE);
        falseTask = new Task2(Boolean.FALSE);
        cancelledTask = new Task2(true);
    }

    /**
     * Completion handle returned by create.
     */
    public class Completer extends TaskHolder<TResult> {
        Completer() {
        }
    }

    /**
     * Declares no methods, and trySetError only checks whether one is registered.
     */
    public interface Dispatcher {
    }
}
