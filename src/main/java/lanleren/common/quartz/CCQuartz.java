/*
 * Runs jobs on Quartz's default scheduler, keying each job by its class name, so one class maps to
 * one job key. start registers a job only when that key is absent, copies the map into its job
 * data, and fires it immediately, then repeats it on the cron expression if one is given. stop
 * deletes the job by the same key, which CCJob.stop calls for its own class. Every method logs a
 * SchedulerException and returns false instead of throwing.
 */
package lanleren.common.quartz;

import lanleren.common.CCLogic;
import lanleren.common.CCMessage;

import java.util.HashMap;

import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Quartz handler for LanleRen environment.
 */
public class CCQuartz {

    public static boolean checkExists(Class<? extends CCJob> clazz) {

        try {
            Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
            JobKey jobKey = JobKey.jobKey(clazz.getName());
            return scheduler.checkExists(jobKey);
        } catch (SchedulerException ex) {
            CCMessage.logp(ex);
            return false;
        }

    }

    public static boolean start(Class<? extends CCJob> clazz, HashMap<String, Object> map, String schedule) {

        try {
            Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
            JobKey jobKey = JobKey.jobKey(clazz.getName());

            // A repeated start for the same class keeps the existing job, data and trigger
            // unchanged; the scheduler is still started below.
            if (!scheduler.checkExists(jobKey)) {
                JobDetail jobDetail = JobBuilder.newJob(clazz).withIdentity(jobKey).build();
                if (CCLogic.isNotNullAndNotEmpty(map)) {
                    jobDetail.getJobDataMap().putAll(map);
                }
                TriggerBuilder triggerBuilder = TriggerBuilder.newTrigger();
                // Without a cron expression the trigger fires once, at startNow.
                if (CCLogic.isNotNullAndNotEmpty(schedule)) {
                    triggerBuilder.withSchedule(CronScheduleBuilder.cronSchedule(schedule));
                }
                scheduler.scheduleJob(jobDetail, triggerBuilder.startNow().build());
            }
            scheduler.start();
            return true;
        } catch (SchedulerException ex) {
            CCMessage.logp(ex);
            return false;
        }

    }

    public static boolean stop(Class<? extends CCJob> clazz) {

        try {
            Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
            JobKey jobKey = JobKey.jobKey(clazz.getName());
            // Returns false when no job with this key exists.
            return scheduler.deleteJob(jobKey);
        } catch (SchedulerException ex) {
            CCMessage.logp(ex);
            return false;
        }

    }

    public static boolean shutdown() {

        try {
            Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
            scheduler.shutdown();
            return true;
        } catch (SchedulerException ex) {
            CCMessage.logp(ex);
            return false;
        }

    }

}
