/*
 * Checks the mail that task, comment and meeting changes send to members of an activity that has
 * mail switched on, reading what the Wiser SMTP stub in SMTP received. Each test builds its own
 * users and activity through GtdTestSupport helpers and drives page components taken from the
 * container. mailsTo picks the received messages by envelope address, and only asserts exactly
 * one. Threading is checked by comparing a later mail's In-Reply-To header with the earlier mail's
 * Message-ID. A second test shows that with mail off nothing is sent.
 */
package org.seasar.tugboat.gtd.mailservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.page.impl.ActivityAjaxImpl;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityService;
import org.seasar.tugboat.gtd.contents.common.page.impl.ApplicationCommonAjaxImpl;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDiscussionDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingBasicDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto;
import org.seasar.tugboat.gtd.contents.task.TaskListTest;
import org.seasar.tugboat.gtd.contents.task.page.impl.TaskDetailAjaxImpl;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.mailservices.service.MailService;
import org.subethamail.wiser.WiserMessage;

/** Task and meeting mail to the activity's members, threaded by Message-ID. */
public class MailTest extends GtdTestSupport {

    @Test
    public void taskAndCommentMailToEachMemberThreaded() throws Exception {
        // The owner signs in; mailOnActivity then puts the member into the owner's activity and
        // turns mail on.
        UserDto owner = addUser("mailowner");
        UserDto member = addUser("mailmember");
        long activityId = mailOnActivity(signIn(owner), member);

        ApplicationCommonAjaxImpl common = component("applicationCommonAjax");
        common.setActivityId(activityId);
        // The common component reports the flag as a parenthesised literal, so the test compares
        // the exact string "(true)".
        assertEquals("(true)", common.getSendMailEnabled());

        // Adding one task is expected to send one mail to the owner and one to the member, and no
        // more.
        TaskListTest.add(activityId, "Mail task " + owner.getLoginId(), null, null);

        // Wiser keeps one message per envelope recipient, so each member's copy is found
        // separately by address.
        MimeMessage first = only(mailsTo(owner));
        only(mailsTo(member));
        assertTrue(first.getSubject().contains("Mail task " + owner.getLoginId()));
        // The task id comes from the permalink in the plain-text body; getContent of a text part
        // is a String, and group 1 is the digits after /tasks/.
        Matcher url = Pattern.compile("http://localhost:8080/browse/tasks/(\\d+)").matcher((String) first.getContent());
        assertTrue(url.find());

        // Called between page actions, as mailOnActivity also does after its update, before the
        // detail component is taken.
        request();
        TaskDetailAjaxImpl detail = component("taskDetailAjax");
        detail.setId(Integer.parseInt(url.group(1)));
        detail.setComment("first comment");
        detail.addComment();

        // The same check runs for both users: each should now hold the task mail and, at index 1,
        // the comment mail.
        for (UserDto user : new UserDto[] { owner, member }) {
            List<MimeMessage> mails = mailsTo(user);
            assertEquals(2, mails.size());
            // getHeader with a null delimiter gives only the first In-Reply-To value; it must
            // equal the task mail's Message-ID, so the comment threads under it.
            assertEquals(first.getMessageID(), mails.get(1).getHeader("In-Reply-To", null));
            assertTrue(((String) mails.get(1).getContent()).contains("first comment"));
        }
    }

    @Test
    public void activityWithMailOffSendsNothing() throws Exception {
        // signIn hands back the user it signs in, so one line both creates and signs in the user.
        UserDto user = signIn(addUser("mailoff"));
        long activityId = ownActivity(user);
        ApplicationCommonAjaxImpl common = component("applicationCommonAjax");
        common.setActivityId(activityId);
        assertEquals("(false)", common.getSendMailEnabled());

        // mailsTo scans every message SMTP holds and filters only by address, so zero here means
        // no mail reached this user.
        TaskListTest.add(activityId, "Quiet task", null, null);
        assertEquals(0, mailsTo(user).size());
    }

    /** Meeting mail through the mail service, given the DTOs that meetingDetailAjax sendMail reads. */
    @Test
    public void meetingMailCarriesTheAgendaAndThreads() throws Exception {
        UserDto owner = addUser("meetingmail");
        UserDto member = addUser("meetingmember");
        long activityId = mailOnActivity(signIn(owner), member);
        ActivityDto activity = ((ActivityService) component("activityService")).getActivityById(activityId);

        MeetingBasicDto header = new MeetingBasicDto();
        // The meeting is not stored; the id only has to appear in the meeting permalink, and the
        // current time keeps it distinct between runs.
        header.setId(System.currentTimeMillis());
        header.setTitle("Weekly " + owner.getLoginId());
        MeetingAgendaDto agenda = new MeetingAgendaDto();
        agenda.setBody("Release plan");
        MeetingAgendaDiscussionDto conclusion = new MeetingAgendaDiscussionDto();
        conclusion.setType("2");
        conclusion.setBody("Ship on Friday");
        MeetingAgendaDiscussionDto todo = new MeetingAgendaDiscussionDto();
        todo.setId(7);
        todo.setType("5");
        todo.setTaskTitle("Write notes");
        agenda.setDiscussionList(new MeetingAgendaDiscussionDto[] { conclusion, todo });
        MeetingToTaskDto link = new MeetingToTaskDto();
        link.setDiscussionId(7);
        link.setTaskId(42);

        MailService mailService = component("mailService");
        // Sending the same meeting twice yields two mails to the member, the second replying to
        // the first by Message-ID.
        for (int i = 0; i < 2; i++) {
            mailService.send(header, new MeetingAgendaDto[] { agenda }, activity, new MeetingToTaskDto[] { link },
                    owner.getUserId());
        }
        // Only the member's copies are read; the owner's mail is not checked here.
        List<MimeMessage> mails = mailsTo(member);
        assertEquals(2, mails.size());
        String body = (String) mails.get(0).getContent();
        assertTrue(mails.get(0).getSubject().contains("Weekly " + owner.getLoginId()));
        assertTrue(body.contains("http://localhost:8080/browse/meetings/" + header.getId()));
        assertTrue(body.contains("Release plan") && body.contains("Ship on Friday"));
        assertTrue(body.contains("Write notes") && body.contains("http://localhost:8080/browse/tasks/42"));
        assertEquals(mails.get(0).getMessageID(), mails.get(1).getHeader("In-Reply-To", null));
    }

    /** The owner's personal activity with a second member and mail switched on (activityAjax update). */
    private static long mailOnActivity(UserDto owner, UserDto member) {
        // join returns the id of the owner's activity that the member now belongs to.
        long activityId = join(member, owner);
        ActivityAjaxImpl activity = component("activityAjax");
        activity.setActivityId(activityId);
        activity.setActivityName("Mail activity");
        // update saves the name and the mail flag together; request follows before the id is
        // handed back.
        activity.setIsSendMail(true);
        activity.update();
        request();
        return activityId;
    }

    private static List<MimeMessage> mailsTo(UserDto user) throws Exception {
        List<MimeMessage> mails = new ArrayList<MimeMessage>();
        for (WiserMessage message : SMTP.getMessages()) {
            // The envelope receiver is the RCPT TO address, not the To header, so a copy is
            // counted for whoever the server actually delivered to.
            if (message.getEnvelopeReceiver().equals(user.getEmail())) {
                mails.add(message.getMimeMessage());
            }
        }
        return mails;
    }

    private static MimeMessage only(List<MimeMessage> mails) {
        // Fails on zero or on duplicate mails to the same address.
        assertEquals(1, mails.size());
        return mails.get(0);
    }
}
