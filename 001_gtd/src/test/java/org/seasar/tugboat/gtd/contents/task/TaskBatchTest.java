/*
 * Checks the running taskTransferScheduler end to end. The test creates tasks with a deadline of
 * today, a later deadline or a past deadline, and three finished tasks, then back-dates one
 * finished task's history row directly through JDBC. It schedules the job for this minute and the
 * next, then polls taskRelationsDao until the back-dated task reaches folder 21. Afterwards the
 * task due today is in folder 1 and the later one in 9. The back-dated finished task is in 21, the
 * task finished today stays in 1, and the finished task with a past deadline stays in 2.
 */
package org.seasar.tugboat.gtd.contents.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.sql.DataSource;

import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.container.service.Scheduler;
import org.seasar.tugboat.gtd.contents.task.dao.TaskRelationsDao;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/** The daily batch moves due tasks to Today and old done tasks to Archives. */
public class TaskBatchTest extends GtdTestSupport {

    @Test
    public void theStartedBatchMovesDueTasksAndArchivesOldDoneOnes() throws Exception {
        Scheduler batch = component("taskTransferScheduler");
        assertTrue(batch.isStarted());

        UserDto user = signIn(addUser("batch"));
        long own = ownActivity(user);
        // Today's date in the yyyyMMdd form that the task helper takes as a deadline.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        long due = TaskListTest.add(own, "due today", null, today);
        long later = TaskListTest.add(own, "due later", null, "20991231");
        long doneDue = TaskListTest.add(own, "done, due", null, "20000101");
        TaskListTest.move(2, 3, doneDue);
        long doneYesterday = TaskListTest.add(own, "done long ago", null, null);
        TaskListTest.move(1, 3, doneYesterday);
        long doneToday = TaskListTest.add(own, "done today", null, null);
        TaskListTest.move(1, 3, doneToday);
        try (Connection c = ((DataSource) component("dataSource")).getConnection();
                PreparedStatement ps = c.prepareStatement("UPDATE task_histories SET REGISTERED = '20200101120000' WHERE TASK_ID = ?")) {
            ps.setLong(1, doneYesterday);
            ps.executeUpdate();
        }

        // the timer runs the job at a scheduled minute: this one (or the next, at a minute's end)
        Calendar now = Calendar.getInstance();
        batch.addStartSchedule(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        now.add(Calendar.MINUTE, 1);
        batch.addStartSchedule(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        // Polls up to 50 times at 100 ms, about five seconds, stopping as soon as the back-dated
        // task shows folder 21, the change the assertions wait for.
        for (int i = 0; i < 50 && folder(doneYesterday, user) != 21; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, folder(due, user));
        assertEquals(9, folder(later, user));
        // The task with the old deadline keeps folder 2; its history was not back-dated.
        assertEquals(2, folder(doneDue, user));
        assertEquals(21, folder(doneYesterday, user));
        // The task finished today stays in folder 1, since its history is recent.
        assertEquals(1, folder(doneToday, user));
    }

    /**
     * Reads the folder, that is the classification id, straight from the DAO for the given user,
     * bypassing the page components.
     */
    private static int folder(long taskId, UserDto user) {
        return ((TaskRelationsDao) component("taskRelationsDao")).findByTaskId(taskId, user.getUserId())
                .getClassificationId();
    }
}
