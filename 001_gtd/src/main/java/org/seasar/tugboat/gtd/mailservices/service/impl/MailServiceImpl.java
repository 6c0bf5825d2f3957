/*
 * Sends notification mail for a task or a meeting and records each sent message so that the next
 * mail about the same item is threaded as a reply. Both public methods follow the same sequence.
 * They return early unless an SMTP host is configured, then load velocity.properties and
 * initialise Velocity, fill a VelocityContext and build the Mail from an XML template. Next they
 * set In-Reply-To from the latest recorded mail for that task or meeting, send, and store the
 * Message-ID found on the sent mail. The four collaborators arrive through setters and must all be
 * set before either method runs. Loading, building, sending and storing failures surface as
 * SystemUnexpectedRuntimeException.
 */
package org.seasar.tugboat.gtd.mailservices.service.impl;

import com.ozacc.mail.Mail;
import com.ozacc.mail.SendMail;
import com.ozacc.mail.VelocityMailBuilder;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.seasar.tugboat.gtd.commons.util.SystemConfiguration;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingBasicDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskCommentDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.mailservices.dao.MeetingMailsDao;
import org.seasar.tugboat.gtd.mailservices.dao.TaskMailsDao;
import org.seasar.tugboat.gtd.mailservices.entity.MeetingMail;
import org.seasar.tugboat.gtd.mailservices.entity.TaskMail;
import org.seasar.tugboat.gtd.mailservices.service.MailService;

public class MailServiceImpl implements MailService {

    /**
     * Performs the actual delivery; the Message-ID header is read back from the mail only after
     * this sender has handled it.
     */
    private SendMail sendMail_;

    private VelocityMailBuilder velocityMailBuilder_;

    private TaskMailsDao taskMailsDao_;

    private MeetingMailsDao meetingMailsDao_;

    public void setSendMail(SendMail sendMail) {
        this.sendMail_ = sendMail;
    }

    public void setVelocityMailBuilder(
            VelocityMailBuilder velocityMailBuilder) {
        velocityMailBuilder_ = velocityMailBuilder;
    }

    public void setTaskMailsDao(TaskMailsDao taskMailsDao) {
        this.taskMailsDao_ = taskMailsDao;
    }

    public void setMeetingMailsDao(MeetingMailsDao meetingMailsDao_) {
        this.meetingMailsDao_ = meetingMailsDao_;
    }

