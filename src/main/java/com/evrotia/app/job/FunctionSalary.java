/*
 * Immutable pair of a job function and the salary tied to it.
 */
package com.evrotia.app.job;

public final class FunctionSalary {

    public final JobFunction function;

    public final int salary;

    public FunctionSalary(JobFunction function, int salary) {
        this.function = function;
        this.salary = salary;
    }
}
