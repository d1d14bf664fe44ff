package com.ralritor.chat;

import com.ralritor.home.ui.CharacterItemFragment;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the backend stand-in, boots the app from its launcher
 * under Robolectric, prints the texts the home screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        HomeActivity home = AppTestSupport.startApp();
        // The Home tab's first page shows the feed once the server's characters arrive.
        AppTestSupport.waitUntil(() -> {
            CharacterItemFragment page = (CharacterItemFragment) home.getHomeFragment()
                    .getChildFragmentManager().findFragmentByTag("f0");
            return page != null && page.getView() != null && !page.homeAdapter.getData().isEmpty();
        });
        System.out.println("Backend stand-in: " + AppTestSupport.server().url());
        System.out.println("Screen: " + home.getClass().getSimpleName());
        for (String text : AppTestSupport.visibleTexts(home.getWindow().getDecorView())) System.out.println("  " + text);
        File png = new File("target/screen.png");
        AppTestSupport.screenshot(home, png);
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
