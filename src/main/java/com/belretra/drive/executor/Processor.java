/*
 * Per-input step whose result says whether to continue; reset clears its state.
 */
package com.belretra.drive.executor;

import com.belretra.drive.model.ExeResult;

public interface Processor<T,R> {

    int getMinEndTime();
    
    ExeResult<R> process(T input);

    void onEnd(long end_time, int type);

    void reset();
}
