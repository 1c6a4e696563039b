/*
 * Immutable pair holding a job function and a salary, both set once in the constructor.
 */
package com.evrotia.app.entities;

import com.evrotia.app.job.JobFunction;

public final class JobFunctionAndSalary {

    public final JobFunction jobFunction;
    public final int salary;

    public JobFunctionAndSalary(JobFunction jobFunction, int salary) {
        this.jobFunction = jobFunction;
        this.salary = salary;
    }
}
