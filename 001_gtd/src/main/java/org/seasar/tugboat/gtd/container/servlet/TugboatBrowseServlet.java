/*
 * Handles direct links to a task or meeting detail page given as "/tasks/{id}" or
 * "/meetings/{id}". doDispatch validates the path, records type, id and target URL in the
 * session's browse info, and then redirects. Logged-in users who belong to the item go to its
 * detail page, other logged-in users go to an error page with the browse info cleared, and
 * anonymous users go to the index page.
 */
package org.seasar.tugboat.gtd.container.servlet;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.dto.BrowseInfoDto;
import org.seasar.tugboat.gtd.contents.meeting.service.MeetingService;
import org.seasar.tugboat.gtd.contents.meeting.service.impl.MeetingServiceImpl;
import org.seasar.tugboat.gtd.contents.task.service.TaskService;
import org.seasar.tugboat.gtd.contents.task.service.impl.TaskServiceImpl;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * コンテンツ 直接参照
 *
 *
 * @see StringUtils.isNumeric
 */
public class TugboatBrowseServlet extends HttpServlet {

    /** serial version UID */
    private static final long serialVersionUID = 2041049878189978319L;

    public void init(ServletConfig config) throws ServletException {}

    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        doDispatch(request,response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        doDispatch(request, response);
    }

    protected void doDispatch(HttpServletRequest request, HttpServletResponse response) {

        final String PATH_TASKS          = "tasks";
        final String PATH_MEETINGS          = "meetings";
        final String URL_INDEX        = "/index.html";
        final String URL_ERROR        = "/view/invalidError.html";
        final String URL_TASK_DETAIL        = "/view/gtdTaskDetail.html?id=";
        final String URL_MEETING_DETAIL        = "/view/gtdMeetingDetail.html?id=";

        //invalid request -> ignore
        if (request.getPathInfo() == null) {
            return;
        }
        // A path without "/tasks/" or "/meetings/" anywhere gets neither a body nor a redirect;
        // e.g. "/tasks" with no trailing slash fails this test.
        if (request.getPathInfo().indexOf("/" + PATH_TASKS + "/") == -1
                && request.getPathInfo().indexOf("/" + PATH_MEETINGS + "/") == -1) {
            return;
        }

        StringTokenizer token = new StringTokenizer(request.getPathInfo(), "/");

        String type   = "";
        String pid     = "";

        // The first segment becomes type and the second pid, e.g. "/tasks/42" gives "tasks" and
        // "42".
        int i = 0;
        //パラメータ抽出
        while (token.hasMoreTokens()) {
            if (i == 0) {
                type   = token.nextToken();
            }else if (i == 1) {
                pid     = token.nextToken();
            }
            i++;
        }

        try {

            // isEmpty is checked because StringUtils.isNumeric returns true for ""; isNumeric
            // accepts digits only, so "-1" or "4a" is rejected.
            if (StringUtils.isEmpty(pid) || !StringUtils.isNumeric(pid)) {
                //不正パラメータ エラー画面に遷移
                request.setAttribute("ERROR_MESSAGE", "Invalid Access");
                response.sendRedirect(request.getContextPath() + URL_ERROR);
                return;
            }

            // Any type other than "tasks" builds a meeting URL; e.g. context "/gtd" with pid "42"
            // gives "/gtd/view/gtdTaskDetail.html?id=42" for tasks.
            String url = PATH_TASKS.equals(type) ? request.getContextPath() + URL_TASK_DETAIL + pid
                                        : request.getContextPath() + URL_MEETING_DETAIL + pid;

            // The browse info is stored before the login check, so an anonymous visitor sent to
            // the index page still has it in the session; only the non-member branch clears it.
            BrowseInfoDto browseInfo = SessionUtil.getBrowseInfo();
            browseInfo.setPid(pid);
            browseInfo.setType(type);
            browseInfo.setUrl(url);

            //ログイン済みの場合 直接 詳細画面に遷移。ログインしていない場合 indexページに遷移。
            UserDto user = SessionUtil.getLoginUser();

            // A user counts as logged in only when present with a non-zero id.
            if (user != null && user.getUserId() != 0) {
                S2Container container = SingletonS2ContainerFactory.getContainer();

                boolean isBelongActivityInfo = false;
                if (PATH_TASKS.equals(type)) {
                    TaskService taskService = (TaskServiceImpl)container.getComponent(TaskServiceImpl.class);
                    // A digit string too large for a long makes parseLong throw into the catch
                    // below.
                    isBelongActivityInfo = taskService.checkBelongActivityTask(Long.parseLong(pid), user.getUserId());
                }else {
                    MeetingService meetingService = (MeetingServiceImpl)container.getComponent(MeetingServiceImpl.class);
                    isBelongActivityInfo = meetingService.checkBelongActivityMeeting(Long.parseLong(pid), user.getUserId());
                }

                if (!isBelongActivityInfo) {
                    response.sendRedirect(request.getContextPath() + URL_ERROR);
                    //所属外のコンテンツを参照した場合 ブラウズ情報をクリアする。
                    SessionUtil.clearBrowseInfo();
                }else {
                    response.sendRedirect(url);
                }

            }else {
                response.sendRedirect(request.getContextPath() + URL_INDEX);
            }

        }catch (Exception e) {
            // Failures are printed and swallowed, so the client gets no redirect.
            e.printStackTrace();
        }
    }
}
