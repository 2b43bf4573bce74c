package zalsavel;

import android.annotation.TargetApi;

/**
 * T fixes the payload type returned by getResult.
 */
@TargetApi(16)
public interface AsyncResult<T extends Payload> {

    /**
     * Gets the error.
     *
     * @return the error
     */
    LoadException getError();

    /**
     * Gets the result.
     *
     * @return the result
     */
    T getResult();

    /**
     * Gets the state.
     *
     * @return An integer
     */
    int getState();
}
