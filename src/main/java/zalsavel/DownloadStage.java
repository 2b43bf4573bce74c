/*
 * Describes a cancellable download stage that runs with varargs arguments and yields a Marker3
 * result.
 */
package zalsavel;

public interface DownloadStage<T extends Marker3, Arg> {
    void start();

    T getResult();
    void cancel();
    void release();
    void setState(int state);
    void execute(Arg... config) throws Exception;
    boolean isDone();
}
