package zalsavel;

import android.os.ConditionVariable;

/**
 * The audio output whose track ReleaseThread releases; written from that caller (the condition it opens when done).
 */
class AudioOutput {
    final ConditionVariable releasingCondition = new ConditionVariable(true);
}
