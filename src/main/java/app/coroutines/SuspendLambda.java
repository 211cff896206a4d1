/*
 * One class serves two suspending callbacks, chosen by caseIndex: index 0 holds a BoolHolder and
 * sets its value to true, and any other index holds a Worker and calls finish(null). combine3
 * ignores the sink and the cause, builds a new instance with the same receiver and index and the
 * given Resumable, and calls proceed on it at once, so the effect happens before Unit is returned.
 */
package app.coroutines;

import common.LocalizedText;

import functional.TernaryFunction;

import runtime.BoolHolder;

import app.coroutines2.Worker;

import core.UnitResult;

import flow.internal.FlowSink;

import async.Resumable;

import steps.StepLambda;

public final class SuspendLambda extends StepLambda implements TernaryFunction {
    public final int caseIndex;
    public final Object receiver;

    public SuspendLambda(Object target, Resumable resumable, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = target;
        super(3, resumable);
    }

    @Override
    public final Object combine3(Object first, Object second, Object third) {
        int i = this.caseIndex;
        FlowSink sink = (FlowSink) first;
        Throwable cause = (Throwable) second;
        Resumable resumable = (Resumable) third;
        switch (i) {
            case 0:
                // The receiver is cast again for the new instance, so a receiver of the wrong type
                // fails here with ClassCastException.
                SuspendLambda suspendLambda = new SuspendLambda((BoolHolder) this.receiver, resumable, 0);
                UnitResult unitResult = UnitResult.VALUE;
                suspendLambda.proceed(unitResult);
                return unitResult;
            default:
                SuspendLambda suspendLambda2 = new SuspendLambda((Worker) this.receiver, resumable, 1);
                UnitResult unitResult2 = UnitResult.VALUE;
                suspendLambda2.proceed(unitResult2);
                return unitResult2;
        }
    }

    @Override
    public final Object proceed(Object result) {
        int i = this.caseIndex;
        UnitResult unitResult = UnitResult.VALUE;
        Object target = this.receiver;
        switch (i) {
            case 0:
                // The incoming result goes through checkResult before the receiver is touched, and
                // Unit is returned whatever the result was.
                LocalizedText.checkResult(result);
                ((BoolHolder) target).value = true;
                return unitResult;
            default:
                LocalizedText.checkResult(result);
                ((Worker) target).finish(null);
                return unitResult;
        }
    }
}
