/*
 * Shows a two-page pager over the keyguard. Page 0 is a ScreenSlidePageFragment with the lock
 * content and page 1 is an empty Fragment. When page 1 becomes selected the activity finishes, and
 * whatever lies beneath it shows.
 */
package com.norvazo.lowbatteryalertfunny.lockscreen.viewpage.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.norvazo.lowbatteryalertfunny.R;

/**
 * The lock screen, shown over the keyguard: the lock page, and an empty page beside it. Sliding to
 * the empty page unlocks.
 */
public class ScreenSlidePagerActivity extends FragmentActivity {
    private static final int PAGE_UNLOCK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags go on the window during creation, so the first frame already shows over the
        // keyguard and full screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_screen_slide);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentStatePagerAdapter asks for a page only when it has no fragment for it,
                // so each call returns a new instance.
                return position == PAGE_UNLOCK ? new Fragment() : new ScreenSlidePageFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == PAGE_UNLOCK) {
                    // This also fires for setCurrentItem(1) in code, not only for swipes.
                    finish();
                }
            }
        });
    }
}
