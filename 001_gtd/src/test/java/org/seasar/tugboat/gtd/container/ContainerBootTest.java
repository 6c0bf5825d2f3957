package org.seasar.tugboat.gtd.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.contents.task.page.TaskAction;

/** app.dicon builds every component, and an Action runs through ActionMethodInterceptor. */
public class ContainerBootTest extends GtdTestSupport {

    @Test
    public void actionWithoutSessionGoesToItsErrorPage() {
        newSession();
        header("Referer", "http://localhost/view/gtdTask.html");
        TaskAction action = component("taskAction");
        assertTrue(action.getClass().getName().startsWith("org.seasar.tugboat.gtd.contents.task.page.impl.TaskActionImpl"));
        // TaskActionImpl's @FormAnnotation: authorization check, error page "error"
        assertEquals("error", action.initialize());
    }
}
