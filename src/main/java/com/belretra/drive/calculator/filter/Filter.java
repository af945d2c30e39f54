/*
 * Predicate contract: test returns true when the given item should be accepted.
 */
package com.belretra.drive.calculator.filter;

public interface Filter<T>  {

    boolean test(T data);
}
