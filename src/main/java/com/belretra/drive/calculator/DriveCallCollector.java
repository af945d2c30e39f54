/*
 * Batches DriveCallBean entries passed to addCall. takeResults copies and empties the list under
 * lock2, so each entry comes back from one call only, and start2 and clear also empty it. GPS
 * fixes pass unchanged to the inherited buffer through onData.
 */
package com.belretra.drive.calculator;

import com.belretra.drive.model.DriveCallBean;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class DriveCallCollector extends DataBuffer<DriveCallBean, GpsLocationBean> {

    private List<DriveCallBean> calls = new ArrayList<DriveCallBean>();
    /**
     * Guards every read and write of calls.
     */
    private Object lock2 = new Object();

    @Override
    public void start2() {
        super.start2();
        synchronized (lock2) {
            calls.clear();
        }
    }

    @Override
    public void clear() {
        super.clear();
        synchronized (lock2) {
            calls.clear();
        }
    }

    @Override
    public void onData(GpsLocationBean location) {
        super.onData(location);
    }

    public void addCall(DriveCallBean driveCallBean) {
        synchronized (lock2) {
            calls.add(driveCallBean);
        }
    }

    @Override
    public List<DriveCallBean> takeResults() {
        synchronized (lock2) {
            // The copy lets callers keep the batch while addCall continues on the emptied list.
            List<DriveCallBean> temp = ZebraCollectionUtil.newArrayList(calls.iterator());
            calls.clear();
            return temp;
        }
    }

}
