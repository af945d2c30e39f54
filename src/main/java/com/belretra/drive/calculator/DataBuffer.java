/*
 * Base for detectors that buffer input D under a ReentrantLock and produce T through takeResults.
 * onData appends non-null items and records the time of TimeAware ones in lastTime. drain empties
 * the buffer into a list, prependAll puts items back at its front, and start2 resets it through
 * clear.
 */
package com.belretra.drive.calculator;

import com.belretra.drive.model.TimeAware;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 数据缓冲区。
 *
 * @param <T> 输出类型
 * @param <D> 输入数据类型
 */
public abstract class DataBuffer<T, D> implements DataListener<D> {
    protected LinkedList<D> items = new LinkedList<>();
    protected ReentrantLock lock = new ReentrantLock();
    protected long lastTime;

    @Override
    public void onData(D obj) {
        if (obj == null) {
            return;
        }
        try {
            lock.lock();
            items.add(obj);
            if (obj instanceof TimeAware) {
                lastTime = ((TimeAware) obj).getTime();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 生成输出。此方法由具体的实现类实现。
     */
    public abstract List<T> takeResults();

    public List<D> drain() {
        try {
            lock.lock();
            ArrayList<D> list = new ArrayList<>(items.size());
            list.addAll(items);
            items.clear();
            return list;
        } finally {
            lock.unlock();
        }
    }

    public void prependAll(List<D> list) {
        try {
            lock.lock();
            // i starts at -1, so the items keep their order at the front; for example, prepending
            // [a,b] to [c] gives [a,b,c].
            int i = -1;
            Iterator<D> iterator = list.iterator();
            while (iterator.hasNext()) {
                items.add(++i, iterator.next());
            }
        } finally {
            lock.unlock();
        }
    }

    public void start2() {
        clear();
    }

    public void clear() {
        try {
            lock.lock();
            items.clear();
        } finally {
            lock.unlock();
        }
    }
}
