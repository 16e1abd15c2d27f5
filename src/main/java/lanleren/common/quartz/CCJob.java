package lanleren.common.quartz;

import lanleren.common.CCFinal;

import org.quartz.Job;
import org.quartz.JobExecutionContext;

/**
 * Class extension for Quartz to perform a job in LanleRen environment.
 */
public abstract class CCJob implements Job {

    /**
     * Unchecked cast. A value of the wrong type fails with ClassCastException where the caller
     * assigns it.
     */
    protected <T> T getValue(JobExecutionContext context, String key) {
        return (T) context.getJobDetail().getJobDataMap().get(key);
    }

    protected String getDomain(JobExecutionContext context) {
        return getValue(context, CCFinal.DOMAIN);
    }

    protected boolean stop() {
        // Deletes the job registered under this class name, which also ends its future firings.
        return CCQuartz.stop(this.getClass());
    }

}
