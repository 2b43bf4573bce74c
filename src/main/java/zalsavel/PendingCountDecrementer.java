/*
 * Solver row whose addError first runs the ArrayRow behaviour and then lowers the given variable's
 * usageInRowCount by one.
 */
package zalsavel;

import android.support.constraint.solver.ArrayRow;
import android.support.constraint.solver.Cache;
import android.support.constraint.solver.SolverVariable;

public final class PendingCountDecrementer extends ArrayRow {
    public PendingCountDecrementer(Cache owner) {
        super(owner);
    }

    @Override
    public final void addError(SolverVariable childTracker) {
        super.addError(childTracker);
        childTracker.usageInRowCount--;
    }
}
