package com.evrotia.app.utils;

/**
 * Background task that runs a Runnable; id, delay and serial are passed to the executor's task.
 */
class PriorityTask extends org.a.a.c_2 {
    private final Runnable runnable;

    PriorityTask(String id, int delay, String serial, Runnable runnable) {
        super(id, delay, serial);
        this.runnable = runnable;
    }

    @Override
    public void execute() {
        runnable.run();
    }
}