    public void sendMail(TaskRelationDto taskDto, TaskCommentDto[] comments,
            ActivityDto activityDto, long userId) {
        // SMTP is checked first, so activityDto is dereferenced only when a host is configured,
        // and it must then be non-null. A send-mail flag of "0" suppresses task mail, while any
        // other value, including null, lets it through.
        if (!this.isSMTPConfigured(activityDto)
                || "0".equals(activityDto.getIsSendMail())) {
            return;
        }
        List<ActivityMemberDto> members = activityDto.getMembers();

        Properties p = new Properties();
        try {
            // The properties come from the classpath root. If the resource is absent, load
            // receives null and fails, and that failure is wrapped in the same way as a Velocity
            // init failure.
            try (InputStream in = this.getClass().getResourceAsStream("/velocity.properties")) {
                p.load(in);
            }
            Velocity.init(p);
        } catch (Exception e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
        VelocityContext vc = new VelocityContext();
        // With a context path of "/gtd" and task id 42, the link becomes "/gtd/browse/tasks/42".
        vc.put(
                "url",
                SystemConfiguration
                        .getValue("tugboat.gtd.context_path")
                        + "/browse/tasks/"
                        + taskDto.getTaskId()
                );
        vc.put("members", members);
        vc.put("task", taskDto);
        vc.put("comments", comments);
        // A null comments array gives commentSize 0, so the template always receives a number.
        vc.put("commentSize", comments != null ? comments.length : 0);
        vc
                .put("from", SystemConfiguration
                        .getValue("tugboat.gtd.mail.from"));
        String returnPath = SystemConfiguration
                .getValue("tugboat.gtd.mail.return_path");
        vc.put("returnPath", returnPath);
        Mail mail = velocityMailBuilder_.buildMail(
                "/org/seasar/tugboat/gtd/mailservices/service/TaskMail.xml",
                vc);
        try {
            // The Message-ID of the most recent stored mail for this task becomes In-Reply-To,
            // which links this message into the existing thread. The first mail for a task has no
            // stored row and goes out without the header.
            TaskMail taskMail = taskMailsDao_.findLatestByTaskId(taskDto
                    .getTaskId());
            if (taskMail != null) {
                String inReplyTo = taskMail.getMessageId();
                mail.addHeader("In-Reply-To", inReplyTo);
            }

            sendMail_.send(mail);

            // Read only after send, so the value stored is whatever Message-ID the mail carries
            // once delivery has run.
            @SuppressWarnings("unchecked")
            String messageIdSent = (String) mail.getHeaders().get("Message-ID");

            // The insert happens after delivery. If it throws, the mail has already gone out, but
            // the next mail for this task will not reply to it.
            taskMail = new TaskMail();
            taskMail.setMessageId(messageIdSent);
            taskMail.setSentBy(userId);
            taskMail.setTaskId(taskDto.getTaskId());
            taskMailsDao_.insert(taskMail);
        } catch (Exception e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * Meeting mail does not check the activity's send-mail flag that task mail honours.
     * meetingToTaskDtos must be non-null because it is iterated directly.
     */
    public void send(MeetingBasicDto basicDto, MeetingAgendaDto[] agendaDtos,
            ActivityDto activityDto, MeetingToTaskDto[] meetingToTaskDtos,
            long userId) {
        if (!this.isSMTPConfigured(activityDto)) {
            return;
        }
        List<ActivityMemberDto> members = activityDto.getMembers();

        // Maps each discussion id to the browse link of its task. For example, discussion 7 with
        // task 42 gives 7 → "/gtd/browse/tasks/42". A repeated discussion id keeps the last task
        // seen.
        HashMap<Long, String> discussionIdToTaskURL = new HashMap<Long, String>();
        for (MeetingToTaskDto meetingToTaskDto : meetingToTaskDtos) {
            discussionIdToTaskURL.put(meetingToTaskDto.getDiscussionId(),
                    SystemConfiguration
                            .getValue("tugboat.gtd.context_path")
                            + "/browse/tasks/" + meetingToTaskDto.getTaskId());
        }

        Properties p = new Properties();
        try {
            try (InputStream in = this.getClass().getResourceAsStream("/velocity.properties")) {
                p.load(in);
            }
            Velocity.init(p);
        } catch (Exception e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
        VelocityContext vc = new VelocityContext();
        vc.put(
                "url",
                SystemConfiguration
                        .getValue("tugboat.gtd.context_path")
                        + "/browse/meetings/"
                        + basicDto.getId()
                );
        vc.put("members", members);
        vc.put("header", basicDto);
        vc.put("agendas", agendaDtos);
        vc.put("mapTaskURL", discussionIdToTaskURL);
        vc
                .put("from", SystemConfiguration
                        .getValue("tugboat.gtd.mail.from"));
        String returnPath = SystemConfiguration
                .getValue("tugboat.gtd.mail.return_path");
        vc.put("returnPath", returnPath);
        Mail mail = velocityMailBuilder_.buildMail(
                "/org/seasar/tugboat/gtd/mailservices/service/MeetingMail.xml",
                vc);
        try {
            // Same threading as task mail, keyed by the meeting's basic id instead of a task id.
            MeetingMail meetingMail = meetingMailsDao_.findLatestByBasicId(
                    basicDto.getId());
            if (meetingMail != null) {
                String inReplyTo = meetingMail.getMessageId();
                mail.addHeader("In-Reply-To", inReplyTo);
            }

            sendMail_.send(mail);

            @SuppressWarnings("unchecked")
            String messageIdSent = (String) mail.getHeaders().get("Message-ID");

            meetingMail = new MeetingMail();
            meetingMail.setMessageId(messageIdSent);
            meetingMail.setSentBy(userId);
            meetingMail.setBasicId(basicDto.getId());
            meetingMailsDao_.insert(meetingMail);
        } catch (Exception e) {
            e.printStackTrace();
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * SMTPが設定されているかどうか
     * @return 設定されているかどうか
     */
    boolean isSMTPConfigured(@SuppressWarnings("unused") ActivityDto activityDto) {
        // The activityDto argument is ignored and only the configured host decides; a null or
        // empty value counts as not configured.
        String smtp = SystemConfiguration
                .getValue("tugboat.gtd.mail.smtp");
        return smtp != null && !"".equals(smtp);
    }
}
