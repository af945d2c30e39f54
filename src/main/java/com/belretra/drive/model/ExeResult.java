package com.belretra.drive.model;

/**
 * Result of one processing step: continue with the next input, or end with a value.
 */
public class ExeResult<T> {
    private final boolean isContinue;
    private final T value;

    private ExeResult(boolean isContinue, T value) {
        this.isContinue = isContinue;
        this.value = value;
    }

    public static <T> ExeResult<T> createContinue() {
        return new ExeResult<T>(true, null);
    }

    public static <T> ExeResult<T> createEnd(T value) {
        return new ExeResult<T>(false, value);
    }

    public boolean isContinue() {
        return isContinue;
    }

    public T getValue() {
        return value;
    }
}
