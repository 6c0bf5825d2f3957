/*
 * Reads the signed-in user's profile JSON from userAjax, then updates the email and names on the
 * same component. It checks through userService that the new email was stored and that the
 * password kept its value.
 */
package org.seasar.tugboat.gtd.contents.user;

import static org.junit.Assert.assertEquals;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.contents.user.page.impl.UserAjaxImpl;
import org.seasar.tugboat.gtd.contents.user.service.UserService;

/** A user reads and updates the own profile. */
public class ProfileTest extends GtdTestSupport {

    @Test
    public void readAndUpdate() {
        UserDto user = signIn(addUser("profile"));
        UserAjaxImpl profile = component("userAjax");
        assertEquals(user.getLoginId(), JSONObject.fromObject(profile.getUserInfo()).getString("loginId"));

        profile.setEmail("new@example.com");
        profile.setLastName("鈴木");
        profile.setFirstName("一郎");
        assertEquals("鈴木", JSONObject.fromObject(profile.update()).getString("lastName"));
        UserDto stored = ((UserService) component("userService")).getUserById(user.getUserId());
        assertEquals("new@example.com", stored.getEmail());
        // The update sets no password, so the stored one is unchanged.
        assertEquals("pw", stored.getPassword());
    }
}
