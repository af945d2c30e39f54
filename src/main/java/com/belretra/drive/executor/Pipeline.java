/*
 * Stage contract: start runs the consuming loop, and push hands it input.
 */
package com.belretra.drive.executor;

public interface Pipeline<T> {

    void start();
    void push(T input);
}
