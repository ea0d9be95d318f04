/*
 * Checks the hot events screen under Robolectric. After the list loads, the first row must show
 * the expected event title. Clicking that row must start the no-cache web view activity, passing
 * the event's URL and the app version as extras.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.utils.NoDoubleClickUtils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotEventsActivityTest {

    @Test
    public void listsTheEventsAndOpensOneWithTheVersion() {
        TestSupport.server();
        HotEventsActivity activity = Robolectric.setupActivity(HotEventsActivity.class);
        settle();
        // Rows are read straight from the RecyclerView inside the XRecyclerContentLayout, so child
        // 0 is the first laid-out row.
        RecyclerView list = ((XRecyclerContentLayout) activity.findViewById(R.id.contentLayout)).getRecyclerView();
        assertEquals("活动标题：新赛季竞猜狂欢", text(list.getChildAt(0), R.id.tv_event_title));
        // Resets the click timer kept by NoDoubleClickUtils before the tap; the same reset comes
        // before each programmatic click in these tests.
        NoDoubleClickUtils.initLastClickTime();
        list.getChildAt(0).performClick();
        // awaitStarted returns the Intent the activity launched. The url extra must carry the
        // event's address, and the parameter extra must carry 1.0.0, the same version
        // LoadingActivityTest reads on screen.
        Intent page = awaitStarted(activity);
        assertEquals(WebViewJSCallBackNoCacheActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://activity.example/28", page.getStringExtra("url"));
        assertEquals("1.0.0", page.getStringExtra("parameter"));
    }
}
