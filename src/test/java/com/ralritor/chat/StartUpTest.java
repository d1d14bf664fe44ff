package com.ralritor.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import com.ralritor.common.util.KVUtil;
import com.ralritor.home.ui.CharacterItemFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App start-up: from the launcher to the home feed, and the guest's gate on the other tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @org.junit.After
    public void stopApp() {
        com.ralritor.chat.AppTestSupport.stopApp();
    }

    @Test
    public void launcherOpensHomeWithTheServersFeed() {
        HomeActivity home = AppTestSupport.startApp();
        AppTestSupport.waitUntil(() -> {
            CharacterItemFragment page = (CharacterItemFragment) home.getHomeFragment()
                    .getChildFragmentManager().findFragmentByTag("f0");
            return page != null && page.getView() != null && !page.homeAdapter.getData().isEmpty();
        });
        // The page tagged "f0" is the first page of the home pager; its adapter's first character
        // name must also be among the texts shown in the window.
        String first = ((CharacterItemFragment) home.getHomeFragment().getChildFragmentManager()
                .findFragmentByTag("f0")).homeAdapter.getData().get(0).getCharacterName();
        assertTrue(AppTestSupport.visibleTexts(home.getWindow().getDecorView()).contains(first));
    }

    @Test
    public void guestTappingMeIsSentToLoginAndHomeStaysChecked() {
        KVUtil.INSTANCE.clearLoginInfo();
        HomeActivity home = AppTestSupport.startApp();
        // Child index 3 of the radio group is the fourth bottom tab, and index 0 is the Home tab,
        // which stays checked.
        AppTestSupport.tap(home.mBind.radioGroup.getChildAt(3));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.ralritor.user.ui.LoginActivity", next.getComponent().getClassName());
        assertTrue(((RadioButton) home.mBind.radioGroup.getChildAt(0)).isChecked());
    }
}
